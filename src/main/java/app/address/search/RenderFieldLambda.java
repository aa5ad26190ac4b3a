/*
 * Function2 that, given a Composer, calls TrustLevelUiKt.labeledSwitch with the captured title,
 * subtitle, enabled flag, Function1 callback and weight, then returns S4.B_2.a.
 */
package app.address.search;

import app.ui.trust.TrustLevelUiKt;

public final class RenderFieldLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onClick;
    public final float weight;
    public final int flags;
    public final int extraFlags;

    public RenderFieldLambda(String title, String subtitle, boolean enabled, kotlin.jvm.functions.Function1 onClick,
                             float weight, int flags, int extraFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.onClick = onClick;
        this.weight = weight;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // flags is ORed with 1 before U.c_2.C, so 10 becomes 11, and extraFlags is passed
        // unchanged as the last argument.
        int changed = U.c_2.C(flags | 1);
        // onClick is passed as a Function1 callback, so whatever labeledSwitch supplies reaches
        // the caller's function as its one argument.
        TrustLevelUiKt.labeledSwitch(title, subtitle, enabled, onClick, weight, composer, changed, extraFlags);
        return S4.B_2.a;
    }
}

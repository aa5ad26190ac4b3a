/*
 * Function2 that, given a Composer, renders the captured text and icon through one of two
 * functions chosen by mode: TrustLevelUiKt.titledRow for 0, AvailabilityScreenKt.LabelWithIcon
 * otherwise. Both receive the stored c0.c_2 as their content argument.
 */
package app.address.search;

import app.availability.ui.AvailabilityScreenKt;
import app.ui.trust.TrustLevelUiKt;

public final class RenderSwitchLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String text;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final c0.c_2 onClick;
    public final int flags;

    /**
     * Parameters come in a different order from the fields, with mode last.
     */
    public RenderSwitchLambda(String text, androidx.compose.ui.graphics.vector.ImageVector icon, c0.c_2 onClick,
                              int flags, int mode) {
        this.mode = mode;
        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        int changed;
        // Only mode 0 selects titledRow, and any other value, negative ones included, selects
        // LabelWithIcon.
        switch (mode) {
            case 0:
                changed = U.c_2.C(flags | 1);
                // The c0.c_2 is cast to Function2 here, so it has to implement Function2, or a
                // ClassCastException is thrown.
                TrustLevelUiKt.titledRow(text, icon, (kotlin.jvm.functions.Function2) onClick, composer, changed);
                return S4.B_2.a;
            default:
                // flags gets bit 0 set in both branches, so 6 becomes 7 before U.c_2.C.
                changed = U.c_2.C(flags | 1);
                String labelText;
                labelText = text;
                c0.c_2 content;
                content = onClick;
                AvailabilityScreenKt.LabelWithIcon(labelText, icon, (kotlin.jvm.functions.Function2) content, composer,
                        changed);
                return S4.B_2.a;
        }
    }
}

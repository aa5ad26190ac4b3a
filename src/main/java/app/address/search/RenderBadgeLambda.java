/*
 * Function2 that, given a Composer, calls ShareActionButton with the six values captured at
 * construction, the composer and two flag words, so the same call can be issued again later from
 * the stored values.
 */
package app.address.search;

public final class RenderBadgeLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final long duration;
    public final long delay;
    public final kotlin.jvm.functions.Function2 style;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.graphics.Color spec;
    public final int flags;
    public final int extraFlags;

    public RenderBadgeLambda(String label, long duration, long delay, kotlin.jvm.functions.Function2 style,
                             kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.graphics.Color spec, int flags, int extraFlags) {
        this.label = label;
        this.duration = duration;
        this.delay = delay;
        this.style = style;
        this.onClick = onClick;
        this.spec = spec;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument has to be a Composer, or the cast throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer)p2).intValue();

        // Bit 0 of flags is set before updateChangedFlags is applied, so flags 6 becomes 7, while
        // extraFlags is passed as stored.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ShareBoostComponents.ShareActionButton(label, duration, delay, style, onClick, spec,
        composer, changed, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}

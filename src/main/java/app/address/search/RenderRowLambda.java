/*
 * Function2 that, given a Composer, calls BrandLogoKt.BrandLogo with the captured weight, enabled
 * flag and modifier, then returns Unit.
 */
package app.address.search;

public final class RenderRowLambda implements kotlin.jvm.functions.Function2 {
    public final float weight;
    public final boolean enabled;
    public final androidx.compose.ui.Modifier style;
    public final int flags;
    public final int extraFlags;

    public RenderRowLambda(float weight, boolean enabled, androidx.compose.ui.Modifier style, int flags, int extraFlags) {
        this.weight = weight;
        this.enabled = enabled;
        this.style = style;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer)p2).intValue();

        // Bit 0 of flags is set before updateChangedFlags, so 2 becomes 3, and extraFlags follows
        // unchanged as the last argument.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        BrandLogoKt.BrandLogo(weight, enabled, style, composer, changed, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}

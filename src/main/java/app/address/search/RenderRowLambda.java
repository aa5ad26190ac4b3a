package app.address.search;

/**
 * Stores the arguments of one BrandLogo call, run again with a composer.
 */
public final class RenderRowLambda implements h5.n_2 {
    public final float weight;
    public final boolean enabled;
    public final g0.r_2 style;
    public final int flags;
    public final int extraFlags;

    public RenderRowLambda(float weight, boolean enabled, g0.r_2 style, int flags, int extraFlags) {
        this.weight = weight;
        this.enabled = enabled;
        this.style = style;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.m_2 composer = (U.m_2) p1;
        ((Integer)p2).intValue();

        // Sets bit 0 of flags; for example 6 becomes 7.
        int changed = U.c_2.C(flags | 1);
        BrandLogoKt.BrandLogo(weight, enabled, style, composer, changed, extraFlags);
        return S4.B_2.a;
    }
}

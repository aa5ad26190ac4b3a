/*
 * Function2 that, given a U.m_2 composer, calls SealComponentsKt.verifiedSealBadge with the
 * captured weight, duration, enabled flag, label and g0.r_2 modifier, then returns S4.B_2.a.
 */
package app.address.search;

public final class RenderLayoutLambda implements h5.n_2 {
    public final float weight;
    public final long duration;
    public final boolean enabled;
    public final String label;
    public final g0.r_2 modifier;
    public final int flags;
    public final int extraFlags;

    public RenderLayoutLambda(float weight, long duration, boolean enabled, String label,
                              g0.r_2 modifier, int flags, int extraFlags) {
        this.weight = weight;
        this.duration = duration;
        this.enabled = enabled;
        this.label = label;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.m_2 composer;
        // The first argument must be a U.m_2, or the cast throws ClassCastException.
        composer = (U.m_2) p1;
        ((Integer) p2).intValue();

        // flags is ORed with 1 before U.c_2.C, so 14 becomes 15, while extraFlags is passed as
        // stored.
        int changed = U.c_2.C(flags | 1);
        SealComponentsKt.verifiedSealBadge(weight, duration, enabled, label, modifier, composer,
                changed, extraFlags);
        return S4.B_2.a;
    }
}

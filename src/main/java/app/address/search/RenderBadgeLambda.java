package app.address.search;

/**
 * Stores the arguments of one ShareActionButton call so it can be run again with a composer.
 */
public final class RenderBadgeLambda implements h5.n_2 {
    public final String label;
    public final long duration;
    public final long delay;
    public final c0.c_2 style;
    public final h5.a_2 onClick;
    public final n0.u_2 spec;
    public final int flags;
    public final int extraFlags;

    public RenderBadgeLambda(String label, long duration, long delay, c0.c_2 style,
                             h5.a_2 onClick, n0.u_2 spec, int flags, int extraFlags) {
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
        U.m_2 composer = (U.m_2) p1;
        ((Integer)p2).intValue();

        int changed = U.c_2.C(flags | 1);
        // duration comes before delay; both are longs, so a swap still compiles. Bit 0 of flags is
        // set first.
        ShareBoostComponents.ShareActionButton(label, duration, delay, style, onClick, spec,
        composer, changed, extraFlags);
        return S4.B_2.a;
    }
}

package app.address.search;

import app.seals.JobUiComponents;

/**
 * Stores the arguments of one SkeletonLine call, run again with a composer.
 */
public final class RenderCircleLambda implements h5.n_2 {
    public final float size;
    public final float strokeWidth;
    public final float progress;
    public final g0.r_2 style;
    public final int flags;
    public final int extraFlags;

    public RenderCircleLambda(float size, float strokeWidth, float progress, g0.r_2 style, int flags, int extraFlags) {
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.progress = progress;
        this.style = style;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.m_2 composer = (U.m_2) p1;
        ((Integer)p2).intValue();
        int changed = U.c_2.C(flags | 1);
        // size, strokeWidth and progress are all floats, so their order must match the order
        // SkeletonLine takes.
        JobUiComponents.SkeletonLine(size, strokeWidth, progress, style, composer, changed, extraFlags);
        return S4.B_2.a;
    }
}

package app.address.search;

import app.seals.JobUiComponents;

/**
 * Stores style, width and height for one SkeletonBox call.
 */
public final class RenderBoxLambda implements h5.n_2 {
    public final g0.r_2 style;
    public final float width;
    public final float height;
    public final int flags;

    public RenderBoxLambda(g0.r_2 style, float width, float height, int flags) {
        this.style = style;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.m_2 composer = (U.m_2) p1;
        ((Integer)p2).intValue();

        // Sets bit 0 of flags; for example 0 becomes 1.
        int changed = U.c_2.C(flags | 1);
        JobUiComponents.SkeletonBox(style, width, height, composer, changed);
        return S4.B_2.a;
    }
}

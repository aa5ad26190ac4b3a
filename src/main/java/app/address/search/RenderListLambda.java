package app.address.search;

import java.util.List;

/**
 * Renders SealRow from items and style; every mode value makes the same call.
 */
public final class RenderListLambda implements h5.n_2 {
    public final int mode;
    public final List items;
    public final g0.r_2 style;
    public final int flags;

    public RenderListLambda(List items, g0.r_2 style, int flags, int mode) {
        this.mode = mode;
        this.items = items;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object left, Object rightBoxed) {
        U.m_2 composer = (U.m_2)left;
        ((Integer)rightBoxed).intValue();

        switch (mode) {
            case 0:
                // Bit 0 of flags is set first; for example 2 becomes 3.
                int changed = U.c_2.C(flags | 1);
                SealsKt.SealRow(items, style, composer, changed);
                return S4.B_2.a;
            default:
                changed = U.c_2.C(flags | 1);
                SealsKt.SealRow(items, style, composer, changed);
                return S4.B_2.a;
        }
    }
}

/*
 * Callback for the h5.n_2 interface. Mode 0 calls ReferralComposables.showProgress and any other
 * mode calls ApplicationCard.ApplicationDialog. Both calls receive, in this order: index, the
 * stored flags with the lowest bit set through U.c_2.C, the first argument cast to U.m_2, and
 * flag.
 */
package app.profile;

import app.application.ui.ApplicationCard;

public final class DialogLambda implements h5.n_2 {

    public final int mode;
    public final int index;
    public final int flags;
    public final boolean flag;

    /**
     * Parameters arrive as index, flags, mode, flag. A caller who swaps index and flags gets no
     * error, since both are int.
     */
    public DialogLambda(final int index, final int flags, final int mode, final boolean flag) {
        this.mode = mode;
        this.index = index;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object row, final Object b) {
        final U.m_2 composer = (U.m_2) row;
        final Integer changed = (Integer) b;

        switch (mode) {
            case 0: {
                changed.intValue();
                int i = U.c_2.C(this.flags | 1);
                final int index = this.index;
                final boolean flag = this.flag;
                // Leaf pass-through call.
                ReferralComposables.showProgress(index, i, composer, flag);
                break;
            }

            default: {
                changed.getClass();
                int i = U.c_2.C(this.flags | 1);
                final int index = this.index;
                final boolean flag = this.flag;
                // Leaf pass-through call.
                ApplicationCard.ApplicationDialog(index, i, composer, flag);
                break;
            }
        }

        return S4.B_2.a;
    }
}

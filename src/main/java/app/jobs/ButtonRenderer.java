package app.jobs;

import app.home.HelperComposables;

/**
 * There are two int fields. flags is forwarded as a plain argument, while flags2 is the one that
 * gets bit 0 set before U.c_2.C.
 */
public final class ButtonRenderer implements h5.n_2 {
    public final int mode;
    public final int flags;
    public final h5.a_2 callback;
    public final g0.r_2 state;
    public final int flags2;

    public ButtonRenderer(int flags, h5.a_2 callback, g0.r_2 state, int flags2, int mode) {
        this.mode = mode;
        this.flags = flags;
        this.callback = callback;
        this.state = state;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        U.m_2 composer = (U.m_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                // For example, flags2 0 becomes 1, while flags passes through unchanged as the
                // first argument.
                int changedFlags = U.c_2.C(this.flags2 | 1);
                HomeSections.buildStatusRow(this.flags, this.callback, this.state, composer, changedFlags);
                return S4.B_2.a;
            case 1:
                int changedFlags2 = U.c_2.C(this.flags2 | 1);
                HelperComposables.discoverJobsButton(this.flags, this.callback, this.state, composer, changedFlags2);
                return S4.B_2.a;
            default:
                int changedFlags3 = U.c_2.C(this.flags2 | 1);
                HelperComposables.showWaitingChats(this.flags, this.callback, this.state, composer, changedFlags3);
                return S4.B_2.a;
        }
    }
}

package app.jobs;

import app.address.search.HomeContent;

public final class IntegerRenderer implements h5.n_2 {
    public final int mode;
    public final h5.a_2 callback;
    public final int flags;
    public final int value;

    /**
     * Parameter order selects the mode. (int, callback) gives 1, the notification bell.
     */
    public IntegerRenderer(int value, h5.a_2 callback, int flags) {
        this.mode = 1;
        this.value = value;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * (callback, int) gives 0, the integer field.
     */
    public IntegerRenderer(h5.a_2 callback, int value, int flags) {
        this.mode = 0;
        this.callback = callback;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        U.m_2 composer = (U.m_2) composerArg;
        // Both branches throw on a null changedArg. Its value is otherwise unused, and the stored
        // flags with bit 0 set are passed on.
        Integer changed = (Integer) changedArg;
        switch (i) {
            case 0:
                changed.getClass();
                HomeSections.buildIntegerField(this.value, U.c_2.C(this.flags | 1), composer, this.callback);
                return S4.B_2.a;
            default:
                changed.intValue();
                HomeContent.NotificationBell(this.value, U.c_2.C(this.flags | 1), composer, this.callback);
                return S4.B_2.a;
        }
    }
}

package app.jobs;

public final class IntScreenRenderer implements h5.n_2 {
    public final int flags;
    public final int value;

    public IntScreenRenderer(int value, int flags) {
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        U.m_2 composer = (U.m_2) composerArg;
        ((Integer) changedArg).intValue();
        // Only the stored flags are used, with bit 0 set. For example, 4 becomes 5 before U.c_2.C,
        // and changedArg is ignored.
        int changedFlags = U.c_2.C(this.flags | 1);
        HomeSections.buildIntScreen(this.value, composer, changedFlags);
        return S4.B_2.a;
    }
}

package app.profile;

/**
 * Only ever sets loadingState to true. Resetting it is left to ClearErrorSuspend or
 * ShowErrorSuspend, which set it to false.
 */
public final class SetLoadingSuspend extends Y4.j_2 implements h5.n_2 {

    public final U.d0_2 loadingState;

    public SetLoadingSuspend(final U.d0_2 loadingState, final W4.c_2 continuation) {
        super(2, continuation);
        this.loadingState = loadingState;
    }

    @Override
    public final W4.c_2 create(final Object obj, final W4.c_2 continuation) {
        return new SetLoadingSuspend(this.loadingState, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((SetLoadingSuspend) this.create((C6.D_2) scope, (W4.c_2) continuation)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        O.a_2.U(obj);
        this.loadingState.setValue(Boolean.TRUE);
        return S4.B_2.a;
    }
}

package app.profile;

/**
 * Writes text into textState, then sets loadingState to false.
 */
public final class ClearErrorSuspend extends Y4.j_2 implements h5.n_2 {

    public final String text;
    public final U.d0_2 textState;
    public final U.d0_2 loadingState;

    public ClearErrorSuspend(final String text, final U.d0_2 textState, final U.d0_2 loadingState, final W4.c_2 continuation) {
        super(2, continuation);
        this.text = text;
        this.textState = textState;
        this.loadingState = loadingState;
    }

    @Override
    public final W4.c_2 create(final Object obj, final W4.c_2 continuation) {
        // Each create returns a new object holding the same text and states with the given
        // continuation. The first argument is ignored.
        return new ClearErrorSuspend(this.text, this.textState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((ClearErrorSuspend) this.create((C6.D_2) scope, (W4.c_2) continuation)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        O.a_2.U(obj);
        final String text = this.text;
        // The text is stored as given, null included, and is always written before loading is
        // cleared.
        this.textState.setValue(text);
        this.loadingState.setValue(Boolean.FALSE);
        return S4.B_2.a;
    }
}

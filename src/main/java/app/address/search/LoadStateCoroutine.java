/*
 * Coroutine body that calls reset on the Refresher only if the captured Boolean state is true when
 * the body runs. It finishes without suspending and returns S4.B_2.a.
 */
package app.address.search;

public final class LoadStateCoroutine extends Y4.j_2 implements h5.n_2 {
    public final Refresher viewModel;
    public final U.d0_2 visibleState;

    public LoadStateCoroutine(Refresher refresher, U.d0_2 mutableState, W4.c_2 continuation) {
        super(2, continuation);
        this.viewModel = refresher;
        this.visibleState = mutableState;
    }

    @Override
    public final W4.c_2 create(Object obj, W4.c_2 continuation) {
        // Each start gets a fresh instance, and every copy shares the same Refresher and state
        // object.
        return new LoadStateCoroutine(this.viewModel, this.visibleState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadStateCoroutine) create((C6.D_2) coroutineScope, (W4.c_2) continuation)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        X4.a_2 coroutineSingletons = X4.a_2.COROUTINE_SUSPENDED;


        O.a_2.U(obj);

        // The state is read when the body runs, not when the coroutine is created, and a null
        // value throws NullPointerException on unboxing.
        if ((Boolean) this.visibleState.getValue()) {
            this.viewModel.reset();
        }
        return S4.B_2.a;
    }
}

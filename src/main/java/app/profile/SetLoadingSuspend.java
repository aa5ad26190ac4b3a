/*
 * Suspend block that sets loadingState to true and completes in one step. create binds a copy
 * holding the same state to a new continuation, and invoke runs that copy with S4.B_2.a as its
 * start value.
 */
package app.profile;

public final class SetLoadingSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final androidx.compose.runtime.MutableState loadingState;

    public SetLoadingSuspend(final androidx.compose.runtime.MutableState loadingState, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.loadingState = loadingState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation) {
        return new SetLoadingSuspend(this.loadingState, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((SetLoadingSuspend) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // A failure passed in is rethrown here, leaving the loading flag unchanged.
        kotlin.ResultKt.throwOnFailure(obj);
        this.loadingState.setValue(Boolean.TRUE);
        return S4.B_2.a;
    }
}

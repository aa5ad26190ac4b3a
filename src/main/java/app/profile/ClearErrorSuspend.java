/*
 * Suspend block that writes text into textState and then sets loadingState to false, finishing in
 * one step with no suspension point. create copies the three captured values onto a fresh instance
 * bound to the new continuation. invoke runs that copy, so each launch starts from its own object.
 */
package app.profile;

public final class ClearErrorSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final String text;
    public final androidx.compose.runtime.MutableState textState;
    public final androidx.compose.runtime.MutableState loadingState;

    public ClearErrorSuspend(final String text, final androidx.compose.runtime.MutableState textState, final androidx.compose.runtime.MutableState loadingState, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.text = text;
        this.textState = textState;
        this.loadingState = loadingState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation) {
        return new ClearErrorSuspend(this.text, this.textState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((ClearErrorSuspend) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        // A failure passed in is rethrown here, so neither state is touched on that path.
        kotlin.ResultKt.throwOnFailure(obj);
        final String text = this.text;
        this.textState.setValue(text);
        this.loadingState.setValue(Boolean.FALSE);
        return S4.B_2.a;
    }
}

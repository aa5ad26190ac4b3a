/*
 * Suspend block that turns the captured exception into a message. It translates the upload-photo
 * action label, builds user-facing text from that label and the exception, stores it in
 * messageState, and then sets loadingState to false. create and invoke copy the three captured
 * values onto a fresh instance for each run.
 */
package app.profile;

import app.i18n.TranslationTable;
import app.util.AppHelpers;

public final class ShowErrorSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final Exception error;
    public final androidx.compose.runtime.MutableState messageState;
    public final androidx.compose.runtime.MutableState loadingState;

    public ShowErrorSuspend(final Exception error, final androidx.compose.runtime.MutableState messageState, final androidx.compose.runtime.MutableState loadingState, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.error = error;
        this.messageState = messageState;
        this.loadingState = loadingState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object obj, final kotlin.coroutines.Continuation continuation) {
        return new ShowErrorSuspend(this.error, this.messageState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((ShowErrorSuspend) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The label is looked up when the block runs, not when it is built.
        final String action = TranslationTable.translate("edit.action.uploadPhoto");
        final Exception error = this.error;
        final String s = AppHelpers.userFacingError(action, error);
        this.messageState.setValue(s);
        this.loadingState.setValue(Boolean.FALSE);
        return S4.B_2.a;
    }
}

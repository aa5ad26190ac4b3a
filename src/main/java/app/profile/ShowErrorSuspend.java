package app.profile;

import app.i18n.TranslationTable;
import app.util.AppHelpers;

/**
 * Turns an Exception into a message for the upload-photo action, then stops loading.
 */
public final class ShowErrorSuspend extends Y4.j_2 implements h5.n_2 {

    public final Exception error;
    public final U.d0_2 messageState;
    public final U.d0_2 loadingState;

    public ShowErrorSuspend(final Exception error, final U.d0_2 messageState, final U.d0_2 loadingState, final W4.c_2 continuation) {
        super(2, continuation);
        this.error = error;
        this.messageState = messageState;
        this.loadingState = loadingState;
    }

    @Override
    public final W4.c_2 create(final Object obj, final W4.c_2 continuation) {
        return new ShowErrorSuspend(this.error, this.messageState, this.loadingState, continuation);
    }

    @Override
    public final Object invoke(final Object scope, final Object continuation) {
        return ((ShowErrorSuspend) this.create((C6.D_2) scope, (W4.c_2) continuation)).invokeSuspend(S4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        O.a_2.U(obj);
        // The key is fixed, so the message names the upload-photo action whatever error is passed.
        final String action = TranslationTable.translate("edit.action.uploadPhoto");
        final Exception error = this.error;
        final String s = AppHelpers.userFacingError(action, error);
        // The message is stored before loadingState becomes false.
        this.messageState.setValue(s);
        this.loadingState.setValue(Boolean.FALSE);
        return S4.B_2.a;
    }
}

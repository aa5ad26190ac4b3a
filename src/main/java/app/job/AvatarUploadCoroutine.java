/*
 * Finishes an avatar upload step inside a coroutine scope: it clears the uploading flag and then
 * branches on whether an uploaded URL was captured. On success it stores the URL in the upload
 * status state, resets the $avatarUrl flag and hands the remaining captured states to
 * JobDetailScreen.launchIfNotBusy. On failure it logs a warning with the job id and shows a
 * translated info toast. All inputs are captured at construction, and create copies them into a
 * fresh instance bound to a new continuation, so each run works on the same shared MutableState
 * objects.
 */
package app.job;

import android.content.Context;
import android.util.Log;
import androidx.compose.runtime.MutableState;
import app.i18n.TranslationTable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.address.search.ShareHaptics;
import app.address.search.ToastHelper;

/**
 * The body has no suspension point, so a single invokeSuspend call runs it to completion and
 * returns Unit.
 */
public final class AvatarUploadCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Result of the upload. Null is the only failure signal the body checks, so an empty string
     * still takes the success branch.
     */
    public final String $uploadedUrl;
    public final String jobId;
    public final Context $context;
    public final MutableState<Boolean> $uploading;
    public final MutableState<String> $uploadStatus;
    public final MutableState<Boolean> $avatarUrl;
    public final CoroutineScope $scope;
    public final MutableState<String> $phone;
    public final MutableState<String> $email;
    public final ShareHaptics $errorHandler;
    public final MutableState<String> emailState;
    public final MutableState<String> fileState;
    public final MutableState<String> userState;
    public final MutableState<String> $currentToken;
    public final MutableState<String> doneState;
    public final MutableState<Boolean> errorState;
    public final MutableState<Boolean> messageState;

    /**
     * The arity 2 passed to super matches the Function2 shape of scope plus continuation. The
     * parameter order must match the field assignments below, and create relies on that same
     * order.
     */
    public AvatarUploadCoroutine(String str, String str2, Context context, MutableState<Boolean> mutableState, MutableState<String> mutableState2, MutableState<Boolean> mutableState3, CoroutineScope coroutineScope, MutableState<String> mutableState4, MutableState<String> mutableState5, ShareHaptics shareHaptics, MutableState<String> mutableState6, MutableState<String> mutableState7, MutableState<String> mutableState8, MutableState<String> mutableState9, MutableState<String> mutableState10, MutableState<Boolean> mutableState11, MutableState<Boolean> mutableState12, Continuation $completion) {
        super(2, $completion);
        this.$uploadedUrl = str;
        this.jobId = str2;
        this.$context = context;
        this.$uploading = mutableState;
        this.$uploadStatus = mutableState2;
        this.$avatarUrl = mutableState3;
        this.$scope = coroutineScope;
        this.$phone = mutableState4;
        this.$email = mutableState5;
        this.$errorHandler = shareHaptics;
        this.emailState = mutableState6;
        this.fileState = mutableState7;
        this.userState = mutableState8;
        this.$currentToken = mutableState9;
        this.doneState = mutableState10;
        this.errorState = mutableState11;
        this.messageState = mutableState12;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MutableState<Boolean> mutableState = this.errorState;
        MutableState<Boolean> mutableState2 = this.messageState;
        // Every captured field is passed through in constructor order. Swapping two MutableState
        // arguments of the same type would still compile but would wire the wrong state.
        return (Continuation) new AvatarUploadCoroutine(this.$uploadedUrl, this.jobId, this.$context, this.$uploading, this.$uploadStatus, this.$avatarUrl, this.$scope, this.$phone, this.$email, this.$errorHandler, this.emailState, this.fileState, this.userState, this.$currentToken, this.doneState, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        AvatarUploadCoroutine avatarUploadCoroutine = (AvatarUploadCoroutine) (Object) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        avatarUploadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // This runs before the branch, so the uploading flag ends false whether or not the upload
        // produced a URL.
        this.$uploading.setValue(Boolean.FALSE);
        if (this.$uploadedUrl != null) {
            this.$uploadStatus.setValue(this.$uploadedUrl);
            this.$avatarUrl.setValue(Boolean.FALSE);
            MutableState<Boolean> mutableState = this.errorState;
            MutableState<Boolean> mutableState2 = this.messageState;
            // Forwards the job id and the remaining states, with errorState and messageState last,
            // in the same order the constructor received them.
            JobDetailScreen.launchIfNotBusy(this.$scope, (MutableState) this.$phone, (MutableState) this.$email, this.jobId, this.$errorHandler, (MutableState) this.emailState, (MutableState) this.fileState, (MutableState) this.userState, (MutableState) this.$currentToken, (MutableState) this.doneState, mutableState, mutableState2);
        } else {
            // Only the job id goes into the log line, not the URL or any contact state.
            Log.w("JobsApp", "uploadAvatar falhou ao candidatar (job=" + this.jobId + ")");
            // The message text is looked up in TranslationTable under the
            // onboard.photoUploadFailed key and shown with the captured context.
            ToastHelper.showInfo(this.$context, TranslationTable.translate("onboard.photoUploadFailed"));
        }
        return Unit.INSTANCE;
    }
}

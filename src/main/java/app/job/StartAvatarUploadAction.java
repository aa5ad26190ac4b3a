/*
 * Starts an avatar upload on the given scope when invoked, by launching a JobSearchSubmitter that
 * receives the error handler and all the captured states.
 */
package app.job;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import app.address.search.ShareHaptics;

public final class StartAvatarUploadAction implements Function0 {
    public final MutableState avatarUrl;
    public final MutableState email;
    public final ShareHaptics errorHandler;
    public final MutableState fileName;
    public final MutableState phone;
    public final CoroutineScope scope;
    public final MutableState token;
    public final MutableState uploadStatus;
    public final MutableState uploading;
    public final MutableState userId;

    /**
     * Parameter order differs from field order: the second argument is the avatar URL state and
     * the third is the uploading flag.
     */
    public StartAvatarUploadAction(CoroutineScope coroutineScope, MutableState mutableState, MutableState mutableState2, ShareHaptics shareHaptics, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9) {
        this.scope = coroutineScope;
        this.avatarUrl = mutableState;
        this.uploading = mutableState2;
        this.errorHandler = shareHaptics;
        this.uploadStatus = mutableState4;
        this.phone = mutableState5;
        this.email = mutableState6;
        this.fileName = mutableState7;
        this.userId = mutableState8;
        this.token = mutableState9;
    }

    @Override
    public final Object invoke() {
        // Launches only when the avatar URL text is not blank and no upload is marked running.
        // This action never sets uploading itself, so a repeat is blocked only once other code has
        // set the flag.
        if (!kotlin.text.StringsKt.isBlank((String) this.avatarUrl.getValue()) && !((Boolean) this.uploading.getValue()).booleanValue()) {
            // Uses default start and an empty extra context, so the job runs with the scope's own
            // context.
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new JobSearchSubmitter(this.errorHandler, this.uploading, this.uploadStatus, this.phone, this.email, this.fileName, this.avatarUrl, this.userId, this.token));
        }
        return Unit.INSTANCE;
    }
}

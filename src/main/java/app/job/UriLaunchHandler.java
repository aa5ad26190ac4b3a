/*
 * Starts a profile-photo upload when a one-argument callback reports success. invoke takes a
 * Boolean and reads the Uri currently held in stateA. Only when the Boolean is true and that Uri
 * is non-null does it get the ContentResolver from the captured Context and set stateB to true. It
 * then launches UploadProfilePhoto with the resolver, Uri, string, context, remaining states,
 * scope and ShareHaptics. The callback returns Unit without waiting for the upload.
 */
package app.job;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import app.address.search.ShareHaptics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import app.coroutine.CoroutineLauncher;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class UriLaunchHandler implements Function1 {
    public final MutableState stateA;
    public final Context context;
    public final MutableState stateB;
    public final String text;
    public final MutableState stateC;
    public final MutableState stateD;
    public final CoroutineScope scope;
    public final MutableState stateE;
    public final MutableState stateF;
    public final ShareHaptics repository;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableState stateI;
    public final MutableState stateJ;
    public final MutableState stateK;
    public final MutableState stateL;
    public final MutableState stateM;

    /**
     * From stateC on, the fields follow the same order in the constructor and in the
     * UploadProfilePhoto call, so a new state must be placed at the matching position in both.
     */
    public UriLaunchHandler(MutableState tempImageUri, Context context, MutableState profilePhotoUrl, String str, MutableState pendingUpdates, MutableState completionError, CoroutineScope coroutineScope, MutableState jobName, MutableState selfieUrl, ShareHaptics shareHaptics, MutableState arrivalConfirmed, MutableState jobAccepted, MutableState jobStarted, MutableState jobCompleted, MutableState declineError, MutableState declineSuccess, MutableState declineLoading) {
        this.stateA = tempImageUri;
        this.context = context;
        this.stateB = profilePhotoUrl;
        this.text = str;
        this.stateC = pendingUpdates;
        this.stateD = completionError;
        this.scope = coroutineScope;
        this.stateE = jobName;
        this.stateF = selfieUrl;
        this.repository = shareHaptics;
        this.stateG = arrivalConfirmed;
        this.stateH = jobAccepted;
        this.stateI = jobStarted;
        this.stateJ = jobCompleted;
        this.stateK = declineError;
        this.stateL = declineSuccess;
        this.stateM = declineLoading;
    }

    @Override // h5.Function1
    public final Object invoke(Object p1) {
        // Unboxing fails with NullPointerException on a null argument and with ClassCastException
        // on a non-Boolean one.
        boolean success = (Boolean) p1;
        // The Uri is read from stateA at call time, not captured at construction, so the value
        // written to stateA before this callback fires is the one uploaded. A false argument or a
        // null Uri skips everything.
        Uri uri = (Uri) this.stateA.getValue();
        if (success && uri != null) {
            Context context = this.context;
            ContentResolver contentResolver = context.getContentResolver();
            Boolean flag = Boolean.TRUE;
            MutableState stateB = this.stateB;
            // Set before launching, so stateB already reads true when invoke returns, before the
            // upload has started any work.
            stateB.setValue(flag);
            // The app-wide scope, not the captured scope, runs the upload; the captured scope is only
            // forwarded inside the task.
            BuildersKt.launch(CoroutineLauncher.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, continuation) -> UploadProfilePhotoKt.UploadProfilePhoto(contentResolver, uri, this.text, context, stateB, this.stateC, this.stateD, this.scope, this.stateE, this.stateF, this.repository, this.stateG, this.stateH, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM, continuation));
        }
        return Unit.INSTANCE;
    }
}

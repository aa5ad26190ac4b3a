/*
 * Handles a Uri delivered to a one-argument callback by starting a profile-photo upload. invoke
 * ignores a null Uri. Otherwise it takes the ContentResolver from the captured Context and sets
 * the first state to true. It then launches UploadProfilePhoto with the resolver, the Uri, the
 * captured string, the context and the remaining captured states, scope and ShareHaptics. The
 * callback returns Unit as soon as the coroutine is launched, so the upload runs after invoke has
 * returned.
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

public final class CoroutineUriHandler implements Function1 {
    public final Context context;
    public final MutableState stateA;
    public final String text;
    public final MutableState stateB;
    public final MutableState stateC;
    public final CoroutineScope scope;
    public final MutableState stateD;
    public final MutableState stateE;
    public final ShareHaptics repository;
    public final MutableState stateF;
    public final MutableState stateG;
    public final MutableState stateH;
    public final MutableState stateI;
    public final MutableState stateJ;
    public final MutableState stateK;
    public final MutableState stateL;

    /**
     * Each constructor argument fills one field. stateA through stateL keep the order of their
     * constructor parameters, which is also the order in which they later go to
     * UploadProfilePhoto.
     */
    public CoroutineUriHandler(Context context, MutableState profilePhotoUrl, String profilePhotoKey, MutableState pendingUpdates, MutableState completionError, CoroutineScope coroutineScope, MutableState jobName, MutableState selfieUrl, ShareHaptics shareHaptics, MutableState paymentRequested, MutableState arrivalConfirmed, MutableState jobStarted, MutableState jobCompleted, MutableState jobAccepted, MutableState declineError, MutableState declineSuccess) {
        this.context = context;
        this.stateA = profilePhotoUrl;
        this.text = profilePhotoKey;
        this.stateB = pendingUpdates;
        this.stateC = completionError;
        this.scope = coroutineScope;
        this.stateD = jobName;
        this.stateE = selfieUrl;
        this.repository = shareHaptics;
        this.stateF = paymentRequested;
        this.stateG = arrivalConfirmed;
        this.stateH = jobStarted;
        this.stateI = jobCompleted;
        this.stateJ = jobAccepted;
        this.stateK = declineError;
        this.stateL = declineSuccess;
    }

    @Override // h5.Function1
    public final Object invoke(Object p1) {
        // A non-Uri argument fails this cast with ClassCastException; a null Uri skips all work
        // and still returns Unit.
        Uri it = (Uri) p1;
        if (it != null) {
            Context context = this.context;
            // The resolver is read here, on the invoking thread, and the coroutine lambda captures
            // it instead of looking it up inside.
            ContentResolver contentResolver = context.getContentResolver();
            Boolean flag = Boolean.TRUE;
            MutableState stateA = this.stateA;
            // The state is set to true before the launch, so it already reads true when invoke
            // returns, before the upload has done any work.
            stateA.setValue(flag);
            // The app-wide scope, not the captured scope, runs the upload; the captured scope is only
            // forwarded inside the task. The state arguments must keep UploadProfilePhoto's
            // parameter order.
            BuildersKt.launch(CoroutineLauncher.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, continuation) -> UploadProfilePhotoKt.UploadProfilePhoto(contentResolver, it, this.text, context, stateA, this.stateB, this.stateC, this.scope, this.stateD, this.stateE, this.repository, this.stateF, this.stateG, this.stateH, this.stateI, this.stateJ, this.stateK, this.stateL, continuation));
        }
        return Unit.INSTANCE;
    }
}

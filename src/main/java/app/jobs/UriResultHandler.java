/*
 * Acts as the result callback for two image flows and hands the image to an uploader started
 * through C6.G_2.B with CoroutineLauncher.INSTANCE. Mode 0 receives a Boolean and reads the target
 * Uri from permissionState, while mode 1 receives the Uri itself. On success each mode gets a
 * ContentResolver from the stored Context, sets one MutableState to true and starts the uploader.
 * It passes the uploader the resolver, the Uri, the Context and the remaining MutableState
 * objects.
 */
package app.jobs;

import androidx.compose.runtime.MutableState;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.home.ProfilePhotoUploader;

// Mode 0 reacts to a capture result, mode 1 to a picked Uri; both start a background job for the image.
public final class UriResultHandler implements kotlin.jvm.functions.Function1 {
    /**
     * The constructor's parameter order fixes the mode. (MutableState, Context, ...) gives 0 and (Context,
     * MutableState, ...) gives 1, so swapping the first two arguments changes the behaviour.
     */
    public final int mode;
    /**
     * In mode 0 this holds the Uri to read. In mode 1 it is the state set to TRUE before upload
     * and passed to ProfilePhotoUploader.
     */
    public final MutableState permissionState;
    public final Context context;
    public final MutableState grantedState;
    public final MutableState errorState;
    public final MutableState loadingState;

    public UriResultHandler(MutableState permissionState, Context context, MutableState grantedState, MutableState errorState, MutableState loadingState) {
        this.mode = 0;
        this.permissionState = permissionState;
        this.context = context;
        this.grantedState = grantedState;
        this.errorState = errorState;
        this.loadingState = loadingState;
    }

    public UriResultHandler(Context context, MutableState permissionState, MutableState grantedState, MutableState errorState, MutableState loadingState) {
        this.mode = 1;
        this.context = context;
        this.permissionState = permissionState;
        this.grantedState = grantedState;
        this.errorState = errorState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MutableState mutableState = this.grantedState;
                Uri uri = (Uri) this.permissionState.getValue();
                // A true result and a non-null Uri are both needed. Otherwise the handler returns
                // without changing any state, so true with a null Uri does nothing.
                if (booleanValue && uri != null) {
                    Context context = this.context;
                    ContentResolver contentResolver = context.getContentResolver();
                    // Set before the coroutine is started, so the state already reads true when
                    // the uploader begins.
                    mutableState.setValue(Boolean.TRUE);
                    C6.G_2.B(app.coroutine.CoroutineLauncher.INSTANCE, null, null, (scope, continuation) -> new PhotoUploader(contentResolver, uri, context, mutableState, this.errorState, this.loadingState).upload(continuation), 3);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Uri pickedUri = (Uri) obj;
                // A null Uri returns Unit with no state change and no upload.
                if (pickedUri != null) {
                    Context context = this.context;
                    ContentResolver contentResolver = context.getContentResolver();
                    Boolean loading = Boolean.TRUE;
                    MutableState state = this.permissionState;
                    // Set to TRUE before the upload is started, so the state reads true while
                    // ProfilePhotoUploader runs.
                    state.setValue(loading);
                    C6.G_2.B(app.coroutine.CoroutineLauncher.INSTANCE, null, null, (scope, continuation) -> new ProfilePhotoUploader(contentResolver, pickedUri, context, state, this.grantedState, this.errorState, this.loadingState).upload(continuation), 3);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

package app.jobs;

import U.d0_2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.home.ProfilePhotoUploader;

// Mode 0 reacts to a capture result, mode 1 to a picked Uri; both start a background job for the image.
public final class UriResultHandler implements h5.k_2 {
    /**
     * The constructor's parameter order fixes the mode. (d0_2, Context, ...) gives 0 and (Context,
     * d0_2, ...) gives 1, so swapping the first two arguments changes the behaviour.
     */
    public final int mode;
    public final d0_2 permissionState;
    public final Context context;
    public final d0_2 grantedState;
    public final d0_2 errorState;
    public final d0_2 loadingState;

    public UriResultHandler(d0_2 permissionState, Context context, d0_2 grantedState, d0_2 errorState, d0_2 loadingState) {
        this.mode = 0;
        this.permissionState = permissionState;
        this.context = context;
        this.grantedState = grantedState;
        this.errorState = errorState;
        this.loadingState = loadingState;
    }

    public UriResultHandler(Context context, d0_2 permissionState, d0_2 grantedState, d0_2 errorState, d0_2 loadingState) {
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
                // obj must be a Boolean here, or the cast or unboxing throws. No job starts unless
                // obj is true and permissionState already holds a non-null Uri.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                d0_2 mutableState = this.grantedState;
                Uri uri = (Uri) this.permissionState.getValue();
                if (booleanValue && uri != null) {
                    Context context = this.context;
                    ContentResolver contentResolver = context.getContentResolver();
                    // grantedState is set to TRUE before the job is started, and the same state
                    // object is handed to the job.
                    mutableState.setValue(Boolean.TRUE);
                    C6.G_2.B(p4.a_2.a, null, null, new PhotoUploader(contentResolver, uri, context, mutableState, this.errorState, this.loadingState, null), 3);
                }
                return S4.B_2.a;
            default:
                Uri pickedUri = (Uri) obj;
                // A null Uri starts nothing and leaves every state unchanged.
                if (pickedUri != null) {
                    Context context = this.context;
                    ContentResolver contentResolver = context.getContentResolver();
                    Boolean loading = Boolean.TRUE;
                    d0_2 state = this.permissionState;
                    // permissionState is set to TRUE before the upload job starts. The same state
                    // object is then passed to the job.
                    state.setValue(loading);
                    C6.G_2.B(p4.a_2.a, null, null, new ProfilePhotoUploader(contentResolver, pickedUri, context, state, this.grantedState, this.errorState, this.loadingState, null), 3);
                }
                return S4.B_2.a;
        }
    }
}

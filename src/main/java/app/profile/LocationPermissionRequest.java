/*
 * A click handler that clears a Boolean state and then starts one of two activity-result requests
 * through the captured launcher. Kind 0, built by the (state, launcher) constructor, asks the
 * photo picker for images only. Kind 1, built by the (launcher, state) constructor, requests fine
 * and coarse location permissions together.
 */
package app.profile;

public final class LocationPermissionRequest implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final androidx.activity.result.ActivityResultLauncher launcher;
    public final androidx.compose.runtime.MutableState uriTarget$delegate;

    /**
     * The argument order alone picks the kind, so swapping the two arguments changes which request
     * is made.
     */
    public LocationPermissionRequest(androidx.compose.runtime.MutableState mutableState, androidx.activity.result.ActivityResultLauncher launcher) {
        this.kind = 0;
        this.uriTarget$delegate = mutableState;
        this.launcher = launcher;
    }

    public LocationPermissionRequest(androidx.activity.result.ActivityResultLauncher launcher, androidx.compose.runtime.MutableState mutableState) {
        this.kind = 1;
        this.launcher = launcher;
        this.uriTarget$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.MutableState state = this.uriTarget$delegate;
                // The state is set to false before the request starts.
                state.setValue(false);
                androidx.activity.result.PickVisualMediaRequest request = new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                launcher.launch(request);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.MutableState state = this.uriTarget$delegate;
                state.setValue(false);
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                // The launcher given to this constructor must accept a String array, just as the
                // one for kind 0 must accept a PickVisualMediaRequest.
                launcher.launch(permissions);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

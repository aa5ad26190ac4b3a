/*
 * Wraps a camera permission gate as a no-argument function. On invoke it asks ContextCompat
 * whether the stored Context holds android.permission.CAMERA, then either runs the stored action
 * or hands the permission name to the stored ActivityResultLauncher. Each of the four switch
 * branches runs the same check, so the mode value does not change behaviour. The outcome of a
 * request goes to the launcher's own result callback, not back to this object.
 */
package app.jobs;

import android.content.Context;

// Runs onGranted when the camera permission is held (result 0), otherwise requests it.
public final class CameraPermissionCheck implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Context context;
    public final kotlin.jvm.functions.Function0 onGranted;
    /**
     * Launched with the permission string whenever the check does not return 0, so the launcher's
     * input type must accept a String.
     */
    public final androidx.activity.result.ActivityResultLauncher onDenied;

    public CameraPermissionCheck(Context context, kotlin.jvm.functions.Function0 onGranted, androidx.activity.result.ActivityResultLauncher onDenied, int mode) {
        this.mode = mode;
        this.context = context;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result, including a denial,
                // leads to a request instead of the action.
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0) {
                    this.onGranted.invoke();
                } else {
                    this.onDenied.launch("android.permission.CAMERA");
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0) {
                    this.onGranted.invoke();
                } else {
                    this.onDenied.launch("android.permission.CAMERA");
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0) {
                    this.onGranted.invoke();
                } else {
                    this.onDenied.launch("android.permission.CAMERA");
                }
                return kotlin.Unit.INSTANCE;
            default:
                if (androidx.core.content.ContextCompat.checkSelfPermission(this.context, "android.permission.CAMERA") == 0) {
                    this.onGranted.invoke();
                } else {
                    this.onDenied.launch("android.permission.CAMERA");
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

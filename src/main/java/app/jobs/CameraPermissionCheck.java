package app.jobs;

import android.content.Context;

// Runs onGranted when the camera permission is held (result 0), otherwise requests it.
public final class CameraPermissionCheck implements h5.a_2 {
    /**
     * All four branches run the same check, so mode does not change behaviour and any int value is
     * accepted.
     */
    public final int mode;
    public final Context context;
    public final h5.a_2 onGranted;
    public final c.h onDenied;

    public CameraPermissionCheck(Context context, h5.a_2 onGranted, c.h onDenied, int mode) {
        this.mode = mode;
        this.context = context;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Only a result of exactly 0 runs onGranted, synchronously. Any other value hands
                // the permission name to onDenied, and nothing in this class runs onGranted after
                // that request.
                if (q1.a_2.a(this.context, "android.permission.CAMERA") == 0) {
                    this.onGranted.invoke();
                } else {
                    this.onDenied.X0("android.permission.CAMERA");
                }
                return S4.B_2.a;
            case 1:
                if (q1.a_2.a(this.context, "android.permission.CAMERA") == 0) {
                    this.onGranted.invoke();
                } else {
                    this.onDenied.X0("android.permission.CAMERA");
                }
                return S4.B_2.a;
            case 2:
                if (q1.a_2.a(this.context, "android.permission.CAMERA") == 0) {
                    this.onGranted.invoke();
                } else {
                    this.onDenied.X0("android.permission.CAMERA");
                }
                return S4.B_2.a;
            default:
                if (q1.a_2.a(this.context, "android.permission.CAMERA") == 0) {
                    this.onGranted.invoke();
                } else {
                    this.onDenied.X0("android.permission.CAMERA");
                }
                return S4.B_2.a;
        }
    }
}

package app.profile;

/**
 * The constructor's parameter order picks the kind: state first gives kind 0, launcher first gives
 * kind 1.
 */
public final class LocationPermissionRequest implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final c.h launcher;
    public final U.d0_2 uriTarget$delegate;

    public LocationPermissionRequest(U.d0_2 mutableState, c.h launcher) {
        this.kind = 0;
        this.uriTarget$delegate = mutableState;
        this.launcher = launcher;
    }

    public LocationPermissionRequest(c.h launcher, U.d0_2 mutableState) {
        this.kind = 1;
        this.launcher = launcher;
        this.uriTarget$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                U.d0_2 state = this.uriTarget$delegate;
                // Both kinds clear the state before calling the launcher.
                state.setValue(false);
                e.h request = A3.b_2.b();
                launcher.X0(request);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                U.d0_2 state = this.uriTarget$delegate;
                state.setValue(false);
                // Kind 1 asks for fine and coarse location together in one request.
                String[] permissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
                launcher.X0(permissions);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

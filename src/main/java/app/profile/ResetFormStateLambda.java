package app.profile;

import io.miletec.app.data.dto.ProfileDto;

public final class ResetFormStateLambda implements h5.a_2 {

    public final int mode;

    public final U.d0_2 errorState;

    public final U.d0_2 loadingState;

    public final U.d0_2 profileState;

    public ResetFormStateLambda(final U.d0_2 profileState, final U.d0_2 loadingState, final U.d0_2 errorState, final int mode) {
        this.mode = mode;
        this.profileState = profileState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // Mode 0 writes false, an empty string and null into the three states. Any other mode
        // checks the profile's name.
        switch (this.mode) {
            case 0:
                this.profileState.setValue(false);
                this.loadingState.setValue("");
                this.errorState.setValue(null);
                return S4.B_2.a;
            default:
                final U.Y0_2 profileState = this.profileState;
                final ProfileDto value = (ProfileDto)profileState.getValue();
                String s;
                // displayName wins. fullName is used only when displayName is null, so an empty
                // displayName never falls back.
                if (value == null || (s = value.displayName) == null) {
                    final ProfileDto fallback = (ProfileDto)profileState.getValue();
                    if (fallback != null) {
                        s = fallback.fullName;
                    }
                    else {
                        s = null;
                    }
                }
                // A non-null name for which y6.q_2.P returns false sets errorState. A null name,
                // or one for which P returns true, sets loadingState.
                if (s != null && !y6.q_2.P(s)) {
                    this.errorState.setValue(true);
                }
                else {
                    this.loadingState.setValue(true);
                }
                return S4.B_2.a;
        }
    }
}

/*
 * Form callback with two behaviours chosen by mode. Mode 0 resets the three states to false, an
 * empty string and null. Any other mode checks the profile's full name and sets one of two states
 * to true. The two modes expect different contents in profileState: mode 0 writes false into it,
 * while the other mode reads it as a ProfileDto.
 */
package app.profile;

import io.miletec.app.data.dto.ProfileDto;

public final class ResetFormStateLambda implements kotlin.jvm.functions.Function0 {

    public final int mode;

    public final androidx.compose.runtime.MutableState errorState;

    public final androidx.compose.runtime.MutableState loadingState;

    public final androidx.compose.runtime.MutableState profileState;

    public ResetFormStateLambda(final androidx.compose.runtime.MutableState profileState, final androidx.compose.runtime.MutableState loadingState, final androidx.compose.runtime.MutableState errorState, final int mode) {
        this.mode = mode;
        this.profileState = profileState;
        this.loadingState = loadingState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.profileState.setValue(false);
                this.loadingState.setValue("");
                this.errorState.setValue(null);
                return kotlin.Unit.INSTANCE;
            default:
                final androidx.compose.runtime.State profileState = this.profileState;
                final ProfileDto value = (ProfileDto)profileState.getValue();
                String s;
                // When the first read gives no name, profileState is read again. If that read is
                // null too, s stays null.
                if (value == null || (s = value.getFullName()) == null) {
                    final ProfileDto fallback = (ProfileDto)profileState.getValue();
                    if (fallback != null) {
                        s = fallback.getFullName();
                    }
                    else {
                        s = null;
                    }
                }
                // Example: a full name of "x" sets errorState to true, while a null, empty or
                // whitespace-only name sets loadingState to true.
                if (s != null && !kotlin.text.StringsKt.isBlank(s)) {
                    this.errorState.setValue(true);
                }
                else {
                    this.loadingState.setValue(true);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

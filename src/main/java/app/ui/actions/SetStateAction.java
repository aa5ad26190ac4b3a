/*
 * A parameterless action that writes one fixed value into a single Compose state chosen at
 * construction, with n picking the value. The value is false, true, null, the empty string, a tab
 * name such as jobs, chat or profile, or a new ProfileTarget. Cases 8 and 9 also act on
 * ProfileCache around the write.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import app.links.ProfileCache;

import app.links.ProfileTarget;

public final class SetStateAction implements kotlin.jvm.functions.Function0 {
    public SetStateAction(MutableState initialState, int n) {
        this.n = n;
        this.initialState = initialState;
    }

    @Override
    public Object invoke() {
        // The value type depends on n, so the state given with a particular n has to accept what
        // that case writes: a Boolean, a String, a ProfileTarget or null.
        MutableState state = initialState;
        switch (n) {
            case 0:
                state.setValue(Boolean.FALSE);
                break;
            case 1:
                state.setValue("jobs");
                break;
            case 2:
                state.setValue("chat");
                break;
            case 3:
                state.setValue("profile");
                break;
            case 4:
                state.setValue("jobs");
                break;
            case 5:
                state.setValue("chat");
                break;
            case 6:
                state.setValue("jobs");
                break;
            case 7:
                state.setValue("jobs");
                break;
            case 8:
                // ProfileCache is cleared before the state switches to jobs.
                ProfileCache.clear();
                state.setValue("jobs");
                break;
            case 9:
                // The steps run in this order: reload ProfileCache, write a new ProfileTarget
                // built from null, then clear ProfileCache.
                ProfileCache.reload();
                state.setValue(new ProfileTarget(null));
                ProfileCache.clear();
                break;
            case 10:
                state.setValue(null);
                break;
            case 11:
                state.setValue(Boolean.FALSE);
                break;
            case 12:
                state.setValue(Boolean.FALSE);
                break;
            case 13:
                state.setValue(null);
                break;
            case 14:
                state.setValue(Boolean.FALSE);
                break;
            case 15:
                // Writes the empty string rather than null.
                state.setValue("");
                break;
            case 16:
                state.setValue(Boolean.TRUE);
                break;
            case 17:
                state.setValue(Boolean.FALSE);
                break;
            case 18:
                state.setValue(Boolean.FALSE);
                break;
            case 19:
                state.setValue(Boolean.TRUE);
                break;
            case 20:
                state.setValue(Boolean.FALSE);
                break;
            case 21:
                state.setValue(Boolean.FALSE);
                break;
            case 22:
                state.setValue(null);
                break;
            case 23:
                state.setValue(Boolean.FALSE);
                break;
            case 24:
                state.setValue(Boolean.TRUE);
                break;
            case 25:
                state.setValue(Boolean.TRUE);
                break;
            case 26:
                state.setValue(Boolean.FALSE);
                break;
            case 27:
                state.setValue(Boolean.TRUE);
                break;
            case 28:
                state.setValue(Boolean.FALSE);
                break;
            default:
                // Any n below 0 or above 28 writes null.
                state.setValue(null);
        }
        return S4.B_2.a;
    }

    /**
     * Chooses the value written; it is fixed for the object's lifetime.
     */
    public final int n;
    public final MutableState initialState;
}

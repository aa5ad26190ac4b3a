/*
 * A parameterless action over two Compose states, with n choosing how they change. It can write
 * false and record a preference, write false and open an item, or write false or null to the first
 * state and true to the second. It can also reset a filter, set the second to true only while the
 * first is false, or settle a drag offset.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import android.content.SharedPreferences;

import app.links.ActionStore;

import app.links.NoConversation;

import app.links.PreferencesHolder;

import app.links.ProfileCache;

import app.address.search.FilterSelection;

public final class StateAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public StateAction(MutableState stateValue, MutableState setValue, int n) {
        this.n = n;
        this.stateValue = stateValue;
        this.setValue = setValue;
    }

    @Override
    public kotlin.Unit invoke() {
        switch (n) {
            case 0: {
                stateValue.setValue(Boolean.FALSE);
                // For the value 42 the key is seen_first_job_spotlight_42; a null value leaves the
                // bare prefix as the key.
                String value = (String) setValue.getValue();
                // remember that the spotlight was shown for this value
                SharedPreferences prefs = PreferencesHolder.prefs;
                // If prefs, the editor or the result of putBoolean is null, nothing is saved and
                // no error is raised; apply queues the write without waiting for it.
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        SharedPreferences.Editor updated = editor.putBoolean("seen_first_job_spotlight_"
                                .concat(value != null ? value : ""), true);
                        if (updated != null) {
                            updated.apply();
                        }
                    }
                }
                break;
            }
            case 1: {
                stateValue.setValue(Boolean.FALSE);
                String value = (String) setValue.getValue();
                // A non-null value is opened through ActionStore; null points ProfileCache at
                // NoConversation instead.
                if (value != null) {
                    ActionStore.open(value);
                } else {
                    ProfileCache.update(NoConversation.INSTANCE);
                }
                break;
            }
            case 2:
                stateValue.setValue(Boolean.FALSE);
                setValue.setValue(Boolean.TRUE);
                break;
            case 3:
                stateValue.setValue(Boolean.FALSE);
                setValue.setValue(Boolean.TRUE);
                break;
            case 4:
                stateValue.setValue(null);
                setValue.setValue(Boolean.TRUE);
                break;
            case 5:
                stateValue.setValue(Boolean.FALSE);
                setValue.setValue(Boolean.TRUE);
                break;
            case 6:
                stateValue.setValue(Boolean.FALSE);
                setValue.setValue(Boolean.TRUE);
                break;
            case 7:
                stateValue.setValue(FilterSelection.Companion.getDEFAULT());
                setValue.setValue("");
                break;
            case 8:
                // The first state must hold a non-null Boolean or unboxing throws. The second
                // state is set to true only when the first is false, and is left alone otherwise.
                if (!(Boolean) stateValue.getValue()) {
                    setValue.setValue(Boolean.TRUE);
                }
                break;
            case 9:
                if (!(Boolean) stateValue.getValue()) {
                    setValue.setValue(Boolean.TRUE);
                }
                break;
            default:
                // beyond 240 the second state is cleared, otherwise the offset snaps back to zero
                if (Math.abs(((Number) stateValue.getValue()).floatValue()) > 240.0F) {
                    setValue.setValue(Boolean.FALSE);
                } else {
                    stateValue.setValue(0.0F);
                }
        }
        return S4.B_2.a;
    }

    public final int n;
    public final MutableState stateValue;
    public final MutableState setValue;
}

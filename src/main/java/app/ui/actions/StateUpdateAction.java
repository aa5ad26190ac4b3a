/*
 * A parameterless action that pairs a callback with one Compose state, and n picks how the two
 * interact. Most cases write false to the state and then run the callback, and a few add a side
 * step on ActionStore or ProfileCache. Cases 20 and 21 use the state as a countdown that holds the
 * callback back.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import app.links.ActionStore;

import app.links.ProfileCache;

import app.links.ProfileTarget;

import app.availability.ui.AvailabilityScreenKt;

public final class StateUpdateAction implements kotlin.jvm.functions.Function0 {
    public StateUpdateAction(kotlin.jvm.functions.Function0 action, MutableState onUpdate, int n) {
        this.n = n;
        this.action = action;
        this.onUpdate = onUpdate;
    }

    @Override
    public Object invoke() {
        // The state's type depends on n: case 0 writes a String, cases 20 and 21 read a Number,
        // and cases 1 to 19 and 22 to 25 write false.
        switch (n) {
            case 0:
                // Case 0 runs the callback before the state changes to jobs, the reverse of the
                // other cases.
                action.invoke();
                onUpdate.setValue("jobs");
                break;
            case 1:
                // Here the state is set to false before the callback runs, so anything the
                // callback reads from it is already false.
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 2:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 3:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 4:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 5:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 6:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 7:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 8:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 9:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 10:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 11:
                onUpdate.setValue(Boolean.FALSE);
                // Case 11 increments ActionStore between the state write and the callback.
                ActionStore.increment();
                action.invoke();
                break;
            case 12:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 13:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 14:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 15:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 16:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                // Case 16 updates ProfileCache with a ProfileTarget built from null only after the
                // callback returns; an exception from the callback skips this update.
                ProfileCache.update(new ProfileTarget(null));
                break;
            case 17:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 18:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 19:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 20:
                // count down first, run the action only once the counter is used up
                if (((Number) onUpdate.getValue()).intValue() > 0) {
                    onUpdate.setValue(((Number) onUpdate.getValue()).intValue() - 1);
                } else {
                    action.invoke();
                }
                break;
            case 21:
                // Case 21 repeats the countdown of case 20.
                if (((Number) onUpdate.getValue()).intValue() > 0) {
                    onUpdate.setValue(((Number) onUpdate.getValue()).intValue() - 1);
                } else {
                    action.invoke();
                }
                break;
            case 22:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 23:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 24:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 25:
                onUpdate.setValue(Boolean.FALSE);
                action.invoke();
                break;
            case 26:
                // Cases 26 and 27, and every n outside 0 to 27, pass the state and false to
                // AvailabilityScreenKt.setFlag before running the callback.
                AvailabilityScreenKt.setFlag(onUpdate, false);
                action.invoke();
                break;
            case 27:
                AvailabilityScreenKt.setFlag(onUpdate, false);
                action.invoke();
                break;
            default:
                AvailabilityScreenKt.setFlag(onUpdate, false);
                action.invoke();
                break;
        }
        return S4.B_2.a;
    }

    /**
     * Picks the branch; it is fixed once the object is constructed.
     */
    public final int n;
    public final kotlin.jvm.functions.Function0 action;
    public final MutableState onUpdate;
}

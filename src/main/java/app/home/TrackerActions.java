/*
 * No-argument action chosen by classId. Case 0 saves number under tracker_seen in
 * SharedPreferences and then runs a Function0 callback. Case 1 gives a light tick through
 * ShareHaptics and passes number to a Function1 callback. Any other value does nothing.
 */
package app.home;

import android.content.SharedPreferences;

import app.address.search.ShareHaptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public final class TrackerActions implements Function0 {
    public final int classId;
    public final Object $prefs;
    public final Object $callback;
    public final int number;

    /**
     * Order is number, classId, prefs, callback; prefs and callback must match the casts of the
     * chosen case.
     */
    public TrackerActions(int number, int classId, Object prefs, Object callback) {
        this.classId = classId;
        this.$prefs = prefs;
        this.$callback = callback;
        this.number = number;
    }

    public TrackerActions(SharedPreferences prefs, int number, Function0 callback) {
        this.classId = 0;
        this.$prefs = prefs;
        this.number = number;
        this.$callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the callback runs after the value is readable but possibly before it
            // is on disk.
            case 0:
                ((SharedPreferences) this.$prefs).edit().putInt("tracker_seen", this.number).apply();
                ((Function0) this.$callback).invoke();
                return Unit.INSTANCE;
            case 1: {
                ((ShareHaptics) this.$prefs).tickLight();
                Integer value = this.number;
                ((Function1) this.$callback).invoke(value);
                return Unit.INSTANCE;
            }
            // Kind 2 and the default are kotlinx.serialization's (README).
            default:
                return Unit.INSTANCE;
        }
    }
}

package app.home;

import android.content.SharedPreferences;

import app.address.search.ShareHaptics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Four unrelated zero-argument actions, chosen by classId. $prefs and $callback are untyped and
 * hold different things in each case, so the constructor used must match the casts for that case.
 */
public final class TrackerActions implements Function0 {
    public final int classId;
    public final Object $prefs;
    public final Object $callback;
    public final int number;

    public TrackerActions(int number, int classId, Object prefs, Object callback) {
        this.classId = classId;
        this.$prefs = prefs;
        this.$callback = callback;
        this.number = number;
    }

    public TrackerActions(int number, String prefix, b7.x_2 descriptor) {
        this.classId = 2;
        this.number = number;
        this.$prefs = prefix;
        this.$callback = descriptor;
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
            case 2: {
                // Builds one descriptor for each index from 0 to number-1. Each is named prefix +
                // "." + e[index], so e needs at least number entries. For example, prefix "a" with
                // entries "x" and "y" and number 2 gives "a.x" and "a.y". A number of 0 gives an
                // empty array.
                int count = this.number;
                SerialDescriptor[] descriptors = new SerialDescriptor[count];
                for (int index = 0; index < count; index++) {
                    descriptors[index] = O.c_2.n((String) this.$prefs + "." + ((b7.x_2) this.$callback).e[index], Z6.j_2.g,
                            new SerialDescriptor[0]);
                }
                return descriptors;
            }
            default: {
                // In this case $callback holds the String and $prefs holds the y6.n_2.
                String text = (String) this.$callback;
                int count = this.number;
                return ((y6.n_2) this.$prefs).b(count, text);
            }
        }
    }
}

/*
 * A StateKey whose hash never varies: hashCode hashes nine constant slots, so every DefaultState
 * gets the same hash. equals accepts only DefaultState objects and then defers to five B_2.m
 * calls. INSTANCE gives callers one shared object.
 */
package app.defaults;

import V2.B_2;

import T2.StateKey;

import java.util.Arrays;

public final class DefaultState implements StateKey {
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DefaultState)) return false;
        // every compared property is null in this state
        return
            B_2.m(null, null) &&
            B_2.m(null, null) &&
            B_2.m(null, null) &&
            B_2.m(null, null) &&
            B_2.m(null, null);
    }

    @Override
    public int hashCode() {
        // Slots 0, 1, 3 and 4 hold Boolean.FALSE and the rest null. Arrays.hashCode starts at 1
        // and folds each slot in as 31*h + hash, so slot 0 gives 31*1+1237 = 1268; each null slot
        // adds 0.
        Object[] values = new Object[9];
        Object field1 = Boolean.FALSE;
        values[0] = field1;
        Object field2 = Boolean.FALSE;
        values[1] = field2;
        Object field3 = null;
        values[2] = field3;
        Object field4 = Boolean.FALSE;
        values[3] = field4;
        Object field5 = Boolean.FALSE;
        values[4] = field5;
        Object field6 = null;
        values[5] = field6;
        Object field7 = null;
        values[6] = field7;
        Object field8 = null;
        values[7] = field8;
        Object field9 = null;
        values[8] = field9;
        return Arrays.hashCode(values);
    }

    public static final DefaultState INSTANCE = new DefaultState();
}

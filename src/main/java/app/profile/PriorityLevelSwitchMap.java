/*
 * Builds an array indexed by PriorityLevel ordinal, where High maps to 1, Medium to 2 and every
 * other level to 0. A NoSuchFieldError for either constant leaves its slot at 0.
 */
package app.profile;

import app.address.search.PriorityLevel;

// Switch table for PriorityLevel values.
public abstract class PriorityLevelSwitchMap {
    public static final int[] switchMap;

    static {
        int[] is = new int[PriorityLevel.values().length];
        try {
            is[PriorityLevel.High.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PriorityLevel.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        switchMap = is;
    }
}

/*
 * Fills int tables in a static initializer that map an enum constant's position to a 1-based case
 * number for switch statements, leaving untouched slots at 0. The CallableKind and Visibility
 * tables are published in public fields once they are complete.
 */
package app.shared;

import enums.IntEnums;
import model.CallableKind;
import model.Visibility;

// Ordinal lookup tables used by switches over enums.
public abstract class EnumOrdinalMapsB
{
    /**
     * CallableKind positions 0 to 3 become cases 1 to 4, in order.
     */
    public static final int[] $SwitchMap$model$CallableKind;
    public static final int[] $SwitchMap$model$Visibility;

    static {
        // The length comes from CallableKind.values(), so the store at index 3 needs at least four
        // constants or class initialization fails.
        int[] is = new int[CallableKind.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$CallableKind = is;
        int[] is1 = new int[IntEnums.values(4).length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[3] = 4;
        } catch (NoSuchFieldError e) {}
        // Visibility positions map out of order: 0 to 1, 1 to 2, 4 to 3, 2 to 4, 3 to 5 and 5 to
        // 6, so a constant at position 4 takes case 3. Visibility needs at least six constants or
        // the store at index 5 fails.
        int[] is2 = new int[Visibility.values().length];
        try {
            is2[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is2[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is2[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is2[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$model$Visibility = is2;
    }
}

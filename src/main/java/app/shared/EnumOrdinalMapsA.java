/*
 * Builds int tables in a static initializer that turn an enum constant's position into a small
 * case number, so a switch can branch on the table value. Each table is sized from its enum's
 * values() array, and any slot not written keeps Java's default of 0, which matches no case. Two
 * of the tables are published in public final fields. Those fields fix which array is used, but
 * the array contents stay writable, so callers must not store into them.
 */
package app.shared;

import descriptors.DescriptorKind;
import descriptors.DescriptorModality;
import descriptors.ModalityFactory;
import model.ClassKind;
import model.MemberKind;
import model.Modality;
import model.ProjectionKind;
import model.Visibility;
import types.Variance;

// Ordinal lookup tables used by switches over enums.
public abstract class EnumOrdinalMapsA
{
    /**
     * Modality positions 0 to 3 map straight to cases 1 to 4; for example, the constant at
     * position 2 yields case 3.
     */
    public static final int[] $SwitchMap$model$Modality;
    /**
     * Maps DescriptorModality positions out of order: 0 to 1, 2 to 2, 3 to 3 and 1 to 4, so the
     * constant at position 1 reaches the fourth case, not the second.
     */
    public static final int[] $SwitchMap$descriptors$DescriptorModality;

    static {
        // The array is sized from values(), so every constant has a slot. The enum needs at least
        // four constants; otherwise the store at index 3 throws ArrayIndexOutOfBoundsException,
        // which no catch clause here handles, and the class fails to initialize.
        int[] is = new int[Modality.values().length];
        try {
            // Each store sits in its own try that catches NoSuchFieldError, so an error on one
            // entry leaves that slot at 0 while the later entries are still written.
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
        $SwitchMap$model$Modality = is;
        int[] is1 = new int[DescriptorModality.values().length];
        try {
            is1[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ModalityFactory factory = DescriptorModality.factory;
            is1[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ModalityFactory factory = DescriptorModality.factory;
            is1[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ModalityFactory factory = DescriptorModality.factory;
            is1[1] = 4;
        } catch (NoSuchFieldError e) {}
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
        int[] is3 = new int[ClassKind.values().length];
        try {
            is3[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is3[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is3[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is3[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is3[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is3[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is3[6] = 7;
        } catch (NoSuchFieldError e) {}
        // The DescriptorModality table is published only after all of its stores finish. Class
        // initialization completes before other code can read the field, so readers never see a
        // partly filled table.
        $SwitchMap$descriptors$DescriptorModality = is1;
        int[] is4 = new int[DescriptorKind.values().length];
        try {
            is4[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DescriptorKind kind = DescriptorKind.CLASS;
            is4[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DescriptorKind kind = DescriptorKind.CLASS;
            is4[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DescriptorKind kind = DescriptorKind.CLASS;
            is4[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DescriptorKind kind = DescriptorKind.CLASS;
            is4[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DescriptorKind kind = DescriptorKind.CLASS;
            is4[5] = 6;
        } catch (NoSuchFieldError e) {}
        int[] is5 = new int[ProjectionKind.values().length];
        try {
            is5[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is5[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is5[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] is6 = new int[MemberKind.values().length];
        try {
            is6[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is6[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is6[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is6[3] = 4;
        } catch (NoSuchFieldError e) {}
        int[] is7 = new int[Variance.values().length];
        try {
            is7[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            is7[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            is7[0] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

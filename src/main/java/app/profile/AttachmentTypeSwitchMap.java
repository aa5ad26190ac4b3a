/*
 * Builds a lookup array sized to the number of AttachmentType values. Slot 0 is set to 1, slot 1
 * to 2, and every other slot stays 0. A NoSuchFieldError while reading AttachmentType.Photo skips
 * only that one assignment.
 */
package app.profile;

import app.links.AttachmentType;

// Switch table for AttachmentType values.
public abstract class AttachmentTypeSwitchMap {
    public static final int[] switchMap;

    static {
        int[] is = new int[AttachmentType.values().length];
        try {
            AttachmentType type = AttachmentType.Photo;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AttachmentType type = AttachmentType.Photo;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        switchMap = is;
    }
}

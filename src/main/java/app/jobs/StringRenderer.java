/*
 * Replays one of three composables that take a String, a boolean, a Composer and changed flags:
 * HomeSections.buildStringField for mode 0, AnnouncementComposables.statusChip for mode 1 and
 * ChatComposables.SectionHeader for any other mode. The Integer argument to invoke is only cast.
 */
package app.jobs;

import app.address.search.AnnouncementComposables;

import app.chat.ui.ChatComposables;

public final class StringRenderer implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final String text;
    public final boolean flag;
    public final int flags;

    public StringRenderer(String text, int flags, int mode, boolean flag) {
        this.mode = mode;
        this.text = text;
        this.flag = flag;
        this.flags = flags;
    }

    /**
     * The three-argument form always gives mode 1. The four-argument form takes mode from the
     * caller, so values above 1 reach SectionHeader.
     */
    public StringRenderer(String text, int flags, boolean flag) {
        this.mode = 1;
        this.text = text;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (i) {
            case 0:
                changed.intValue();
                // Changed flags are flags with bit 0 set, passed through U.c_2.C; for example, 2
                // becomes 3.
                HomeSections.buildStringField(this.text, this.flag, composer, U.c_2.C(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                changed.getClass();
                AnnouncementComposables.statusChip(this.text, this.flag, composer, U.c_2.C(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                changed.getClass();
                ChatComposables.SectionHeader(this.text, this.flag, composer, U.c_2.C(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}

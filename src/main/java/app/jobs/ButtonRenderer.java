/*
 * Adapts one of three composable calls to a two-argument function. invoke takes a Composer and an
 * Integer, ignores the Integer's value, and forwards the stored flags, callback and modifier to
 * the call that mode picks. Mode 0 goes to HomeSections.ApplicationsShortcutCard, mode 1 to
 * HelperComposables.discoverJobsButton, and any other value to HelperComposables.showWaitingChats.
 */
package app.jobs;

import app.home.HelperComposables;

public final class ButtonRenderer implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final int flags;
    public final kotlin.jvm.functions.Function0 callback;
    public final androidx.compose.ui.Modifier state;
    public final int flags2;

    /**
     * Parameter order differs from field order: mode comes last, and flags2 feeds only the changed
     * flags, not the target's first argument.
     */
    public ButtonRenderer(int flags, kotlin.jvm.functions.Function0 callback, androidx.compose.ui.Modifier state, int flags2, int mode) {
        this.mode = mode;
        this.flags = flags;
        this.callback = callback;
        this.state = state;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                // flags2 with its lowest bit set is passed through U.c_2.C to form the
                // changed-flags argument, so flags2 = 4 goes in as 5 and flags2 = 5 stays 5.
                int changedFlags = U.c_2.C(this.flags2 | 1);
                HomeSections.ApplicationsShortcutCard(this.flags, this.callback, this.state, composer, changedFlags, 0);
                return kotlin.Unit.INSTANCE;
            case 1:
                int changedFlags2 = U.c_2.C(this.flags2 | 1);
                HelperComposables.discoverJobsButton(this.flags, this.callback, this.state, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags3 = U.c_2.C(this.flags2 | 1);
                HelperComposables.showWaitingChats(this.flags, this.callback, this.state, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}

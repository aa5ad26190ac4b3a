/*
 * Holds the arguments for one of six composable calls in four Object slots plus two ints, and
 * makes that call when invoked with a Composer. What each slot holds depends on mode: callback
 * holds a hint String in mode 3 and an ImageVector in the default branch, and callback2 holds text
 * in mode 2. The two ints trade roles. Modes 0 and 3 derive the changed flags from flags2, while
 * the other branches derive them from flags and pass flags2 as a trailing argument.
 */
package app.jobs;

import app.address.search.ScreenOptions;
import app.address.search.SealsKt;

import app.rating.CancelScreens;

import app.onboarding.OnboardingComponents;

import app.chat.ui.ExperienceIcons;

import app.job.JobDetailScreen;

import io.miletec.app.data.dto.JobDto;
import io.miletec.app.ui.screens.home.employer.FixedJobPending;

public final class ScreenPropertyRenderer implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final int flags;
    public final Object first;
    public final Object callback2;
    public final Object callback;
    public final Object state;
    public final int flags2;

    /**
     * Fixes mode 0. flags is forwarded as FixedJobPendingCard's second argument, and flags2
     * supplies the changed flags.
     */
    public ScreenPropertyRenderer(FixedJobPending pendingJob, int flags, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 callback2, androidx.compose.ui.Modifier modifier, int flags2) {
        this.mode = 0;
        this.first = pendingJob;
        this.flags = flags;
        this.callback = callback;
        this.callback2 = callback2;
        this.state = modifier;
        this.flags2 = flags2;
    }

    /**
     * Fixes mode 3. first and hint reach renderDescriptionField as its two String arguments, and
     * onChange as its Function1.
     */
    public ScreenPropertyRenderer(String first, String hint, kotlin.jvm.functions.Function1 onChange, int flags, kotlin.jvm.functions.Function1 onDone, int flags2) {
        this.mode = 3;
        this.first = first;
        this.callback = hint;
        this.callback2 = onChange;
        this.flags = flags;
        this.state = onDone;
        this.flags2 = flags2;
    }

    /**
     * General form for any mode. Nothing here checks that the Objects match the casts the chosen
     * branch performs, so a mismatch throws ClassCastException at invoke.
     */
    public ScreenPropertyRenderer(Object first, Object callback, Object callback2, Object state, int flags, int flags2, int mode) {
        this.mode = mode;
        this.first = first;
        this.callback = callback;
        this.callback2 = callback2;
        this.state = state;
        this.flags = flags;
        this.flags2 = flags2;
    }

    /**
     * Fixes mode 2. text goes to callback2 and callback to callback, which is how the mode-2
     * branch reads them back.
     */
    public ScreenPropertyRenderer(androidx.compose.ui.graphics.vector.ImageVector icon, String text, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function0 callback, int flags, int flags2) {
        this.mode = 2;
        this.first = icon;
        this.callback2 = text;
        this.state = modifier;
        this.callback = callback;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                int changedFlags = U.c_2.C(this.flags2 | 1);
                HomeSections.FixedJobPendingCard((FixedJobPending) this.first, this.flags, (kotlin.jvm.functions.Function0) this.callback, (kotlin.jvm.functions.Function0) this.callback2, (androidx.compose.ui.Modifier) this.state, composer, changedFlags, 0);
                return kotlin.Unit.INSTANCE;
            case 1:
                int changedFlags2 = U.c_2.C(this.flags | 1);
                // flags2 follows the derived changed flags as a trailing int; for example, flags 8
                // and flags2 1 pass U.c_2.C(9) and then 1.
                CancelScreens.CancelBookingSheet((String) this.first, (kotlin.jvm.functions.Function0) this.callback, (kotlin.jvm.functions.Function0) this.callback2, (kotlin.jvm.functions.Function0) this.state, composer, changedFlags2, this.flags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                int changedFlags3 = U.c_2.C(this.flags | 1);
                JobDetailScreen.buildDetailsRow((androidx.compose.ui.graphics.vector.ImageVector) this.first, (String) this.callback2, (androidx.compose.ui.Modifier) this.state, (kotlin.jvm.functions.Function0) this.callback, composer, changedFlags3, this.flags2);
                return kotlin.Unit.INSTANCE;
            case 3:
                int changedFlags4 = U.c_2.C(this.flags2 | 1);
                OnboardingComponents.renderDescriptionField((String) this.first, (String) this.callback, (kotlin.jvm.functions.Function1) this.callback2, composer, changedFlags4);
                return kotlin.Unit.INSTANCE;
            case 4:
                int changedFlags5 = U.c_2.C(this.flags | 1);
                ExperienceIcons.buildJobCard((JobDto) this.first, (kotlin.jvm.functions.Function0) this.callback, (kotlin.jvm.functions.Function0) this.callback2, (kotlin.jvm.functions.Function0) this.state, composer, changedFlags5, this.flags2);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags6 = U.c_2.C(this.flags | 1);
                // Default branch: first must be a String, callback an ImageVector and callback2 a
                // ScreenOptions.
                SealsKt.SealChip((String) this.first, (androidx.compose.ui.graphics.vector.ImageVector) this.callback, (ScreenOptions) this.callback2, (androidx.compose.ui.Modifier) this.state, composer, changedFlags6, this.flags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}

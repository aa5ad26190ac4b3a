/*
 * Packs the arguments of one of four composable calls into one two-argument function and replays
 * them when invoked with a Composer. The three Object slots and the shared flagA, flagB, callback
 * and flags fields serve all modes, and what they mean depends on which constructor ran. invoke
 * switches on mode, casts the slots back, sets the lowest bit of flags and passes the result
 * through U.c_2.C before calling the target. The Integer argument is cast, but its value is not
 * used.
 */
package app.jobs;

import app.address.search.FilterSelection;

import app.job.JobDetailScreen;

import app.onboarding.OnboardingComponents;

import app.ui.trust.TrustLevelUiKt;

/**
 * Each constructor fixes mode by its parameter types. Mode 0 takes three kotlin.jvm.functions.Function0, mode 1 takes
 * Strings and a Double, mode 2 takes a label, androidx.compose.ui.graphics.vector.ImageVector and androidx.compose.ui.Modifier, and mode 3 takes a
 * FilterSelection and two kotlin.jvm.functions.Function1. invoke casts first, second and third back to those types.
 */
public final class ComposeScreenInvoker implements kotlin.jvm.functions.Function2 {
    public final int mode;
    /**
     * Changed-flags value given at construction; because it is final, every invoke derives the
     * same value from it.
     */
    public final int flags;
    /**
     * Held as Object so one field serves all four modes; each constructor sets mode together with
     * typed parameters, so the casts in invoke match what was stored.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * flagA and flagB are passed by position. In mode 2, flagA becomes renderSelectableChip's
     * second argument and flagB its fourth, with callback between them.
     */
    public final boolean flagA;
    public final boolean flagB;

    public ComposeScreenInvoker(boolean flagA, boolean flagB, kotlin.jvm.functions.Function0 callback, kotlin.jvm.functions.Function0 first, kotlin.jvm.functions.Function0 second, kotlin.jvm.functions.Function0 third, int flags) {
        this.mode = 0;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    /**
     * second is a boxed Double, so a null value is stored and forwarded as is rather than being
     * unboxed here.
     */
    public ComposeScreenInvoker(boolean flagA, String first, boolean flagB, Double second, String third, kotlin.jvm.functions.Function0 callback, int flags) {
        this.mode = 1;
        this.flagA = flagA;
        this.first = first;
        this.flagB = flagB;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    public ComposeScreenInvoker(boolean flagA, boolean flagB, String first, androidx.compose.ui.graphics.vector.ImageVector second, androidx.compose.ui.Modifier third, kotlin.jvm.functions.Function0 callback, int flags) {
        this.mode = 2;
        this.flagA = flagA;
        this.flagB = flagB;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    public ComposeScreenInvoker(FilterSelection first, boolean flagA, boolean flagB, kotlin.jvm.functions.Function1 second, kotlin.jvm.functions.Function1 third, kotlin.jvm.functions.Function0 callback, int flags) {
        this.mode = 3;
        this.first = first;
        this.flagA = flagA;
        this.flagB = flagB;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Any mode other than 0, 1 or 2 takes the default branch; among the constructors, only the
        // mode-3 one leads there.
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Example: flags 0 becomes 1 and flags 6 becomes 7; the OR leaves an odd value
                // unchanged.
                int changedFlags = U.c_2.C(this.flags | 1);
                // callback is passed third, ahead of the three stored Function0 values, which keep
                // their construction order.
                HomeSections.buildSection(this.flagA, this.flagB, this.callback, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags2 = U.c_2.C(this.flags | 1);
                JobDetailScreen.ApplyActionSection(this.flagA, (String) this.first, this.flagB, (Double) this.second, (String) this.third, this.callback, composer2, changedFlags2);
                return kotlin.Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags3 = U.c_2.C(this.flags | 1);
                String label = (String) this.first;
                androidx.compose.ui.graphics.vector.ImageVector icon = (androidx.compose.ui.graphics.vector.ImageVector) this.second;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.third;
                kotlin.jvm.functions.Function0 callback = this.callback;
                // The argument order differs from field order: label, flagA, callback, flagB,
                // icon, modifier, then the derived flags and a trailing 0.
                OnboardingComponents.renderSelectableChip(label, this.flagA, callback, this.flagB, icon, modifier, composer3, changedFlags3, 0);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags4 = U.c_2.C(this.flags | 1);
                kotlin.jvm.functions.Function1 thirdHandler = (kotlin.jvm.functions.Function1) this.third;
                kotlin.jvm.functions.Function0 lastCallback = this.callback;
                // second and third are passed in their stored order, so swapping the two kotlin.jvm.functions.Function1
                // handlers at construction swaps them here too.
                TrustLevelUiKt.levelPickerDialog((FilterSelection) this.first, this.flagA, this.flagB, (kotlin.jvm.functions.Function1) this.second, thirdHandler, lastCallback, composer4, changedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
}

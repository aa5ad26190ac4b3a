package app.jobs;

import app.address.search.ScreenOptions;
import app.address.search.SealsKt;

import app.rating.CancelScreens;

import app.onboarding.OnboardingComponents;

import app.chat.ui.ExperienceIcons;

import app.details.JobDetailsScreen;

import io.miletec.app.data.dto.JobDto;
import io.miletec.app.ui.screens.home.employer.FixedJobPending;

/**
 * Field names do not match their content in every mode. In mode 3 callback holds a hint String,
 * and in mode 2 callback2 holds the text. Each constructor must store values where its mode reads
 * them.
 */
public final class ScreenPropertyRenderer implements h5.n_2 {
    public final int mode;
    public final int flags;
    public final Object first;
    public final Object callback2;
    public final Object callback;
    public final Object state;
    public final int flags2;

    /**
     * Always mode 0. This mode sets bit 0 on flags2 and passes flags through as a plain argument.
     */
    public ScreenPropertyRenderer(FixedJobPending pendingJob, int flags, h5.a_2 callback, h5.a_2 callback2, g0.r_2 modifier, int flags2) {
        this.mode = 0;
        this.first = pendingJob;
        this.flags = flags;
        this.callback = callback;
        this.callback2 = callback2;
        this.state = modifier;
        this.flags2 = flags2;
    }

    /**
     * Always mode 3. Like mode 0, flags2 gets bit 0 and flags passes unchanged, here placed
     * between onChange and onDone.
     */
    public ScreenPropertyRenderer(String first, String hint, h5.k_2 onChange, int flags, h5.k_2 onDone, int flags2) {
        this.mode = 3;
        this.first = first;
        this.callback = hint;
        this.callback2 = onChange;
        this.flags = flags;
        this.state = onDone;
        this.flags2 = flags2;
    }

    /**
     * General form for modes 1, 4 and others. These set bit 0 on flags and pass flags2 unchanged
     * as the last argument, which is the reverse of modes 0 and 3.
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
     * Always mode 2, which handles flags and flags2 the same way as mode 1.
     */
    public ScreenPropertyRenderer(t0.f_2 icon, String text, g0.r_2 modifier, h5.a_2 callback, int flags, int flags2) {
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
        U.m_2 composer = (U.m_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (i) {
            case 0:
                int changedFlags = U.c_2.C(this.flags2 | 1);
                HomeSections.buildPendingJob((FixedJobPending) this.first, this.flags, (h5.a_2) this.callback, (h5.a_2) this.callback2, (g0.r_2) this.state, composer, changedFlags);
                return S4.B_2.a;
            case 1:
                // For example, with flags 2 and flags2 8, U.c_2.C receives 3 and 8 goes through as
                // the final argument.
                int changedFlags2 = U.c_2.C(this.flags | 1);
                CancelScreens.CancelBookingSheet((String) this.first, (h5.a_2) this.callback, (h5.a_2) this.callback2, (h5.a_2) this.state, composer, changedFlags2, this.flags2);
                return S4.B_2.a;
            case 2:
                int changedFlags3 = U.c_2.C(this.flags | 1);
                JobDetailsScreen.buildDetailsRow((t0.f_2) this.first, (String) this.callback2, (g0.r_2) this.state, (h5.a_2) this.callback, composer, changedFlags3, this.flags2);
                return S4.B_2.a;
            case 3:
                int changedFlags4 = U.c_2.C(this.flags2 | 1);
                OnboardingComponents.renderDescriptionField((String) this.first, (String) this.callback, (h5.k_2) this.callback2, this.flags, (h5.k_2) this.state, composer, changedFlags4);
                return S4.B_2.a;
            case 4:
                int changedFlags5 = U.c_2.C(this.flags | 1);
                ExperienceIcons.buildJobCard((JobDto) this.first, (h5.a_2) this.callback, (h5.a_2) this.callback2, (h5.a_2) this.state, composer, changedFlags5, this.flags2);
                return S4.B_2.a;
            default:
                int changedFlags6 = U.c_2.C(this.flags | 1);
                SealsKt.SealChip((String) this.first, (t0.f_2) this.callback, (ScreenOptions) this.callback2, (g0.r_2) this.state, composer, changedFlags6, this.flags2);
                return S4.B_2.a;
        }
    }
}

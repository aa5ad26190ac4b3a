package app.jobs;

import app.address.search.FilterSelection;

import app.job.JobDetailScreen;

import app.onboarding.OnboardingComponents;

import app.ui.trust.TrustLevelUiKt;

/**
 * Each constructor fixes mode by its parameter types. Mode 0 takes three h5.a_2, mode 1 takes
 * Strings and a Double, mode 2 takes a label, t0.f_2 and g0.r_2, and mode 3 takes a
 * FilterSelection and two h5.k_2. invoke casts first, second and third back to those types.
 */
public final class ComposeScreenInvoker implements h5.n_2 {
    public final int mode;
    public final int flags;
    public final Object first;
    public final Object second;
    public final Object third;
    public final h5.a_2 callback;
    public final boolean flagA;
    public final boolean flagB;

    public ComposeScreenInvoker(boolean flagA, boolean flagB, h5.a_2 callback, h5.a_2 first, h5.a_2 second, h5.a_2 third, int flags) {
        this.mode = 0;
        this.flagA = flagA;
        this.flagB = flagB;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
    }

    public ComposeScreenInvoker(boolean flagA, String first, boolean flagB, Double second, String third, h5.a_2 callback, int flags) {
        this.mode = 1;
        this.flagA = flagA;
        this.first = first;
        this.flagB = flagB;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    public ComposeScreenInvoker(boolean flagA, boolean flagB, String first, t0.f_2 second, g0.r_2 third, h5.a_2 callback, int flags) {
        this.mode = 2;
        this.flagA = flagA;
        this.flagB = flagB;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.flags = flags;
    }

    public ComposeScreenInvoker(FilterSelection first, boolean flagA, boolean flagB, h5.k_2 second, h5.k_2 third, h5.a_2 callback, int flags) {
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
        switch (this.mode) {
            case 0:
                // changedArg must be a non-null Integer or unboxing throws. Its value is otherwise
                // unused, and only the stored flags are forwarded.
                U.m_2 composer = (U.m_2) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 is forced on before U.c_2.C. For example, stored flags 6 become 7, while 7
                // stays 7.
                int changedFlags = U.c_2.C(this.flags | 1);
                HomeSections.buildSection(this.flagA, this.flagB, this.callback, (h5.a_2) this.first, (h5.a_2) this.second, (h5.a_2) this.third, composer, changedFlags);
                return S4.B_2.a;
            case 1:
                U.m_2 composer2 = (U.m_2) composerArg;
                ((Integer) changedArg).intValue();
                int changedFlags2 = U.c_2.C(this.flags | 1);
                JobDetailScreen.ApplyActionSection(this.flagA, (String) this.first, this.flagB, (Double) this.second, (String) this.third, this.callback, composer2, changedFlags2);
                return S4.B_2.a;
            case 2:
                U.m_2 composer3 = (U.m_2) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags3 = U.c_2.C(this.flags | 1);
                String label = (String) this.first;
                t0.f_2 icon = (t0.f_2) this.second;
                g0.r_2 modifier = (g0.r_2) this.third;
                h5.a_2 callback = this.callback;
                OnboardingComponents.renderSelectableChip(this.flagA, this.flagB, label, icon, modifier, callback, composer3, changedFlags3);
                return S4.B_2.a;
            default:
                U.m_2 composer4 = (U.m_2) composerArg;
                ((Integer) changedArg).getClass();
                int changedFlags4 = U.c_2.C(this.flags | 1);
                h5.k_2 thirdHandler = (h5.k_2) this.third;
                h5.a_2 lastCallback = this.callback;
                // second and third are passed in their stored order, so swapping the two h5.k_2
                // handlers at construction swaps them here too.
                TrustLevelUiKt.levelPickerDialog((FilterSelection) this.first, this.flagA, this.flagB, (h5.k_2) this.second, thirdHandler, lastCallback, composer4, changedFlags4);
                return S4.B_2.a;
        }
    }
}

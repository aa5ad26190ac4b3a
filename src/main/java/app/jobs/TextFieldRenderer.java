package app.jobs;

import app.home.HelperComposables;

import app.onboarding.OnboardingComponents;

/**
 * Mode 0 builds the text field, 1 a helper info row, and any other value a benefit row. All three
 * receive the same style, label and callback.
 */
public final class TextFieldRenderer implements h5.n_2 {
    public final int mode;
    public final t0.f_2 style;
    public final String label;
    public final h5.a_2 callback;
    public final int flags;

    /**
     * flags precedes mode and both are ints, so a swapped pair compiles and picks a different mode
     * and flags.
     */
    public TextFieldRenderer(int flags, int mode, h5.a_2 callback, String label, t0.f_2 style) {
        this.mode = mode;
        this.style = style;
        this.label = label;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        U.m_2 composer = (U.m_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                int changedFlags = U.c_2.C(this.flags | 1);
                HomeSections.buildTextField(this.style, this.label, this.callback, composer, changedFlags);
                return S4.B_2.a;
            case 1:
                int changedFlags2 = U.c_2.C(this.flags | 1);
                HelperComposables.HelperInfoRow(this.style, this.label, this.callback, composer, changedFlags2);
                return S4.B_2.a;
            default:
                int changedFlags3 = U.c_2.C(this.flags | 1);
                OnboardingComponents.renderBenefitRow(this.style, this.label, this.callback, composer, changedFlags3);
                return S4.B_2.a;
        }
    }
}

/*
 * Replays a composable that takes an icon, a label and a callback: HomeSections.buildTextField for
 * mode 0 and HelperComposables.HelperInfoRow for mode 1. Any other mode calls
 * OnboardingComponents.renderBenefitRow with the label and null, leaving style and callback out.
 * The Integer argument to invoke is cast but not read.
 */
package app.jobs;

import app.home.HelperComposables;

import app.onboarding.OnboardingComponents;

public final class TextFieldRenderer implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final androidx.compose.ui.graphics.vector.ImageVector style;
    public final String label;
    public final kotlin.jvm.functions.Function0 callback;
    public final int flags;

    /**
     * Parameter order is flags, mode, callback, label, style, and style holds an ImageVector that
     * the first two modes pass first.
     */
    public TextFieldRenderer(int flags, int mode, kotlin.jvm.functions.Function0 callback, String label, androidx.compose.ui.graphics.vector.ImageVector style) {
        this.mode = mode;
        this.style = style;
        this.label = label;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                int changedFlags = U.c_2.C(this.flags | 1);
                HomeSections.buildTextField(this.style, this.label, this.callback, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int changedFlags2 = U.c_2.C(this.flags | 1);
                HelperComposables.HelperInfoRow(this.style, this.label, this.callback, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags3 = U.c_2.C(this.flags | 1);
                // null goes in the position where the other modes pass callback; the label comes
                // first on this path.
                OnboardingComponents.renderBenefitRow(this.label, null, composer, changedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}

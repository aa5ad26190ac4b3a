/*
 * Composable body for two fixed placeholders chosen by index. Index 0 calls Dividers.INSTANCE.draw
 * with default-style arguments. Any other index passes the localized "onboard.bio.placeholder"
 * string, the muted color and 14 sp to H3_2.b. Both branches first check the incoming changed
 * flags: when the low two bits equal 2 and the composer reports skipping, they skip to the group
 * end and emit nothing.
 */
package app.onboarding;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import app.material.Dividers;
import Q.H3_2;
import app.theme.AppColors;
import app.util.StringResources;
import app.util.TextStyles;

public final class OnboardingPlaceholder implements Function2 {

    public static final OnboardingPlaceholder DIVIDER = new OnboardingPlaceholder(0);

    public static final OnboardingPlaceholder BIO_PLACEHOLDER = new OnboardingPlaceholder(1);

    /**
     * Only 0 and non-zero matter: 0 selects the divider, and every other value selects the bio
     * placeholder.
     */
    public final int index;

    public OnboardingPlaceholder(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        Composer composer;
        switch (index) {
            case 0:
                composer = (Composer) obj;
                // Both conditions must hold to skip; otherwise the divider call runs even when the
                // composer could skip.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Dividers.INSTANCE.draw(null, 0.0f, 0.0f, null, 0L, composer, 196608);
                }
                return Unit.INSTANCE;
            default:
                composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    H3_2.b(StringResources.stringResource("onboard.bio.placeholder", composer), null, AppColors.getMuted(), TextStyles.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
                }
                return Unit.INSTANCE;
        }
    }
}

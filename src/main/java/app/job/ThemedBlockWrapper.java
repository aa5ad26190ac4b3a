/*
 * Holds two strings, a flag, a callback and a changed mask, and each invoke passes them with the
 * given Composer to one of three composables picked by mode. Mode 0 calls
 * JobDetailScreen.JobDetailsPanel, mode 1 calls AppIconsKt.ProfileAvatar, and any other value
 * calls ReferralComposablesKt.showLinkCard. All three take the same argument order, so one field
 * layout serves every mode.
 */
package app.job;

import app.profile.ReferralComposablesKt;
import app.rating.AppIconsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import U.c_2;
import kotlin.Unit;

public final class ThemedBlockWrapper implements Function2 {
    /**
     * Any value other than 0 or 1, negatives included, selects showLinkCard.
     */
    public final int mode;
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final Function0 content;
    public final int changed;

    public ThemedBlockWrapper(String title, String subtitle, boolean enabled, Function0 content, int changed, int mode) {
        this.mode = mode;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Each branch sets bit 0 of the stored mask before c_2.updateChangedFlags; for
                // example, changed 2 goes in as 3.
                int updatedChanged = c_2.updateChangedFlags(this.changed | 1);
                JobDetailScreen.JobDetailsPanel(this.title, this.subtitle, this.enabled, this.content, composer, updatedChanged);
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedChanged2 = c_2.updateChangedFlags(this.changed | 1);
                AppIconsKt.ProfileAvatar(this.title, this.subtitle, this.enabled, this.content, composer2, updatedChanged2);
                break;
            default:
                Composer composer3 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updatedChanged3 = c_2.updateChangedFlags(this.changed | 1);
                ReferralComposablesKt.showLinkCard(this.title, this.subtitle, this.enabled, this.content, composer3, updatedChanged3);
                break;
        }
        return Unit.INSTANCE;
    }
}

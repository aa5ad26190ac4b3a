/*
 * Replays one composable call that takes two Function0 actions, with the function chosen by
 * classId. The constructor captures both actions and the changed mask. invoke sets bit 0 of
 * changed before U.c_2.C to get flags, then passes primary, secondary, the composer and flags, in
 * that order, to the selected function. The Integer argument of invoke is read, but its value is
 * not used.
 */
package app.home;

import androidx.compose.runtime.Composer;

import app.address.search.AuthScreens;
import app.availability.ui.AvailabilityScreenKt;
import app.job.JobDetailsScreen;
import app.rating.AppIconsKt;
import app.scroll.ApplicationCard;
import app.icons.DocumentIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenComposeCall implements Function2 {
    public final int classId;
    public final Function0 primaryAction;
    public final Function0 secondaryAction;
    public final int changed;

    /**
     * classId is the last parameter; primaryAction is always passed first to the callee.
     */
    public ScreenComposeCall(Function0 primaryAction, Function0 secondaryAction, int changed, int classId) {
        this.classId = classId;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        Function0 secondary = this.secondaryAction;
        Function0 primary = this.primaryAction;
        ((Integer) changedArg).intValue();
        // Worked out before the switch, so every branch sees the same flags, e.g. changed 8 gives
        // U.c_2.C(9).
        int flags = U.c_2.C(this.changed | 1);
        // Values 0 to 6 each reach a different function, 7 and 8 return Unit without composing, 9
        // and 10 both reach AvailabilityScreen, and any other value goes to conversationScreen.
        switch (classId) {
            case 0:
                HelperComposables.HomeScreen(primary, secondary, composer, flags);
                break;
            case 1:
                HelperComposables.VerifyPhotoCard(primary, secondary, composer, flags);
                break;
            case 2:
                ApplicationCard.cardContent(primary, secondary, composer, flags);
                break;
            case 3:
                AppIconsKt.ConfirmDeleteWord(primary, secondary, composer, flags);
                break;
            case 4:
                JobDetailsScreen.JobDetailsContent(primary, secondary, composer, flags);
                break;
            case 5:
                DocumentIcons.iconGroup(primary, secondary, composer, flags);
                break;
            case 6:
                ApplicationCard.cardSummary(primary, secondary, composer, flags);
                break;
            case 7:
                // AuthScreens.addNowDialog (AddPhoneDialogs.kt) is out of the build with AddPhoneContent: see README.
                break;
            case 8:
                // AuthScreens.confirmDialog (AddPhoneDialogs.kt) is out of the build with AddPhoneContent: see README.
                break;
            case 9:
                AvailabilityScreenKt.AvailabilityScreen(primary, secondary, composer, flags);
                break;
            case 10:
                AvailabilityScreenKt.AvailabilityScreen(primary, secondary, composer, flags);
                break;
            default:
                AvailabilityScreenKt.conversationScreen(primary, secondary, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}

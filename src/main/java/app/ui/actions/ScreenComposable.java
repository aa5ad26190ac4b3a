/*
 * Draws one of twenty-one composables picked by n as a Compose lambda. Each gets the same stored
 * callback, the current Composer and a value derived from the stored flags. Jobs, notifications,
 * profile, referral, availability and icon composables all share this class, so n is the whole key
 * to what gets drawn.
 */
package app.ui.actions;

import app.job.JobDetailScreen;

import app.notifications.ui.NotificationsKt;

import app.profile.ReferralComposables;

import app.profile.PunctualityUi;

import app.util.DispatchersHolder;

import app.icons.DocumentIcons;

import app.chat.ui.ExperienceIcons;

import app.util.PhoneFormatter;

import app.profile.ProfileScreenKt;

import app.rating.AppIconsKt;

import app.scroll.ApplicationCard;

import app.ui.availability.AvailabilityComposables;

public final class ScreenComposable implements kotlin.jvm.functions.Function2 {
    public ScreenComposable(kotlin.jvm.functions.Function0 callback, int flags, int n) {
        this.n = n;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The first argument must be a Composer or the cast throws ClassCastException; the second
        // argument is never read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // Every branch computes changed the same way, as U.c_2.C of flags with its lowest bit set:
        // flags 6 is passed in as 7, and flags 7 stays 7.
        int changed;
        switch (n) {
            // Changing a case number changes what every instance built with that n draws, because
            // n is stored at construction and read only here.
            case 0:
                changed = U.c_2.C(flags | 1);
                DispatchersHolder.ActionButton(callback, composer, changed);
                break;
            // Cases 1 and 2 draw the fare selection bottom sheet and its content as separate
            // composables, and cases 10 and 11 do the same for the date of birth sheet.
            case 1:
                changed = U.c_2.C(flags | 1);
                JobDetailScreen.FareSelectionBottomSheet(callback, composer, changed);
                break;
            case 2:
                changed = U.c_2.C(flags | 1);
                JobDetailScreen.FareSelectionBottomSheetContent(callback, composer, changed);
                break;
            case 3:
                changed = U.c_2.C(flags | 1);
                NotificationsKt.NotificationFilterTab(callback, composer, changed);
                break;
            case 4:
                changed = U.c_2.C(flags | 1);
                NotificationsKt.NotificationSearchBar(callback, composer, changed);
                break;
            case 5:
                changed = U.c_2.C(flags | 1);
                DispatchersHolder.ActionRow(callback, composer, changed);
                break;
            case 6:
                changed = U.c_2.C(flags | 1);
                DocumentIcons.CameraIcon(callback, composer, changed);
                break;
            case 7:
                changed = U.c_2.C(flags | 1);
                ExperienceIcons.ShareIcon(callback, composer, changed);
                break;
            case 8:
                changed = U.c_2.C(flags | 1);
                ExperienceIcons.CalendarIcon(callback, composer, changed);
                break;
            case 9:
                changed = U.c_2.C(flags | 1);
                PhoneFormatter.WhatsAppIcon(callback, composer, changed);
                break;
            case 10:
                changed = U.c_2.C(flags | 1);
                ProfileScreenKt.DateOfBirthBottomSheet(callback, composer, changed);
                break;
            case 11:
                changed = U.c_2.C(flags | 1);
                ProfileScreenKt.DateOfBirthBottomSheetContent(callback, composer, changed);
                break;
            case 12:
                changed = U.c_2.C(flags | 1);
                ProfileScreenKt.BankBottomSheetContent(callback, composer, changed);
                break;
            case 13:
                changed = U.c_2.C(flags | 1);
                PunctualityUi.ReminderSetupCard(callback, composer, changed);
                break;
            case 14:
                changed = U.c_2.C(flags | 1);
                ReferralComposables.Step1Content(callback, composer, changed);
                break;
            // Cases 14 and 15 draw the first and the second referral step.
            case 15:
                changed = U.c_2.C(flags | 1);
                ReferralComposables.Step2Content(callback, composer, changed);
                break;
            case 16:
                changed = U.c_2.C(flags | 1);
                DispatchersHolder.ActionCard(callback, composer, changed);
                break;
            case 17:
                changed = U.c_2.C(flags | 1);
                AppIconsKt.FeatureCard(callback, composer, changed);
                break;
            case 18:
                changed = U.c_2.C(flags | 1);
                ApplicationCard.CardContent(callback, composer, changed);
                break;
            case 19:
                changed = U.c_2.C(flags | 1);
                ProfileScreenKt.PendingReviewSection(callback, composer, changed);
                break;
            // Any n of 20 or more, or below 0, draws SuggestionCard.
            default:
                changed = U.c_2.C(flags | 1);
                AvailabilityComposables.SuggestionCard(callback, composer, changed);
        }
        return S4.B_2.a;
    }

    /**
     * Set once in the constructor; it alone decides which composable is drawn.
     */
    public final int n;
    public final kotlin.jvm.functions.Function0 callback;
    /**
     * Raw flags kept from construction; only the derived value reaches the composable.
     */
    public final int flags;
}

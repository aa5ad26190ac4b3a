/*
 * Replays one of several single-string composable calls for a restart: the constructor captures a
 * text, a changed mask and a variant number, and invoke, called with a Composer and an int, picks
 * the target from the variant and re-runs it with the same text. Each branch passes the Composer
 * from the first argument and the captured mask, with its lowest bit set, through U.c_2.C. Every
 * branch returns Unit.INSTANCE, so the object fits where a Function2 of Composer and Int to Unit
 * is expected.
 */
package app.job;

import app.address.search.AuthScreens;
import app.notifications.ui.NotificationsKt;
import app.rating.AppIconsKt;
import app.applications.ApplicationCard;
import kotlin.jvm.functions.Function2;
import app.util.DispatchersHolder;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.chat.ui.ChatComposables;
import app.chat.ui.ExperienceIcons;
import app.util.PhoneFormatter;

public final class ActionDispatchLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 16 each have a case, and any other value, negative
     * ones included, falls to the default branch.
     */
    public final int variant;
    public final String text;
    /**
     * Changed mask captured from the original call. It is never modified, so every invocation
     * derives the same mask from it.
     */
    public final int changed;

    public ActionDispatchLambda(String text, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.changed = changed;
    }

    /**
     * The first argument must be a Composer and the second a Number, or the casts throw
     * ClassCastException before anything is composed.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                ((Number) p2).intValue();
                // ORing in 1 sets only the lowest bit: a captured mask of 6 becomes 7, while 7
                // stays 7.
                JobDetailScreen.SectionTitle(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) p2).intValue();
                JobDetailScreen.SectionText(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ((Number) p2).intValue();
                JobDetailScreen.SectionHeader(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Number) p2).intValue();
                ExperienceIcons.StepTitle(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Number) p2).intValue();
                NotificationsKt.NotificationSectionHeader(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                ((Number) p2).intValue();
                NotificationsKt.SubtitleLabel(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                ((Number) p2).intValue();
                ApplicationCard.InfoText(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                ((Number) p2).intValue();
                DispatchersHolder.Label(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                ((Number) p2).intValue();
                AppIconsKt.showText(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                ((Number) p2).intValue();
                // Same call shape as the other branches, with the mask and the text read into
                // locals first.
                int i = this.changed;
                String label = this.text;
                PhoneFormatter.FormattedText(label, (Composer) p1, U.c_2.C(i | 1));
                return Unit.INSTANCE;
            case 10:
                ((Number) p2).intValue();
                ApplicationCard.HintText(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                ((Number) p2).intValue();
                ApplicationCard.WarningText(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                ((Number) p2).intValue();
                ApplicationCard.NoteText(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                ((Number) p2).intValue();
                ExperienceIcons.StepHint(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                ((Number) p2).intValue();
                AuthScreens.sectionTitle(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                ((Number) p2).intValue();
                ChatComposables.TipLabel(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                ((Number) p2).intValue();
                // Variant 16 repeats variant 15 and also renders TipLabel.
                ChatComposables.TipLabel(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            // Reached for any variant outside 0 to 16, which renders ChatPhotoPreview.
            default:
                ((Number) p2).intValue();
                ChatComposables.ChatPhotoPreview(this.text, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Packs the arguments of nine different composables into one Function2 so any of them can be
 * re-run with a fresh Composer. Each constructor fixes a variant and stores its values in five
 * shared slots (subject, detail, extra, onAction, flag), and a slot's type depends on the variant.
 * invoke switches on the variant, casts each slot back and forwards them in the callee's order.
 * Every branch passes the captured mask, with its lowest bit set, through U.c_2.C.
 */
package app.job;

import app.notifications.ui.NotificationsKt;
import app.profile.ProfileScreenKt;
import app.applications.ApplicationCard;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.dto.ProfileDto;
import io.miletec.app.data.dto.UserNotificationDto;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.chat.ui.ExperienceIcons;

public final class ScreenActionLambda implements Function2 {
    public final int variant;
    /**
     * subject, detail and extra are untyped because their contents change per variant. For
     * example, subject is a JobDto in variant 0, an ImageVector in variant 1 and a Function0 in
     * variant 2. A wrong pairing only surfaces as a ClassCastException in invoke.
     */
    public final Object subject;
    public final boolean flag;
    public final Object detail;
    public final Object extra;
    public final Function0 onAction;
    public final int changed;

    /**
     * Builds variant 2 for JobActionsBar. The slots are chosen so that invoke's order (onAction,
     * flag, extra, subject, detail) matches onClick, loading, onDelete, onUpgrade, onManage.
     */
    public ScreenActionLambda(Function0 onClick, boolean loading, Function0 onDelete, Function0 onUpgrade, Function0 onManage, int changed) {
        this.variant = 2;
        this.onAction = onClick;
        this.flag = loading;
        this.extra = onDelete;
        this.subject = onUpgrade;
        this.detail = onManage;
        this.changed = changed;
    }

    public ScreenActionLambda(JobDto jobDto, boolean flag, String text, Function0 callback, Function0 secondCallback, int changed) {
        this.variant = 0;
        this.subject = jobDto;
        this.flag = flag;
        this.detail = text;
        this.onAction = callback;
        this.extra = secondCallback;
        this.changed = changed;
    }

    /**
     * Only constructor that takes the variant as a parameter, so it is the only way to build
     * variant 5 (NotificationItem) or the default ProfileCard branch. subject must be a
     * UserNotificationDto or a ProfileDto to match.
     */
    public ScreenActionLambda(Object subject, boolean flag, Function0 onClick, Function0 callback, Function0 onValueChange, int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.flag = flag;
        this.onAction = onClick;
        this.extra = callback;
        // onValueChange goes to detail and callback to extra. Variant 5 and the default branch
        // both pass onAction, extra, detail in that order.
        this.detail = onValueChange;
        this.changed = changed;
    }

    /**
     * Variant 7 for OptionRow: detail holds the title, subject the hint and extra the icon.
     */
    public ScreenActionLambda(String title, String hint, androidx.compose.ui.graphics.vector.ImageVector icon, boolean flag, Function0 onClick, int changed) {
        this.variant = 7;
        this.detail = title;
        this.subject = hint;
        this.extra = icon;
        this.flag = flag;
        this.onAction = onClick;
        this.changed = changed;
    }

    /**
     * Variant 1 for ActionItem. Here subject holds the icon and extra the Modifier, unlike variant
     * 7, which keeps its icon in extra.
     */
    public ScreenActionLambda(String title, androidx.compose.ui.graphics.vector.ImageVector icon, boolean flag, Function0 onClick, androidx.compose.ui.Modifier modifier, int changed) {
        this.variant = 1;
        this.detail = title;
        this.subject = icon;
        this.flag = flag;
        this.onAction = onClick;
        this.extra = modifier;
        this.changed = changed;
    }

    /**
     * Variant 4 for SwipeableNotification. content is stored in subject as its declared type and
     * cast to Function2 when invoke passes it on.
     */
    public ScreenActionLambda(boolean flag, Function0 onClick, Function0 onDismiss, String message, c0.c_2 content, int changed) {
        this.variant = 4;
        this.flag = flag;
        this.onAction = onClick;
        this.extra = onDismiss;
        this.detail = message;
        this.subject = content;
        this.changed = changed;
    }

    /**
     * Variant 6 for ApplicationCard.TrustChecklist, with text in detail and secondText in subject.
     */
    public ScreenActionLambda(boolean flag, String text, String secondText, Function0 callback, Function0 secondCallback, int changed) {
        this.variant = 6;
        this.flag = flag;
        this.detail = text;
        this.subject = secondText;
        this.onAction = callback;
        this.extra = secondCallback;
        this.changed = changed;
    }

    /**
     * Variant 3 for ExperienceIcons.StepScaffold, keeping the Modifier in subject and secondText
     * in extra.
     */
    public ScreenActionLambda(androidx.compose.ui.Modifier modifier, boolean flag, String text, String secondText, Function0 callback, int changed) {
        this.variant = 3;
        this.subject = modifier;
        this.flag = flag;
        this.detail = text;
        this.extra = secondText;
        this.onAction = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                JobDetailScreen.JobHero((JobDto) this.subject, this.flag, (String) this.detail, (Function0) this.onAction, (Function0) this.extra, composer, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Number) p2).intValue();
                // The mask and the title are read into locals; the call otherwise has the same
                // shape as the other branches.
                int i = this.changed;
                String title = (String) this.detail;
                JobDetailScreen.ActionItem(title, (androidx.compose.ui.graphics.vector.ImageVector) this.subject, this.flag, (Function0) this.onAction, (androidx.compose.ui.Modifier) this.extra, (Composer) composer2, U.c_2.C(i | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                ((Number) p2).intValue();
                // onAction is already a Function0 field, so only the untyped slots need casts.
                JobDetailScreen.JobActionsBar(this.onAction, this.flag, (Function0) this.extra, (Function0) this.subject, (Function0) this.detail, (Composer) composer3, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                ((Number) p2).intValue();
                ExperienceIcons.StepScaffold((androidx.compose.ui.Modifier) this.subject, (boolean) this.flag, (String) this.detail, (String) this.extra, (Function0) this.onAction, (Composer) composer4, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) p1;
                ((Number) p2).intValue();
                NotificationsKt.SwipeableNotification(this.flag, (Function0) this.onAction, (Function0) this.extra, (String) this.detail, (Function2) (c0.c_2) this.subject, (Composer) composer5, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) p1;
                ((Number) p2).intValue();
                NotificationsKt.NotificationItem((UserNotificationDto) this.subject, this.flag, (Function0) this.onAction, (Function0) this.extra, (Function0) this.detail, (Composer) composer6, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) p1;
                ((Number) p2).intValue();
                ApplicationCard.TrustChecklist(this.flag, (String) this.detail, (String) this.subject, (Function0) this.onAction, (Function0) this.extra, (Composer) composer7, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) p1;
                ((Number) p2).intValue();
                JobDetailScreen.OptionRow((String) this.detail, (String) this.subject, (androidx.compose.ui.graphics.vector.ImageVector) this.extra, this.flag, (Function0) this.onAction, (Composer) composer8, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            // Any variant not in 0 to 7 lands here and renders ProfileCard.
            default:
                Composer composer9 = (Composer) p1;
                ((Number) p2).intValue();
                ProfileScreenKt.ProfileCard((ProfileDto) this.subject, this.flag, (Function0) this.onAction, (Function0) this.extra, (Function0) this.detail, (Composer) composer9, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

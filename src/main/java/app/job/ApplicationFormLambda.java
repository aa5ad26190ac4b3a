/*
 * Holds the arguments of one of two large composable calls so they can be re-run with a new
 * Composer. Each constructor fixes the variant and spreads its arguments over shared fields, so
 * the same field carries different types per variant, and invoke casts them back by variant. Both
 * branches pass the first changed mask with its lowest bit set and the second mask without that
 * bit, each through U.c_2.C.
 */
package app.job;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import io.miletec.app.data.dto.ApplicationDto;
import io.miletec.app.data.dto.ProfileDto;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import app.chat.ui.ChatComposables;

public final class ApplicationFormLambda implements Function2 {
    public final int variant;
    /**
     * Holds an ApplicationDto for variant 0 and a job id string for variant 1. The secondary field
     * likewise holds a ProfileDto or a job title.
     */
    public final Object primary;
    public final Object secondary;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    /**
     * The three extras are Function0 callbacks in variant 0 (close, fee summary, clear
     * notifications) and the whatsappPhone, email and phone strings in variant 1, so they are
     * typed Object.
     */
    public final Object firstExtra;
    public final Object secondExtra;
    public final Object thirdExtra;
    /**
     * Holds a Function0 in variant 0 and the Function2 content block in variant 1; the common
     * supertype Function lets one field serve both.
     */
    public final Function trailingFunction;
    public final int changed;
    /**
     * Second changed mask, passed on unchanged apart from going through U.c_2.C.
     */
    public final int changed1;

    public ApplicationFormLambda(ApplicationDto application, ProfileDto profile, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, Function0 onRetry, Function0 onOpenChat, Function0 onOpenProfile, Function0 onClose, Function0 onShowFeeSummary, Function0 onClearAllNotifications, Function0 onMarkAllNotificationsRead, int changed, int changed1) {
        this.variant = 0;
        this.primary = application;
        this.secondary = profile;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.firstAction = onRetry;
        this.secondAction = onOpenChat;
        this.thirdAction = onOpenProfile;
        this.firstExtra = onClose;
        this.secondExtra = onShowFeeSummary;
        this.thirdExtra = onClearAllNotifications;
        this.trailingFunction = onMarkAllNotificationsRead;
        this.changed = changed;
        this.changed1 = changed1;
    }

    /**
     * Argument order differs from field order: whatsappPhone and email land in firstExtra and
     * secondExtra before thirdFlag is set, and phone goes to thirdExtra.
     */
    public ApplicationFormLambda(String jobId, String jobTitle, boolean firstFlag, boolean secondFlag, String whatsappPhone, String email, boolean thirdFlag, String phone, boolean fourthFlag, Function0 onNavigateBack, Function0 onReport, Function0 onBack, Function2 content, int changed, int changed1) {
        this.variant = 1;
        this.primary = jobId;
        this.secondary = jobTitle;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstExtra = whatsappPhone;
        this.secondExtra = email;
        this.thirdFlag = thirdFlag;
        this.thirdExtra = phone;
        this.fourthFlag = fourthFlag;
        this.firstAction = onNavigateBack;
        this.secondAction = onReport;
        this.thirdAction = onBack;
        this.trailingFunction = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        switch (this.variant) {
            case 0:
                ((Number) p2).intValue();
                JobDetailScreen.ApplicationFormView((ApplicationDto) this.primary, (ProfileDto) this.secondary, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.firstAction, this.secondAction, this.thirdAction, (Function0) this.firstExtra, (Function0) this.secondExtra, (Function0) this.thirdExtra, (Function0) this.trailingFunction, composer, U.c_2.C(this.changed | 1), U.c_2.C(this.changed1));
                return Unit.INSTANCE;
            // Any variant other than 0 reaches this branch, but only the second constructor
            // produces one, with the value 1.
            default:
                ((Number) p2).intValue();
                ChatComposables.ChatHeader((String) this.primary, (String) this.secondary, this.firstFlag, this.secondFlag, (String) this.firstExtra, (String) this.secondExtra, this.thirdFlag, (String) this.thirdExtra, this.fourthFlag, this.firstAction, this.secondAction, this.thirdAction, (Function2) this.trailingFunction, composer, U.c_2.C(this.changed | 1), U.c_2.C(this.changed1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Stores one composable call's arguments in three untyped slots (callback, subject and payload)
 * plus a changed mask, and replays the call with a Composer in invoke. classId picks which of
 * nineteen branches runs and how each slot is cast; the constructors differ only in the order in
 * which they fill the slots. A slot whose value does not match the cast its case applies throws
 * ClassCastException on invoke, so the classId and the constructor a caller uses must agree.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import app.address.search.AnnouncementComposables;
import app.address.search.AuthScreens;
import app.seals.JobStatusStyle;
import app.address.search.FilterSelection;
import app.address.search.HomeContentKt;
import app.address.search.UndoData;
import app.auth.AuthViewModel;
import app.availability.ui.AvailabilityScreenKt;
import app.chat.ui.ChatComposables;
import app.helpers.SearchScreenKt;
import app.seldazo.EmployerTip;
import app.items.ItemComposables;
import app.job.JobDetailScreen;
import app.model.ItemModel;
import io.miletec.app.data.dto.ProfileDto;
import app.seals.JobCardKt;
import app.scroll.ApplicationCard;
import app.ui.trust.TrustLevelUiKt;

import io.miletec.app.data.service.AnnouncementRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MultiComposeCall implements Function2 {
    public final int classId;
    public final Object callback;
    public final Object payload;
    public final Object subject;
    public final int changed;

    /**
     * The only constructor that fixes classId, to 5. Its order matches case 5, which reads
     * callback and subject as Function0 and payload as String.
     */
    public MultiComposeCall(Function0 callback, String payload, Function0 subject, int changed) {
        this.classId = 5;
        this.callback = callback;
        this.payload = payload;
        this.subject = subject;
        this.changed = changed;
    }

    /**
     * Java chooses among these overloads by the declared types of the arguments, taking the most
     * specific one that fits, so the same three values can land in different slots. This one puts
     * the first argument in payload, matching e.g. case 4, which reads payload as ItemModel.
     */
    public MultiComposeCall(Object payload, Function0 callback, Function0 subject, int changed, int classId) {
        this.classId = classId;
        this.payload = payload;
        this.callback = callback;
        this.subject = subject;
        this.changed = changed;
    }

    /**
     * The first argument becomes subject and the third becomes payload; e.g. case 8 reads subject
     * as FilterSelection, payload as Function1 and callback as Function0.
     */
    public MultiComposeCall(Object subject, Function0 callback, Object payload, int changed, int classId) {
        this.classId = classId;
        this.subject = subject;
        this.callback = callback;
        this.payload = payload;
        this.changed = changed;
    }

    /**
     * Callback comes last here; case 12 fits this shape, with Strings in subject and payload.
     */
    public MultiComposeCall(Object subject, Object payload, Function0 callback, int changed, int classId) {
        this.classId = classId;
        this.subject = subject;
        this.payload = payload;
        this.callback = callback;
        this.changed = changed;
    }

    /**
     * Fully untyped form, needed where callback is not a Function0. For example, case 2 expects
     * callback Double, subject String and payload Modifier, so new MultiComposeCall(price, label,
     * modifier, changed, 2) fills them in that order.
     */
    public MultiComposeCall(Object callback, Object subject, Object payload, int changed, int classId) {
        this.classId = classId;
        this.callback = callback;
        this.subject = subject;
        this.payload = payload;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        Object payload = this.payload;
        Object subject = this.subject;
        Object callback = this.callback;
        // Computed once before branching: bit 0 of changed is set, e.g. 2 becomes 3, and the
        // result of U.c_2.C is the flags for whichever callee runs.
        int flags = U.c_2.C(this.changed | 1);
        switch (classId) {
            case 0:
                HelperComposables.ActionButtons((Function0) callback, (Function0) subject, (Modifier) payload, composer, flags);
                break;
            case 1:
                JobDetailScreen.ContactActionButton((String) subject, (Modifier) payload, (Function0) callback, composer, flags);
                break;
            case 2:
                JobDetailScreen.PriceText((Double) callback, (String) subject, (Modifier) payload, composer, flags);
                break;
            case 3:
                ApplicationCard.labeledSection((Function1) payload, (Function0) callback, (Function0) subject, composer, flags);
                break;
            case 4:
                ItemComposables.ItemActions((ItemModel) payload, (Function0) callback, (Function0) subject, composer, flags);
                break;
            case 5:
                ApplicationCard.cardBody((Function0) callback, (String) payload, (Function0) subject, composer, flags);
                break;
            case 6:
                ApplicationCard.cardHeader((ProfileDto) callback, (Function1) subject, (Function1) payload, composer, flags);
                break;
            case 7:
                ApplicationCard.cardStatus((String) callback, (String) subject, (Modifier) payload, composer, flags);
                break;
            case 8:
                SearchScreenKt.ActiveFiltersBar((FilterSelection) subject, (Function1) payload, (Function0) callback, composer, flags);
                break;
            case 9:
                // Cases 9 and 15 pass one more trailing int, always 0.
                AnnouncementComposables.announcementItem((AnnouncementRow) callback, (String) subject, (Modifier) payload, composer, flags, 0);
                break;
            case 10:
                // subject is passed through as a plain Object, without a cast.
                TrustLevelUiKt.selectableOptions((List) callback, subject, (Function1) payload, composer, flags);
                break;
            case 11:
                ChatComposables.TipDialog((EmployerTip) subject, (Function0) callback, (Modifier) payload, composer, flags);
                break;
            case 12:
                HomeContentKt.CategoryHeader((String) subject, (String) payload, (Function0) callback, composer, flags);
                break;
            case 13:
                JobCardKt.StatusChip((String) callback, (androidx.compose.ui.graphics.vector.ImageVector) subject, (JobStatusStyle) payload, composer, flags);
                break;
            case 14:
                JobCardKt.PhotoCarousel((List) callback, (String) subject, (Function2) payload, composer, flags);
                break;
            case 15:
                AuthScreens.infoCard((UndoData) subject, (Function0) callback, (Modifier) payload, composer, flags, 0);
                break;
            case 16:
                AnnouncementComposables.emailAuthScreen((Function0) callback, (Function0) subject, (AuthViewModel) payload, composer, flags);
                break;
            case 17:
                AvailabilityScreenKt.EditableTextField((String) callback, (Function1) subject, (String) payload, composer, flags);
                break;
            // Any classId outside 0 to 17, negatives included, falls here and reads subject as a
            // Set.
            default:
                AvailabilityScreenKt.FilterChipGroups((Set) subject, (Function0) callback, (Function1) payload, composer, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}

package app.profile;

import android.content.Context;

import app.address.search.ShareHaptics;
import app.availability.ui.AvailabilityScreenKt;
import app.chat.ArchiveConversationJob;
import app.chat.ConversationRow;
import app.chat.UnarchiveConversationJob;
import io.miletec.app.data.dto.ApplicationDto;
import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.dto.ProfileDto;

/**
 * One callback type with two behaviours, picked by the constructor. Mode 0 acts on an application,
 * and mode 1 archives or unarchives a conversation row. Several fields hold a different type in
 * each mode, so the casts in invoke only hold for the constructor that set them.
 */
public final class ActionLambda implements h5.a_2 {

    public final int mode;
    public final C6.D_2 scope;
    public final U.d0_2 idState;
    public final Object applicationOrContext;
    public final ShareHaptics hapticsProvider;
    public final Object jobOrText;
    public final Object profileOrArchiveText;
    public final U.d0_2 emailState;
    public final U.d0_2 nameState;
    public final U.d0_2 phoneState;
    public final Object loadingOrRow;
    public final Object errorOrUnarchiveText;

    public ActionLambda(final C6.D_2 scope, final U.d0_2 idState, final ApplicationDto dto, final ShareHaptics hapticsProvider, final JobDto dto2, final ProfileDto dto3, final U.d0_2 emailState, final U.d0_2 nameState, final U.d0_2 phoneState, final U.d0_2 loadingState, final U.d0_2 errorState) {
        this.mode = 0;
        this.scope = scope;
        this.idState = idState;
        this.applicationOrContext = dto;
        this.hapticsProvider = hapticsProvider;
        this.jobOrText = dto2;
        this.profileOrArchiveText = dto3;
        this.emailState = emailState;
        this.nameState = nameState;
        this.phoneState = phoneState;
        this.loadingOrRow = loadingState;
        this.errorOrUnarchiveText = errorState;
    }

    public ActionLambda(final ShareHaptics hapticsProvider, final ConversationRow row, final U.d0_2 idState, final C6.D_2 scope, final U.d0_2 emailState, final String unarchiveText, final U.d0_2 nameState, final U.d0_2 phoneState, final Context context, final String text, final String archiveText) {
        this.mode = 1;
        this.hapticsProvider = hapticsProvider;
        this.loadingOrRow = row;
        this.idState = idState;
        this.scope = scope;
        this.emailState = emailState;
        this.errorOrUnarchiveText = unarchiveText;
        this.nameState = nameState;
        this.phoneState = phoneState;
        this.applicationOrContext = context;
        this.jobOrText = text;
        this.profileOrArchiveText = archiveText;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // A job is built only while idState holds null, so calls made while an id is set
                // start nothing.
                final String value = (String) this.idState.getValue();
                if (value == null) {
                    ApplicationSubmitter job = new ApplicationSubmitter(
                        (ApplicationDto) this.applicationOrContext,
                        this.hapticsProvider,
                        this.idState,
                        (JobDto) this.jobOrText,
                        (ProfileDto) this.profileOrArchiveText,
                        this.emailState,
                        this.nameState,
                        this.phoneState,
                        (U.d0_2) this.loadingOrRow,
                        (U.d0_2) this.errorOrUnarchiveText
                    );
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                }
                return S4.B_2.a;
            default:
                // The haptic tick fires before the branch, for both archive and unarchive.
                this.hapticsProvider.tickLight();
                // In mode 1, idState must hold a non-null Boolean, because unboxing null throws
                // NullPointerException.
                final boolean booleanValue = (Boolean) this.idState.getValue();
                final String text = (String) this.jobOrText;
                final ConversationRow row = (ConversationRow) this.loadingOrRow;
                // true picks unarchive with errorOrUnarchiveText, and false picks archive with
                // profileOrArchiveText. Both branches pass the same text and context.
                if (booleanValue) {
                    final String id = row.id;
                    final String unarchiveText = (String) this.errorOrUnarchiveText;
                    // In both branches, the row id is removed from emailState before the job is
                    // built.
                    AvailabilityScreenKt.removeByKey(this.emailState, id);
                    Context context = (Context) this.applicationOrContext;
                    UnarchiveConversationJob job = new UnarchiveConversationJob(id, unarchiveText, this.scope, this.nameState, this.phoneState, context, text, null);
                    C6.G_2.B(this.scope, null, null, job, 3);
                } else {
                    final String id = row.id;
                    final String archiveText = (String) this.profileOrArchiveText;
                    AvailabilityScreenKt.removeByKey(this.emailState, id);
                    Context context = (Context) this.applicationOrContext;
                    ArchiveConversationJob job2 = new ArchiveConversationJob(id, archiveText, this.scope, this.nameState, this.phoneState, context, text, null);
                    C6.G_2.B(this.scope, null, null, job2, 3);
                }
                return S4.B_2.a;
        }
    }
}

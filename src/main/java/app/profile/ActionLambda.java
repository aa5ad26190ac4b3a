/*
 * Bundles two click actions behind one Function0, picked by the mode that the constructor sets.
 * Mode 0 starts an ApplicationSubmitter coroutine in scope, but only while idState holds no
 * string. Any other mode plays a light haptic tick and drops the row's id from emailState via
 * removeByKey. It then launches an unarchive or an archive job, chosen by the Boolean in idState.
 * The Object fields are shared slots whose type depends on the mode, and invoke casts them back,
 * so each mode works only with the values its own constructor stored.
 */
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

public final class ActionLambda implements kotlin.jvm.functions.Function0 {

    /**
     * Set by the constructor: 0 for the application form, 1 for the conversation row. invoke
     * treats every non-zero value like 1.
     */
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState idState;
    /**
     * These are shared slots. In mode 0 they hold an ApplicationDto, a JobDto, a ProfileDto and
     * two MutableStates. In mode 1 they hold a Context, the row text, the archive text, the
     * ConversationRow and the unarchive text. A value of the wrong type makes the casts in invoke
     * throw ClassCastException.
     */
    public final Object applicationOrContext;
    public final ShareHaptics hapticsProvider;
    public final Object jobOrText;
    public final Object profileOrArchiveText;
    public final androidx.compose.runtime.MutableState emailState;
    public final androidx.compose.runtime.MutableState nameState;
    public final androidx.compose.runtime.MutableState phoneState;
    public final Object loadingOrRow;
    public final Object errorOrUnarchiveText;

    public ActionLambda(final kotlinx.coroutines.CoroutineScope scope, final androidx.compose.runtime.MutableState idState, final ApplicationDto dto, final ShareHaptics hapticsProvider, final JobDto dto2, final ProfileDto dto3, final androidx.compose.runtime.MutableState emailState, final androidx.compose.runtime.MutableState nameState, final androidx.compose.runtime.MutableState phoneState, final androidx.compose.runtime.MutableState loadingState, final androidx.compose.runtime.MutableState errorState) {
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

    public ActionLambda(final ShareHaptics hapticsProvider, final ConversationRow row, final androidx.compose.runtime.MutableState idState, final kotlinx.coroutines.CoroutineScope scope, final androidx.compose.runtime.MutableState emailState, final String unarchiveText, final androidx.compose.runtime.MutableState nameState, final androidx.compose.runtime.MutableState phoneState, final Context context, final String text, final String archiveText) {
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
                final String value = (String) this.idState.getValue();
                // A null id is the only case that submits. While idState holds any string, a call
                // returns Unit without launching anything.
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
                        (androidx.compose.runtime.MutableState) this.loadingOrRow,
                        (androidx.compose.runtime.MutableState) this.errorOrUnarchiveText
                    );
                    // The job is launched with an empty context and the default start, so it is
                    // scheduled on scope right away and invoke returns without waiting for it.
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                }
                return kotlin.Unit.INSTANCE;
            default:
                this.hapticsProvider.tickLight();
                // idState must hold a non-null Boolean here. Unboxing null throws
                // NullPointerException before any job starts, though the haptic tick has already
                // played.
                final boolean booleanValue = (Boolean) this.idState.getValue();
                final String text = (String) this.jobOrText;
                final ConversationRow row = (ConversationRow) this.loadingOrRow;
                // true takes the unarchive path with the unarchive text, and false takes the
                // archive path with the archive text. Both paths pass the same row text from
                // jobOrText.
                if (booleanValue) {
                    final String id = row.getId();
                    final String unarchiveText = (String) this.errorOrUnarchiveText;
                    // The id is removed from emailState synchronously, before the job is even
                    // scheduled, so the removal does not depend on how the job ends.
                    AvailabilityScreenKt.removeByKey(this.emailState, id);
                    Context context = (Context) this.applicationOrContext;
                    UnarchiveConversationJob job = new UnarchiveConversationJob(id, unarchiveText, this.scope, this.nameState, this.phoneState, context, text);
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                } else {
                    final String id = row.getId();
                    final String archiveText = (String) this.profileOrArchiveText;
                    AvailabilityScreenKt.removeByKey(this.emailState, id);
                    Context context = (Context) this.applicationOrContext;
                    ArchiveConversationJob job2 = new ArchiveConversationJob(id, archiveText, this.scope, this.nameState, this.phoneState, context, text);
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job2);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

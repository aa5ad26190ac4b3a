/*
 * Runs one of four actions when invoked as a no-argument callback: archive, unarchive or delete a
 * conversation row, or submit an application. The first constructor takes a ConversationRow, plain
 * strings and a Context for modes 0 to 2; the second fixes mode 3 and puts an ApplicationDto and
 * MutableState holders into the same Object fields. invoke() switches on mode, casts the fields
 * back to the types that mode implies, launches a coroutine job in the captured scope and returns
 * Unit at once without waiting for it.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import app.availability.ui.AvailabilityScreenKt;
import android.content.Context;
import io.miletec.app.data.dto.ApplicationDto;
import app.profile.ApplicationSubmitJob;
import kotlin.Unit;

public final class ActionRunner implements Function0 {
    public final int mode;
    /**
     * Declared as Object because its type depends on the constructor: a ConversationRow in modes 0
     * to 2, an ApplicationDto in mode 3; conversationId, context and token vary the same way
     * between String or Context and MutableState.
     */
    public final Object app;
    public final CoroutineScope scope;
    public final MutableState loading;
    public final Object conversationId;
    public final MutableState state;
    public final MutableState result;
    public final Object context;
    public final Object token;


    /**
     * Row-based constructor; mode must be 0, 1 or 2, because any other value reaches the default
     * branch, which casts app to ApplicationDto.
     */
    public ActionRunner(
    ConversationRow r1,
    CoroutineScope r2,
    MutableState r3,
    String r4,
    MutableState r5, 
    MutableState r6, 
    Context r7,
    String r8,
    int r9
    ){
        mode = r9;
        this.app = r1;
        this.scope = r2;
        this.loading = r3;
        this.conversationId = r4;
        this.state = r5;
        this.result = r6;
        this.context = r7;
        this.token = r8; }
        /**
         * Parameters are stored by position, not by name: the parameter called result becomes
         * loading, loading becomes state and state becomes result. invoke() then passes loading,
         * state and result to ApplicationSubmitJob in that order.
         */
        public ActionRunner(
            CoroutineScope r1,
            MutableState result,
            ApplicationDto app,
            MutableState loading,
            MutableState state,
            MutableState conversationId,
            MutableState token,
            MutableState context

        ){
            mode =3;
            this.scope = r1;
            this.loading = result;
            this.app = app;
            this.state = loading;
            this.result = state;
            this.conversationId = conversationId;
            this.token = token;
            this.context = context;
           

        }
    @Override
    public final Object invoke(){
        switch(mode) {
            default:
            // Submit guard: the job is launched only while the value held in loading is null, and
            // once it holds any String, further calls do nothing. This branch runs for mode 3 and
            // any mode outside 0 to 2.
            if (((String)this.loading.getValue()) == null) {
                    ApplicationDto it = (ApplicationDto) this.app;
                    MutableState state = this.state;
                    MutableState result = this.result;
                    MutableState conversationId = (MutableState) this.conversationId;
                    MutableState token = (MutableState) this.token;
                    MutableState context = (MutableState) this.context;
                    MutableState loading = this.loading;
                    ApplicationSubmitJob submitApplication = new ApplicationSubmitJob(it, loading, state, result, conversationId, token, context);
                    // EmptyCoroutineContext adds nothing to the scope's own context, and
                    // CoroutineStart.DEFAULT schedules the job at once, so it runs as a child of
                    // the scope and is cancelled with it.
                    kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, submitApplication);
                }
                return Unit.INSTANCE;
        case 2:
		final String id2 = ((ConversationRow) this.app).getId();
		final CoroutineScope scope4 = this.scope;
		final MutableState state4 = this.state;
		final String token4 = (String) this.token;
		final MutableState result4 = this.result;
		final Context context4 = (Context) this.context;
		CoroutineScope scope5 = this.scope;
		final String conversationId5 = (String) this.conversationId;
		MutableState mutableState5 = this.loading;
		// removeByKey is called synchronously, before the delete job is launched, so its effect
		// comes before any work the job does.
		AvailabilityScreenKt.removeByKey(mutableState5, id2);
        kotlinx.coroutines.BuildersKt.launch(scope5, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteConversationJob(id2, conversationId5, scope4, state4, result4, context4, token4));
        return Unit.INSTANCE;
        case 1:
        
		final String id3 = ((ConversationRow) this.app).getId();
		final CoroutineScope scope6 = this.scope;
		final MutableState state6 = this.state;
		final String token6 = (String) this.token;
		final MutableState result6 = this.result;
		final Context context6 = (Context) this.context;
		CoroutineScope scope7 = this.scope;
		final String conversationId7 = (String) this.conversationId;
		MutableState mutableState7 = this.loading;
		// Same order as the delete branch: removeByKey first, then an UnarchiveConversationJob
		// given the same seven inputs.
		AvailabilityScreenKt.removeByKey(mutableState7, id3);
        kotlinx.coroutines.BuildersKt.launch(scope7, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UnarchiveConversationJob(id3, conversationId7, scope6, state6, result6, context6, token6));
        return Unit.INSTANCE;
        case 0:
        final CoroutineScope scope3 = this.scope;
		final String id4 = ((ConversationRow) this.app).getId();
		final MutableState state8 = this.state;
		final String token8 = (String) this.token;
		final MutableState result8 = this.result;
		final Context context8 = (Context) this.context;
		final String conversationId9 = (String) this.conversationId;
		MutableState mutableState9 = this.loading;
		AvailabilityScreenKt.removeByKey(mutableState9, id4);
        // The archive branch uses scope3 both as a job argument and as the launch scope; modes 1
        // and 2 do the same through two local copies of the same field.
        ArchiveConversationJob object2 = new ArchiveConversationJob(id4, conversationId9, scope3, state8, result8, context8, token8);
            kotlinx.coroutines.BuildersKt.launch(scope3, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, object2);
            return Unit.INSTANCE;
        }
    }
}

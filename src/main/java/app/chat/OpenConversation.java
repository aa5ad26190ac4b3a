/*
 * When invoked, gives a light haptic tick, removes the captured row's id from the loading state
 * and launches a DeleteConversationJob for that row in the captured scope. The first two steps run
 * in that order on the calling thread; only the job runs later, so the tick and the removal happen
 * even if the job fails. It does the same work as ActionRunner mode 2, plus the tick.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import app.address.search.ShareHaptics;
import app.availability.ui.AvailabilityScreenKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import kotlin.Unit;

public final class OpenConversation implements Function0 {
    /**
     * Only tickLight() is used, once per invoke, before any other step.
     */
    public final ShareHaptics repository;
    public final ConversationRow app;
    public final CoroutineScope scope;
    public final MutableState loading;
    public final String conversationId;
    public final MutableState state;
    public final MutableState result;
    public final Context context;
    public final String token;
    public OpenConversation(
    ShareHaptics r1,
    ConversationRow r2,
    CoroutineScope r3,
    MutableState r4, 
    String r5, 
    MutableState r6, 
    MutableState r7,
    Context r8, 
    String r9
    ){
        this.repository = r1;
        this.app = r2;
        this.scope = r3;
        this.loading = r4;
        this.conversationId = r5;
        this.state = r6;
        this.result = r7;
        this.context = r8;
        this.token = r9;
    }
    @Override
    public final Object invoke(){
            ShareHaptics repository = this.repository;
		 repository.tickLight();
		final String id = this.app.getId();
		final CoroutineScope scope = this.scope;
		final MutableState state = this.state;
		final String token = this.token;
		final MutableState result = this.result;
		final Context context = this.context;
		CoroutineScope scope2 = this.scope;
		final String conversationId = this.conversationId;
		MutableState mutableState = this.loading;
		// Runs before launch, so the removal by id comes before DeleteConversationJob starts;
		// scope, state, result, context and token are passed to the job unchanged.
		AvailabilityScreenKt.removeByKey(mutableState, id);
        kotlinx.coroutines.BuildersKt.launch(scope2, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteConversationJob(id, conversationId, scope, state, result, context, token));
        return Unit.INSTANCE;}
    
}

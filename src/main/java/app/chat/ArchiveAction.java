/*
 * Launches one of three conversation jobs in a captured coroutine scope when invoked, each given
 * the same conversation id string and MutableState. The mode picks the job: 0 gives a
 * ConversationReloadJob, 1 a ConversationSyncJob, and any other value a ConversationPollJob.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * invoke() returns Unit right after launching, so callers never wait; each call starts one new
 * job, with no check for a job already running.
 */
public final class ArchiveAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState state;
    public final String conversationId;
    public ArchiveAction(CoroutineScope scope2, String text, MutableState state, int mode2){
        this.mode= mode2;
        this.scope = scope2;
        this.conversationId = text;
        this.state = state;
    }
    @Override
    public final Object invoke(){
        switch(mode){
        // Default covers every mode except 0 and 1, so a mode such as 2 or -1 launches the poll
        // job.
        default:
        MutableState messages = this.state;
		String receiptsEnabled = this.conversationId;
		ConversationPollJob fetchChatHistory = new ConversationPollJob(receiptsEnabled, messages);
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, fetchChatHistory);
        return Unit.INSTANCE;
        case 1:
        MutableState mutableState = this.state;
		String str = this.conversationId;
		ConversationSyncJob conversationSyncJob = new ConversationSyncJob(str, mutableState);
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, conversationSyncJob);
        return Unit.INSTANCE;
        case 0:
        MutableState messages2 = this.state;
		String receiptsEnabled2 = this.conversationId;
		ConversationReloadJob object = new ConversationReloadJob(receiptsEnabled2, messages2);
		kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, object);
        return Unit.INSTANCE;
        }
    }
}

/*
 * Coroutine body that adds one to a counter state while the messages state holds no
 * ConversationTarget. create() copies the two states into a new instance for each start, and
 * invoke() builds that instance and runs its body at once with Unit.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import app.availability.ui.AvailabilityScreenKt;
import kotlinx.coroutines.CoroutineScope;
import app.links.ConversationTarget;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class UnreadCounter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState messages;
    public final MutableState count;
    public UnreadCounter(MutableState state, MutableState store2, Continuation object3){super(2, object3);
        this.messages = state;
        this.count = store2;
    }
    @Override
    public final Continuation create(Object ptr, Continuation object2){
        return new UnreadCounter(this.messages, this.count, object2);
    }
    @Override
    public final Object invoke(Object ptr, Object index){ 
        return ((UnreadCounter) create((CoroutineScope) ptr, (Continuation) index)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Object invokeSuspend(final Object object){ 
        
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure, before either state is read.
        ResultKt.throwOnFailure(object);
        // Counts only while messages is null; for example, count 4 becomes 5 when no target is set
        // and stays 4 when one is.
        if (((ConversationTarget) this.messages.getValue()) == null) {
            MutableState count = this.count;
            // readInt reads the current value and setValue writes that value plus one, as two
            // separate calls.
            count.setValue(AvailabilityScreenKt.readInt(count) + 1);
        }
        return Unit.INSTANCE;
    }
}

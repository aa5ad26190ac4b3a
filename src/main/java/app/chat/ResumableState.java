/*
 * Continuation object for AvailabilityScreenKt.loadConversations. invokeSuspend stores the resumed
 * value in result, sets the top bit of label with MIN_VALUE (label 1 becomes 0x80000001) and calls
 * loadConversations again, passing this object as the continuation and null or false for the other
 * arguments.
 */
package app.chat;

import androidx.compose.runtime.MutableState;
import app.availability.ui.AvailabilityScreenKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.List;
import java.util.Map;

public final class ResumableState extends ContinuationImpl {
    public Map cache;
    public Map lookup;
    public String conversationId;
    public MutableState loading;
    public int label;
    public MutableState scope;
    public MutableState state;
    public List items;
    public Object result;
    public ResumableState(Continuation continuation) {
        super(continuation);
    }

    @Override 
    public final Object invokeSuspend(final Object object) {
        result = object;
        label |= Integer.MIN_VALUE;
        return AvailabilityScreenKt.loadConversations(null, null, null, null, false,this);
    }
}

/*
 * Holds the resume state of the loadJobDetails suspend function: the label for where to resume,
 * the value it resumed with, and the states saved across suspension.
 */
package app.job;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingCallContinuation extends ContinuationImpl {
    /**
     * The low bits select the resume point, and invokeSuspend sets the sign bit separately.
     */
    public int label;
    public Object result;
    public MutableState savedAvatar;
    public MutableState savedFlag;
    public MutableState savedHandler;
    public MutableState savedJob;
    public MutableState savedName;
    public MutableState savedOwner;
    public MutableState savedProfile;
    public MutableState savedQueue;
    public MutableState savedResult;
    public MutableState savedScope;
    public Object savedStatus;
    public MutableState savedTarget;
    public MutableState savedUploading;

    public SuspendingCallContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first so the resumed value is in place before loadJobDetails is re-entered.
        this.result = obj;
        // mark the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // All arguments are null. The only input passed is this continuation, which carries the
        // result, the label and the saved states.
        return JobDetailScreenKt.loadJobDetails(null, null, null, null, null, null, null, null, null, null, null, null, null, this);
    }
}

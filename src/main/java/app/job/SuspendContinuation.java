/*
 * Holds the fields loadJobDetails keeps across a suspension. On resumption, invokeSuspend stores
 * the result, sets the top bit of label and calls loadJobDetails again with null arguments and
 * this object as the continuation.
 */
package app.job;

import U.MutableState;
import W4.Continuation;
import Y4.ContinuationImpl;

/**
 * Continuation for JobDetailScreen.loadJobDetails.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public Object L$2;
    public String text;
    public Object result;
    public int label;
    public Object L$0;
    public MutableState firstState;
    public MutableState secondState;
    public MutableState thirdState;
    public MutableState fourthState;
    public MutableState fifthState;
    public Object L$1;

    @Override
    public final Object invokeSuspend(Object $result) {
        // Example: label 1 becomes 0x80000001 after the OR below, so the low bits are kept.
        this.result = $result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= 0x80000000;
        return JobDetailScreenKt.loadJobDetails(null, null, null, null, null, null, null, this);
    }

    public SuspendContinuation(Continuation $completion) {
        super($completion);
    }
}

/*
 * Continuation for ApplicationCard.loadApplications that keeps five MutableStates, the last result
 * and a label across suspensions. On resume it stores the result, sets the top bit of label, and
 * re-enters loadApplications with null arguments and this object.
 */
package app.profile;

import app.applications.ApplicationCard;

public final class PagingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public androidx.compose.runtime.MutableState loadingState;

    public androidx.compose.runtime.MutableState errorState;

    public androidx.compose.runtime.MutableState nameState;

    public androidx.compose.runtime.MutableState emailState;

    public androidx.compose.runtime.MutableState photoState;

    public Object result;
    public int label;

    public PagingContinuation(final kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Example: a label of 1 becomes -2147483647, and the lower bits survive.
        this.label |= Integer.MIN_VALUE;
        return ApplicationCard.INSTANCE.loadApplications(null, null, null, null, null, this);
    }
}

/*
 * Continuation that holds a PendingAppsLoader's suspended call and, when resumed, stores the
 * result on itself and calls loadPendingApplications again with itself as the continuation.
 */
package app.address.search;

public final class LoadStateContinuation2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int labelBits;
    public final PendingAppsLoader owner;

    public LoadStateContinuation2(PendingAppsLoader owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value is stored before re-entry so that it is on this object when
        // loadPendingApplications receives it.
        this.result = result;
        // Flag the call as resumed before re-entering the loader.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.loadPendingApplications(this);
    }
}

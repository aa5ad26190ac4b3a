/*
 * Continuation that holds a PayBenchmarkLoader's suspended call and, when resumed, stores the
 * result on itself and calls loadBenchmarks again with itself as the continuation.
 */
package app.address.search;

public final class LoadStateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int labelBits;
    public final PayBenchmarkLoader owner;

    public LoadStateContinuation(PayBenchmarkLoader owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The value is stored before re-entry so that it is on this object when loadBenchmarks
        // receives it.
        this.result = result;
        // Flag the call as resumed before re-entering the loader.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.loadBenchmarks(this);
    }
}

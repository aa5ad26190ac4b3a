/*
 * On resume it stores the result, sets the sign bit of continuationLabel and re-enters
 * ApplicationCard.loadCard with this object as the continuation. All thirteen other arguments are
 * null, so values needed after resuming have to come from the scope and L$ fields.
 */
package app.profile;

// Continuation for the suspend function ApplicationCard.loadCard
public final class SubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object resultValue;
    public int continuationLabel;
    public Object scope;
    public Object L$0, L$1;
    public U.d0_2 L$2, L$3, L$4, L$5, L$6, L$7, L$8, L$9, L$10, L$11;

    public SubmitContinuation(kotlin.coroutines.Continuation c) { super(c); }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        this.continuationLabel |= Integer.MIN_VALUE;
        return app.applications.ApplicationCard.loadCard(null, null, null, null, null, null, null, null, null, null, null, null, null, this);
    }
}

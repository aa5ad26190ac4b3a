/*
 * On resume it stores the result, sets the sign bit of continuationLabel and calls syncThreeStates
 * again with itself. Every other parameter there is null, so anything the resumed call needs must
 * come from this object's fields.
 */
package app.profile;

// Continuation for the suspend function PhoneFormatter.syncThreeStates (its three states)
public final class ResolveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public androidx.compose.runtime.MutableState L$0, L$1, L$2;
    public Object resultValue;
    public int continuationLabel;

    public ResolveContinuation(kotlin.coroutines.Continuation completion) { super(completion); }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        this.continuationLabel |= Integer.MIN_VALUE;
        return app.phone.PhoneFormatter.INSTANCE.syncThreeStates(null, null, null, this);
    }
}

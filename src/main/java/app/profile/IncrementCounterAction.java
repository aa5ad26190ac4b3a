/*
 * A one-argument suspend lambda that adds one to an integer held in a Compose `MutableState`.
 * `invoke` builds a fresh copy through `create` with the given continuation and runs its body at
 * once, passing `S4.B_2.a` as the result. `invokeSuspend` rethrows a failed result before touching
 * the state.
 */
package app.profile;

   /** @noinspection ALL*/
   public final class IncrementCounterAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object> {
        public final androidx.compose.runtime.MutableState counter;

    public IncrementCounterAction(androidx.compose.runtime.MutableState counter, kotlin.coroutines.Continuation completion) {
            super(1, completion);
            this.counter = counter;
        }

        public final kotlin.coroutines.Continuation create(kotlin.coroutines.Continuation completion) {
            return new IncrementCounterAction(this.counter, completion);
        }

        public final Object invoke(Object completion) {
            return ((IncrementCounterAction)this.create(((kotlin.coroutines.Continuation)completion))).invokeSuspend(S4.B_2.a);
        }

        public final Object invokeSuspend(Object result) {
            kotlin.ResultKt.throwOnFailure(result);
            androidx.compose.runtime.MutableState v2 = this.counter;
            // The value is read and written in two separate calls, so 4 becomes 5. The stored
            // value must be a `Number`, or the cast throws.
            v2.setValue(((Number)v2.getValue()).intValue() + 1);
            return S4.B_2.a;
        }
    }

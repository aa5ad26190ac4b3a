/*
 * Coroutine body that adds one to a counter state only when the integer in an observed state
 * differs from a captured value. invoke builds a fresh instance through create, using the
 * continuation it is given, and runs invokeSuspend on it. The three captured fields therefore
 * carry over unchanged into every instance, while each run gets its own continuation.
 */
package app.jobs;

import androidx.compose.runtime.MutableState;

// Effect that increments the counter when the observed value differs from the expected one.
public final class IncrementIfChanged extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2<Object, Object, Object>
{

    public IncrementIfChanged(int i, MutableState mutablestate, MutableState mutablestate1, kotlin.coroutines.Continuation continuation)
    {
        // Arity 2 matches the two arguments invoke receives, the coroutine scope and the
        // continuation.
        super(2, continuation);
        expected = i;
        observed = mutablestate;
        counter = mutablestate1;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation)
    {
        return new IncrementIfChanged(expected, observed, counter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((IncrementIfChanged)create((kotlinx.coroutines.CoroutineScope)obj, (kotlin.coroutines.Continuation)obj1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Rethrows if the resumed result holds a failure, so no state is touched in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        int i = Screens.cacheKey;
        // observed must hold a Number or the cast throws. For example, expected 3 and observed 5
        // sets counter to one more than Screens.readCount returns, say 2 to 3, while observed 3
        // leaves it as is.
        if(((Number)observed.getValue()).intValue() != expected)
        {
            MutableState mutablestate = counter;
            mutablestate.setValue(Screens.readCount(mutablestate) + 1);
        }
        return kotlin.Unit.INSTANCE;
    }

    public final int expected;
    public final MutableState observed;
    public final MutableState counter;
}

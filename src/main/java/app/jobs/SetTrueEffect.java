/*
 * Coroutine body that writes true into a captured state each time it runs. invoke makes a new
 * instance through create and runs it at once, so repeated runs leave the state true.
 */
package app.jobs;

import androidx.compose.runtime.MutableState;

// Effect that sets the captured state to true.
public final class SetTrueEffect extends kotlin.coroutines.jvm.internal.SuspendLambda
    implements kotlin.jvm.functions.Function2<Object, Object, Object>
{

    public SetTrueEffect(MutableState state, kotlin.coroutines.Continuation continuation)
    {
        // Arity 2 corresponds to the scope and continuation passed to invoke.
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation)
    {
        return new SetTrueEffect(state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((SetTrueEffect)create((kotlinx.coroutines.CoroutineScope)obj, (kotlin.coroutines.Continuation)obj1)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Rethrows a failed resume result before the state is written.
        kotlin.ResultKt.throwOnFailure(obj);
        int key = Screens.cacheKey;
        state.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }

    public final MutableState state;
}

/*
 * Coroutine body whose only effect is to set the captured configLoaded state to true. create
 * rebuilds it around a new continuation, and invoke runs create and then invokeSuspend, which
 * never suspends and returns Unit.
 */
package app.home;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SetFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $configLoaded$delegate;

    public SetFlagLambda(MutableState configLoaded, Continuation continuation) {
        // Arity 2 matches Function2: a CoroutineScope and a Continuation.
        super(2, continuation);
        this.$configLoaded$delegate = configLoaded;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new SetFlagLambda(this.$configLoaded$delegate, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((SetFlagLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed incoming value is rethrown here, so the flag stays unchanged in that case.
        kotlin.ResultKt.throwOnFailure(value);
        // Only ever written to true; nothing here sets it back to false.
        this.$configLoaded$delegate.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}

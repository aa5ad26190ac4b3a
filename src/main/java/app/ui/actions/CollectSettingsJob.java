/*
 * Copies a ConversationTarget from one Compose state into another as a coroutine body. create
 * binds a new job to the same two states, invoke builds one and runs invokeSuspend once, and
 * invokeSuspend does the copy with no suspension point.
 */
package app.ui.actions;

import androidx.compose.runtime.MutableState;

import app.links.ConversationTarget;

public final class CollectSettingsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public CollectSettingsJob(MutableState targetIntent, MutableState flagState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.targetIntent = targetIntent;
        this.flagState = flagState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new CollectSettingsJob(targetIntent, flagState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke makes a fresh job through create, so this instance's continuation is not
        // reused; invokeSuspend's return is ignored and Unit is returned.
        CollectSettingsJob job = (CollectSettingsJob) create(p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result is a failure, before either state is touched.
        kotlin.ResultKt.throwOnFailure(result);
        // copy the current target over once it is available
        ConversationTarget profileTarget = (ConversationTarget) targetIntent.getValue();
        if (profileTarget != null) {
            flagState.setValue(profileTarget);
        }
        return kotlin.Unit.INSTANCE;
    }

    public final MutableState targetIntent;
    public final MutableState flagState;
}

package app.ui.actions;

import U.d0_2;

import app.links.ConversationTarget;

/**
 * A coroutine block of two parameters that copies the current target into the second holder.
 */
public final class CollectSettingsJob extends Y4.j_2 implements h5.n_2 {
    public CollectSettingsJob(d0_2 targetIntent, d0_2 flagState, W4.c_2 continuation) {
        super(2, continuation);
        this.targetIntent = targetIntent;
        this.flagState = flagState;
    }

    @Override
    public final W4.c_2 create(Object value, W4.c_2 continuation) {
        // Each run gets a fresh job that shares the same two holders.
        return new CollectSettingsJob(targetIntent, flagState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body never suspends, so invoke runs it straight through and returns unit.
        CollectSettingsJob job = (CollectSettingsJob) create(p1, (W4.c_2) p2);
        S4.B_2 unit = S4.B_2.a;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        O.a_2.U(result);
        // copy the current target over once it is available
        ConversationTarget profileTarget = (ConversationTarget) targetIntent.getValue();
        if (profileTarget != null) {
            flagState.setValue(profileTarget);
        }
        return S4.B_2.a;
    }

    public final d0_2 targetIntent;
    public final d0_2 flagState;
}

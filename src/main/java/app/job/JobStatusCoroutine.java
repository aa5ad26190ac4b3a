/*
 * Applies a requested job action once. It does nothing while another action is in progress or when
 * no job is loaded. Otherwise it sets the shared actioning flag, reads the job's status with
 * "open" as the fallback, and branches on the action's ordinal. One ordinal emits an edit event
 * for the job through ActionStore, and another marks the job as submitted when its status allows
 * it. The body has no suspension point, so one invokeSuspend call finishes it.
 */
package app.job;

import androidx.compose.runtime.MutableState;
import io.miletec.app.data.dto.JobDto;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.links.ActionStore;
import app.links.DetailAction;

public final class JobStatusCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * Only its ordinal is used. Positions 3 and 4 are the only ones the switch acts on.
     */
    public final DetailAction targetStatus;
    public final String $jobId;
    public final MutableState<Boolean> $actioning;
    public final MutableState<JobDto> $job;
    public final MutableState<Boolean> $submitted;

    public JobStatusCoroutine(DetailAction detailAction, String str, MutableState<Boolean> mutableState, MutableState<JobDto> mutableState2, MutableState<Boolean> mutableState3, Continuation $completion) {
        super(2, $completion);
        this.targetStatus = detailAction;
        this.$jobId = str;
        this.$actioning = mutableState;
        this.$job = mutableState2;
        this.$submitted = mutableState3;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new JobStatusCoroutine(this.targetStatus, this.$jobId, this.$actioning, this.$job, this.$submitted, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        JobStatusCoroutine jobStatusCoroutine = (JobStatusCoroutine) (Object) create(coroutineScope, continuation);
        Unit unit = Unit.INSTANCE;
        jobStatusCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The actioning flag is the guard: a request that arrives while it is true is dropped.
        if (!((Boolean) this.$actioning.getValue()).booleanValue()) {
            if (this.$job.getValue() != null) {
                // Set before the dispatch and not cleared in this body, so it stays true for every
                // ordinal, including ones the switch ignores.
                this.$actioning.setValue(Boolean.TRUE);
                JobDto jobDto = this.$job.getValue();
                String str;
                // A null job and a null status both fall back to "open".
                if (jobDto == null || (str = jobDto.getStatus()) == null) {
                    str = "open";
                }
                // dispatch on the position of the requested action
                switch (this.targetStatus.ordinal()) {
                    case 3:
                        kotlinx.coroutines.flow.StateFlow events = ActionStore.INSTANCE.getActionsFlow();
                        // Emits an edit event keyed by the captured job id, whatever the current
                        // status is.
                        ActionStore.INSTANCE.emitEdit(this.$jobId);
                        break;
                    case 4:
                        // Only open or paused jobs are marked submitted. For example, a null
                        // status becomes "open" and sets the flag, while "closed" leaves it
                        // unchanged.
                        if (str.equals("open") || str.equals("paused")) {
                            this.$submitted.setValue(Boolean.TRUE);
                        }
                        break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}

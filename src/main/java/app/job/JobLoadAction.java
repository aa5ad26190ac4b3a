/*
 * A no-argument action over a coroutine scope, a job id, a context and a MutableState, with two
 * behaviours fixed by which constructor was used. Mode 0 launches JobShareTracker2 for the id,
 * then shares the job, using the loaded JobDto from the state when there is one and the bare id
 * otherwise. Mode 1 sets the state to true and launches DialPhoneSuspend with the id, the context
 * and that same state.
 */
package app.job;

import android.content.Context;

import app.chat.DialPhoneSuspend;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.seldazo.ShareUtils;
import kotlin.jvm.functions.Function0;
import io.miletec.app.data.dto.JobDto;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;

public final class JobLoadAction implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    public final MutableState resultState;
    public final String jobId;
    public final Context context;

    public JobLoadAction(CoroutineScope scope, Context context, String jobId, MutableState resultState) {
        this.mode = 0;
        this.scope = scope;
        this.context = context;
        this.jobId = jobId;
        this.resultState = resultState;
    }

    /**
     * Takes the same parameter types as the first constructor in a different order; the order
     * alone selects mode 1, so swapping arguments changes behaviour.
     */
    public JobLoadAction(CoroutineScope scope, MutableState resultState, String jobId, Context context) {
        this.mode = 1;
        this.scope = scope;
        this.resultState = resultState;
        this.jobId = jobId;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String jobId = this.jobId;
                JobShareTracker2 invoker = new JobShareTracker2(jobId);
                // launch only schedules the coroutine, so sharing below starts without waiting for
                // it.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, invoker);
                // In this mode the state must hold a JobDto or null; any other value throws
                // ClassCastException.
                JobDto job = (JobDto) this.resultState.getValue();
                if (job != null) {
                    ShareUtils.INSTANCE.shareJob(this.context, job);
                } else {
                    ShareUtils.INSTANCE.shareJobById(this.context, jobId);
                }
                return Unit.INSTANCE;
            }
            default: {
                MutableState resultState = this.resultState;
                // The state is set before the launch, so it already reads true when
                // DialPhoneSuspend, which receives the same state object, starts.
                resultState.setValue(Boolean.TRUE);
                DialPhoneSuspend invoker = new DialPhoneSuspend(this.jobId, this.context, resultState);
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, invoker);
                return Unit.INSTANCE;
            }
        }
    }
}

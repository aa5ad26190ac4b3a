/*
 * Handles a share action for a job. invoke plays a light haptic tick, starts a coroutine in the
 * captured scope built from the job id, and then opens sharing through ShareUtils. Both variants
 * run the same steps.
 */
package app.job;

import android.content.Context;
import app.address.search.ShareHaptics;
import app.seldazo.ShareUtils;
import kotlin.jvm.functions.Function0;
import io.miletec.app.data.dto.JobDto;
import kotlin.Unit;

public final class OpenJobLambda implements Function0 {
    public final int variant;
    public final ShareHaptics haptics;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Context context;
    public final String jobId;
    public final androidx.compose.runtime.MutableState jobState;

    public OpenJobLambda(ShareHaptics haptics, kotlinx.coroutines.CoroutineScope scope, Context context, String jobId, androidx.compose.runtime.MutableState jobState, int variant) {
        this.variant = variant;
        this.haptics = haptics;
        this.scope = scope;
        this.context = context;
        this.jobId = jobId;
        this.jobState = jobState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.haptics.tickLight();
                // launch returns at once, so the share below runs without waiting for the
                // coroutine to finish. EmptyCoroutineContext adds nothing to the scope's own
                // context.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new JobShareTracker2(this.jobId));
                // The job is read at click time, not at construction, so a job loaded after this
                // object was built is still used.
                JobDto job = (JobDto) this.jobState.getValue();
                Context context = this.context;
                // Without a loaded job only the id is available, so the share falls back to
                // shareJobById.
                if (job != null) {
                    ShareUtils.INSTANCE.shareJob(context, job);
                } else {
                    ShareUtils.INSTANCE.shareJobById(context, this.jobId);
                }
                return Unit.INSTANCE;
            default:
                this.haptics.tickLight();
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new JobShareTracker2(this.jobId));
                JobDto job2 = (JobDto) this.jobState.getValue();
                Context context2 = this.context;
                if (job2 != null) {
                    ShareUtils.INSTANCE.shareJob(context2, job2);
                } else {
                    ShareUtils.INSTANCE.shareJobById(context2, this.jobId);
                }
                return Unit.INSTANCE;
        }
    }
}

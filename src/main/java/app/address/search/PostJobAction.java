/*
 * Zero-argument handler that calls performClick on the ShareHaptics, then passes the captured
 * scope, retry flag, job id and region status to launchSaveRegion with the source tag "post_job",
 * and then calls onDone. These three steps run in that order on every invocation.
 */
package app.address.search;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import w1.RegionExpansionKt;
import io.miletec.app.ui.components.RegionStatus;

public final class PostJobAction implements Function0<Unit> {
    public final ShareHaptics viewModel;
    public final Function0<Unit> onDone;
    public final CoroutineScope scope;
    public final boolean isRetry;
    public final String jobId;
    public final RegionStatus regionStatus;

    public PostJobAction(ShareHaptics viewModel, Function0<Unit> onDone, CoroutineScope scope,
                         boolean isRetry, String jobId, RegionStatus regionStatus) {
        this.viewModel = viewModel;
        this.onDone = onDone;
        this.scope = scope;
        this.isRetry = isRetry;
        this.jobId = jobId;
        this.regionStatus = regionStatus;
    }

    @Override
    public final Unit invoke() {
        viewModel.performClick();
        RegionExpansionKt.launchSaveRegion(scope, isRetry, jobId, regionStatus,
                "post_job");
        // onDone runs as soon as launchSaveRegion returns. Whether the save has finished by then
        // depends on launchSaveRegion, which is given the scope.
        onDone.invoke();
        return Unit.INSTANCE;
    }
}

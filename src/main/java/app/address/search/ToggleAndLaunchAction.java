/*
 * Zero-argument action that flips the shared visible state, fires a light haptic tick, and then
 * launches jobAlertToggle in the scope with the new value and the captured job details. The state
 * change and the tick happen synchronously, and the toggle work happens in the launched coroutine.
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

import android.content.Context;

import io.miletec.app.ui.components.RegionStatus;

public final class ToggleAndLaunchAction implements Function0<Unit> {
    public final MutableState<Boolean> visibleState;
    public final ShareHaptics viewModel;
    public final CoroutineScope scope;
    public final Context context;
    public final String jobId;
    public final String jobTitle;
    public final String jobType;
    public final boolean isRetry;
    public final String source;
    public final RegionStatus regionStatus;

    /**
     * The constructor order differs from the field order: scope, state, context, region status,
     * id, title, type, source, haptics, then isRetry.
     */
    public ToggleAndLaunchAction(CoroutineScope scope, MutableState<Boolean> visibleState, Context context,
                                 RegionStatus regionStatus, String jobId, String jobTitle,
                                 String jobType, String source, ShareHaptics viewModel, boolean isRetry) {
        this.visibleState = visibleState;
        this.viewModel = viewModel;
        this.scope = scope;
        this.context = context;
        this.jobId = jobId;
        this.jobTitle = jobTitle;
        this.jobType = jobType;
        this.isRetry = isRetry;
        this.source = source;
        this.regionStatus = regionStatus;
    }

    @Override
    public final Unit invoke() {
        // The new value is the negation of the current one, so false becomes true. A null stored
        // value throws NullPointerException on unboxing.
        boolean nextState = !(Boolean) visibleState.getValue();
        String title;
        String type;
        RegionStatus status;
        title = this.jobTitle;
        type = this.jobType;
        status = this.regionStatus;
        // The state is written before the launch, so a second invoke that runs before the
        // coroutine reads the updated value and flips it back.
        visibleState.setValue(nextState);
        viewModel.tickLight();
        // Because the lambda captures nextState, each coroutine gets the value its own invoke set,
        // even if the state is toggled again before that coroutine runs.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> JobAlertToggleKt.jobAlertToggle(nextState, context, jobId, viewModel, title, type, visibleState, scope, isRetry, source, status, c));

        return Unit.INSTANCE;
    }
}

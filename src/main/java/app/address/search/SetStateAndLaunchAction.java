/*
 * Function1 that takes a Boolean, stores it in the shared visible state, fires a light haptic
 * tick, and then launches jobAlertToggle in the scope with that value and the captured job
 * details. It follows the same flow as ToggleAndLaunchAction, except that the new value comes from
 * the argument instead of from negating the current state.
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

public final class SetStateAndLaunchAction implements Function1<Object, Unit> {
    public final ShareHaptics viewModel;
    public final CoroutineScope scope;
    public final MutableState<Boolean> visibleState;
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
    public SetStateAndLaunchAction(CoroutineScope scope, MutableState<Boolean> visibleState, Context context,
                                   RegionStatus regionStatus, String jobId, String jobTitle,
                                   String jobType, String source, ShareHaptics viewModel, boolean isRetry) {
        this.viewModel = viewModel;
        this.scope = scope;
        this.visibleState = visibleState;
        this.context = context;
        this.jobId = jobId;
        this.jobTitle = jobTitle;
        this.jobType = jobType;
        this.isRetry = isRetry;
        this.source = source;
        this.regionStatus = regionStatus;
    }

    @Override
    public final Unit invoke(Object p1) {
        boolean nextState;
        String title;
        String type;
        RegionStatus status;

        // The argument must be a non-null Boolean, and it becomes the new state as is, not as a
        // toggle of the current value.
        nextState = ((Boolean) p1).booleanValue();
        title = this.jobTitle;
        type = this.jobType;
        status = this.regionStatus;
        // The state is written and the tick fires inside invoke, before anything is launched.
        visibleState.setValue(nextState);
        viewModel.tickLight();

        // The coroutine runs as the scope's dispatcher schedules it. Because the lambda captures
        // nextState, jobAlertToggle gets the value set here even if the state changes again before
        // it runs.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, c) -> JobAlertToggleKt.jobAlertToggle(nextState, context, jobId, viewModel, title, type, visibleState, scope, isRetry, source, status, c));

        return Unit.INSTANCE;
    }
}

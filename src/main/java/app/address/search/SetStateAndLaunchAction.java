package app.address.search;

import android.content.Context;

import io.miletec.app.ui.components.RegionStatus;

/**
 * Like ToggleAndLaunchAction, but the new state comes from the argument instead of negating the
 * current value.
 */
public final class SetStateAndLaunchAction implements h5.k_2 {
    public final Refresher viewModel;
    public final C6.D_2 scope;
    public final U.d0_2 visibleState;
    public final Context context;
    public final String jobId;
    public final String jobTitle;
    public final String jobType;
    public final boolean isRetry;
    public final String source;
    public final RegionStatus regionStatus;

    public SetStateAndLaunchAction(C6.D_2 scope, U.d0_2 visibleState, Context context,
                                   RegionStatus regionStatus, String jobId, String jobTitle,
                                   String jobType, String source, Refresher viewModel, boolean isRetry) {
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
    public final Object invoke(Object p1) {
        boolean nextState;
        String title;
        String type;
        RegionStatus status;

        // p1 must be a non-null Boolean, else the cast or the unboxing throws.
        nextState = ((Boolean) p1).booleanValue();
        title = this.jobTitle;
        type = this.jobType;
        status = this.regionStatus;
        // Writing the value it already has still refreshes and starts another coroutine; nothing
        // checks for a change.
        visibleState.setValue(nextState);
        viewModel.refresh();

        VisibilityToggleCoroutine m = new VisibilityToggleCoroutine(nextState, context, jobId, viewModel, title, type,
                visibleState, scope, isRetry, source, status, null);
        C6.G_2.B(scope, null, null, m, 3);

        return S4.B_2.a;
    }
}

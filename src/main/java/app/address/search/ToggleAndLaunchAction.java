package app.address.search;

import android.content.Context;

import io.miletec.app.ui.components.RegionStatus;

/**
 * Click handler that flips visibleState, refreshes the view model, then starts a
 * VisibilityToggleCoroutine with the new value.
 */
public final class ToggleAndLaunchAction implements h5.a_2 {
    public final U.d0_2 visibleState;
    public final Refresher viewModel;
    public final C6.D_2 scope;
    public final Context context;
    public final String jobId;
    public final String jobTitle;
    public final String jobType;
    public final boolean isRetry;
    public final String source;
    public final RegionStatus regionStatus;

    public ToggleAndLaunchAction(C6.D_2 scope, U.d0_2 visibleState, Context context,
                                 RegionStatus regionStatus, String jobId, String jobTitle,
                                 String jobType, String source, Refresher viewModel, boolean isRetry) {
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
    public final Object invoke() {
        // visibleState must hold a non-null Boolean; a null value throws NullPointerException on
        // unboxing.
        boolean nextState = !(Boolean) visibleState.getValue();
        String title;
        String type;
        RegionStatus status;
        title = this.jobTitle;
        type = this.jobType;
        status = this.regionStatus;
        // The coroutine gets the same nextState written here, so both use one value.
        visibleState.setValue(nextState);
        viewModel.refresh();
        VisibilityToggleCoroutine m = new VisibilityToggleCoroutine(nextState, context, jobId, viewModel, title,
                type, visibleState, scope, isRetry, source, status, null);
        C6.G_2.B(scope, null, null, m, 3);

        return S4.B_2.a;
    }
}

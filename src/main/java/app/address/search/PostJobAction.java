package app.address.search;

import w1.RegionExpansionKt;
import io.miletec.app.ui.components.RegionStatus;

/**
 * Resets the view model, saves the region with source "post_job", then calls onDone, in that
 * order.
 */
public final class PostJobAction implements h5.a_2 {
    public final Refresher viewModel;
    public final h5.a_2 onDone;
    public final C6.D_2 scope;
    public final boolean isRetry;
    public final String jobId;
    public final RegionStatus regionStatus;

    public PostJobAction(Refresher viewModel, h5.a_2 onDone, C6.D_2 scope,
                         boolean isRetry, String jobId, RegionStatus regionStatus) {
        this.viewModel = viewModel;
        this.onDone = onDone;
        this.scope = scope;
        this.isRetry = isRetry;
        this.jobId = jobId;
        this.regionStatus = regionStatus;
    }

    @Override
    public final Object invoke() {
        viewModel.reset();
        RegionExpansionKt.launchSaveRegion(scope, isRetry, jobId, regionStatus,
                "post_job");
        // If the reset or the save call throws, onDone is not called.
        onDone.invoke();
        return S4.B_2.a;
    }
}

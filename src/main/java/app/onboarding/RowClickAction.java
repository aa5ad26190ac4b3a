package app.onboarding;

import io.miletec.app.ui.components.RegionStatus;
import io.miletec.app.ui.components.RemoteJobRow;

import C6.D_2;
import C6.G_2;
import S4.B_2;
import U.d0_2;
import app.address.search.ShareHaptics;
import w1.RegionExpansionKt;
import h5.a_2;
import h5.k_2;
import app.links.O_2;

/**
 * Which constructor ran fixes $r8$classId, and with it the meaning of the Object fields. The casts
 * in invoke hold only if id and constructor match.
 */
public final class RowClickAction implements a_2 {
    public final Object $completionFlagUpdateInFlight;
    public final boolean $debouncedLinkHit;
    public final Object $onShowToast;
    public final String $savedToastVersion;
    public final D_2 $scope;
    public final Object $toastRef;
    public final int $r8$classId;
    public final Object $onClearFilterBundle;

    public RowClickAction(ShareHaptics shareHaptics, k_2 function1, RemoteJobRow remoteJobRow, D_2 coroutineScope, boolean z, String str, RegionStatus regionStatus) {
        this.$r8$classId = 1;
        this.$completionFlagUpdateInFlight = shareHaptics;
        this.$onClearFilterBundle = function1;
        this.$onShowToast = remoteJobRow;
        this.$scope = coroutineScope;
        this.$debouncedLinkHit = z;
        this.$savedToastVersion = str;
        this.$toastRef = regionStatus;
    }

    public RowClickAction(boolean z, D_2 coroutineScope, OnboardingViewModel viewModel, O_2 viewModelState, d0_2 mutableState, String str, d0_2 mutableState2) {
        this.$r8$classId = 0;
        this.$debouncedLinkHit = z;
        this.$scope = coroutineScope;
        this.$completionFlagUpdateInFlight = viewModel;
        this.$onClearFilterBundle = viewModelState;
        this.$onShowToast = mutableState;
        this.$savedToastVersion = str;
        this.$toastRef = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                boolean z = this.$debouncedLinkHit;
                D_2 coroutineScope = this.$scope;
                // When true, only the completion-flag update is launched. When false, the URI save
                // is launched and the counter is bumped.
                if (z) {
                    G_2.B(coroutineScope, null, null, new CompletionFlagUpdater((OnboardingViewModel) this.$completionFlagUpdateInFlight, (O_2) this.$onClearFilterBundle, (d0_2) this.$onShowToast, null), 3);
                } else {
                    G_2.B(coroutineScope, null, null, new SaveUriTask(this.$savedToastVersion, null), 3);
                    d0_2 mutableState = (d0_2) this.$toastRef;
                    // Read-then-write increment, for example 2 becomes 3. The state must hold a
                    // non-null Number.
                    mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                }
                return B_2.a;
            // Order is haptic tick, then the region save, then the callback with the row id. The
            // callback runs in this same call.
            default:
                ((ShareHaptics) this.$completionFlagUpdateInFlight).tickLight();
                RegionExpansionKt.launchSaveRegion(this.$scope, this.$debouncedLinkHit, this.$savedToastVersion, (RegionStatus) this.$toastRef, "remote_job");
                String str = ((RemoteJobRow) this.$onShowToast).id;
                k_2 function1 = (k_2) this.$onClearFilterBundle;
                function1.invoke(str);
                return B_2.a;
        }
    }
}

/*
 * Builds a click handler whose behaviour depends on which constructor made it. The onboarding form
 * (id 0) checks a captured flag and either launches a CompletionFlagUpdater or launches an
 * OnboardingStepReporter and bumps a counter. The other form (id 1) plays a light haptic tick,
 * launches the region save tagged "remote_job", then hands the row's id to a callback. Both forms
 * store values of different types in the same fields, so each branch casts them back to what its
 * constructor stored.
 */
package app.onboarding;

import io.miletec.app.ui.components.RegionStatus;
import io.miletec.app.ui.components.RemoteJobRow;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import app.address.search.ShareHaptics;
import w1.RegionExpansionKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.links.ActiveMode;

public final class RowClickAction implements Function0<Unit> {
    public final Object $completionFlagUpdateInFlight;
    public final boolean $debouncedLinkHit;
    public final Object $onShowToast;
    public final String $savedToastVersion;
    public final CoroutineScope $scope;
    public final Object $toastRef;
    public final int $r8$classId;
    public final Object $onClearFilterBundle;

    /**
     * Id 1 form: the haptics object, callback, row and region status go into the same Object
     * fields that the id 0 form fills with a view model, an ActiveMode and mutable states.
     */
    public RowClickAction(ShareHaptics shareHaptics, Function1<String, Unit> function1, RemoteJobRow remoteJobRow, CoroutineScope coroutineScope, boolean z, String str, RegionStatus regionStatus) {
        this.$r8$classId = 1;
        this.$completionFlagUpdateInFlight = shareHaptics;
        this.$onClearFilterBundle = function1;
        this.$onShowToast = remoteJobRow;
        this.$scope = coroutineScope;
        this.$debouncedLinkHit = z;
        this.$savedToastVersion = str;
        this.$toastRef = regionStatus;
    }

    public RowClickAction(boolean z, CoroutineScope coroutineScope, OnboardingViewModel viewModel, ActiveMode viewModelState, MutableState mutableState, String str, MutableState mutableState2) {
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
    public final Unit invoke() {
        switch (this.$r8$classId) {
            case 0:
                boolean z = this.$debouncedLinkHit;
                CoroutineScope coroutineScope = this.$scope;
                if (z) {
                    CompletionFlagUpdater updater = new CompletionFlagUpdater((OnboardingViewModel) this.$completionFlagUpdateInFlight, (ActiveMode) this.$onClearFilterBundle, (MutableState<Boolean>) this.$onShowToast);
                    // launch with CoroutineStart.DEFAULT returns without waiting, so invoke
                    // finishes before the update completes.
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> updater.update(c));
                } else {
                    OnboardingStepReporter reporter = new OnboardingStepReporter(this.$savedToastVersion);
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> reporter.report(c));
                    MutableState mutableState = (MutableState) this.$toastRef;
                    // The counter rises as soon as the report is launched, not when it finishes.
                    // The state must already hold a non-null Number or the unboxing throws.
                    mutableState.setValue(Integer.valueOf(((Number) mutableState.getValue()).intValue() + 1));
                }
                return Unit.INSTANCE;
            default:
                ((ShareHaptics) this.$completionFlagUpdateInFlight).tickLight();
                // The steps run in order: tick, launch the save, then call the callback with the
                // row id. The callback can therefore run while the save is still pending.
                RegionExpansionKt.launchSaveRegion(this.$scope, this.$debouncedLinkHit, this.$savedToastVersion, (RegionStatus) this.$toastRef, "remote_job");
                String str = ((RemoteJobRow) this.$onShowToast).getId();
                Function1<String, Unit> function1 = (Function1<String, Unit>) this.$onClearFilterBundle;
                function1.invoke(str);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Restarts a job detail load. invoke first clears the loading flag and then hands the scope, job
 * id, haptics and the remaining screen states to JobDetailScreen.launchIfNotBusy. The MutableState
 * objects are shared with their owner, so values written to them there are seen by the composition
 * that reads them.
 */
package app.job;

import app.address.search.ShareHaptics;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

public final class ResetStateLambda implements Function0 {
    public final MutableState isLoadingState;
    public final CoroutineScope scope;
    public final MutableState errorState;
    public final MutableState dataState;
    public final String jobId;
    public final ShareHaptics haptics;
    public final MutableState pageState;
    public final MutableState dialogState;
    public final MutableState refreshState;
    public final MutableState hasMoreState;
    public final MutableState filterState;
    public final MutableState sortScoreState;
    public final MutableState sortAscendingState;

    /**
     * Parameter order differs from the order launchIfNotBusy takes: jobId and haptics come last
     * here but fourth and fifth there, so keep both lists in step when adding a state.
     */
    public ResetStateLambda(CoroutineScope scope, MutableState isLoadingState, MutableState errorState, MutableState dataState, MutableState pageState, 
            MutableState dialogState, MutableState refreshState, MutableState hasMoreState, MutableState filterState, MutableState sortScoreState, MutableState sortAscendingState, String jobId, ShareHaptics haptics) {
        this.isLoadingState = isLoadingState;
        this.scope = scope;
        this.errorState = errorState;
        this.dataState = dataState;
        this.jobId = jobId;
        this.haptics = haptics;
        this.pageState = pageState;
        this.dialogState = dialogState;
        this.refreshState = refreshState;
        this.hasMoreState = hasMoreState;
        this.filterState = filterState;
        this.sortScoreState = sortScoreState;
        this.sortAscendingState = sortAscendingState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Written before the call. isLoadingState itself is not passed to launchIfNotBusy, so this
        // is its only update here.
        this.isLoadingState.setValue(Boolean.FALSE);
        MutableState mutableState = this.dialogState;
        MutableState mutableState2 = this.refreshState;
        MutableState mutableState3 = this.pageState;
        MutableState mutableState4 = this.hasMoreState;
        // The dialog, refresh, page and hasMore states are read into locals first, and the call
        // receives them in page, dialog, refresh, hasMore order.
        JobDetailScreen.launchIfNotBusy(this.scope, this.errorState, this.dataState, this.jobId, this.haptics, mutableState3, mutableState, mutableState2, mutableState4, this.filterState, this.sortScoreState, this.sortAscendingState);
        return Unit.INSTANCE;
    }
}

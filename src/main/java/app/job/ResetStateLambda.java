package app.job;

import app.address.search.ShareHaptics;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ResetStateLambda implements Function0 {
    public final U.d0_2 isLoadingState;
    public final C6.D_2 scope;
    public final U.d0_2 errorState;
    public final U.d0_2 dataState;
    public final String jobId;
    public final ShareHaptics haptics;
    public final U.d0_2 pageState;
    public final U.d0_2 dialogState;
    public final U.d0_2 refreshState;
    public final U.d0_2 hasMoreState;
    public final U.d0_2 filterState;
    public final U.d0_2 sortScoreState;
    public final U.d0_2 sortAscendingState;

    /**
     * Parameter order differs from field order: scope comes first, and jobId and haptics come
     * last.
     */
    public ResetStateLambda(C6.D_2 scope, U.d0_2 isLoadingState, U.d0_2 errorState, U.d0_2 dataState, U.d0_2 pageState, 
            U.d0_2 dialogState, U.d0_2 refreshState, U.d0_2 hasMoreState, U.d0_2 filterState, U.d0_2 sortScoreState, U.d0_2 sortAscendingState, String jobId, ShareHaptics haptics) {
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
        // Static read kept as in the compiled code; the value is unused.
        int marker = JobDetailScreen.INIT_MARKER;
        // Loading is cleared before launchIfNotBusy runs, and isLoadingState is not among the
        // states handed on to it.
        this.isLoadingState.setValue(Boolean.FALSE);
        U.d0_2 mutableState = this.dialogState;
        U.d0_2 mutableState2 = this.refreshState;
        U.d0_2 mutableState3 = this.pageState;
        U.d0_2 mutableState4 = this.hasMoreState;
        // The argument order here (scope, error, data, jobId, haptics, then page, dialog, refresh
        // and hasMore) differs from the constructor's. It must stay matched to launchIfNotBusy's
        // signature.
        JobDetailScreen.launchIfNotBusy(this.scope, this.errorState, this.dataState, this.jobId, this.haptics, mutableState3, mutableState, mutableState2, mutableState4, this.filterState, this.sortScoreState, this.sortAscendingState);
        return Unit.INSTANCE;
    }
}

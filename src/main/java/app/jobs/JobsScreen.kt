/*
 * Lets callers that hold only untyped MutableState<Any?> objects call loadJobsState. Each argument
 * is cast to the state type loadJobsState expects at the same position, and the result is returned
 * unchanged. No state is wrapped or replaced, so loadJobsState works on the caller's own state
 * objects.
 */
package app.jobs

import android.content.Context
import androidx.compose.runtime.MutableState

/** The employer home's jobs as JobsLoaderCoroutine names them: its load is [loadJobsState], over the same states in the same order. */
@Suppress("UNCHECKED_CAST")
object JobsScreen {
    /**
     * The casts are unchecked because of erasure. A state holding, say, a String can be passed as
     * loading and fails only where a value is read back as Boolean. The argument order must match
     * loadJobsState's parameters exactly.
     */
    suspend fun loadJobs(
        profile: MutableState<Any?>, context: Context, loading: MutableState<Any?>, autoApplyEnabled: MutableState<Any?>, pendingCount: MutableState<Any?>,
        canAutoApply: MutableState<Any?>, limitReached: MutableState<Any?>, selected: MutableState<Any?>, syncingApply: MutableState<Any?>,
        showOfflineBanner: MutableState<Any?>, error: MutableState<Any?>, dashFeedback: MutableState<Any?>, casPolicy: MutableState<Any?>,
        subtitle: MutableState<Any?>, jobs: MutableState<Any?>, recommended: MutableState<Any?>, casOutcome: MutableState<Any?>,
        appsErrorSecondary: MutableState<Any?>, tipsPref: MutableState<Any?>, aiResume: MutableState<Any?>, pendingAppsAlert: MutableState<Any?>,
        pendingAppsDelay: MutableState<Any?>,
    ) = loadJobsState(
        profile as MutableState<io.miletec.app.data.dto.ProfileDto?>, context, loading as MutableState<Boolean>, autoApplyEnabled as MutableState<Boolean>,
        pendingCount as MutableState<Int>, canAutoApply as MutableState<Boolean>, limitReached as MutableState<Boolean>,
        selected as MutableState<io.miletec.app.data.dto.JobDto?>, syncingApply as MutableState<Boolean>, showOfflineBanner as MutableState<Boolean>,
        error as MutableState<Boolean>, dashFeedback as MutableState<Boolean>, casPolicy as MutableState<Boolean>, subtitle as MutableState<String>,
        jobs as MutableState<List<io.miletec.app.data.dto.JobDto>>, recommended as MutableState<List<io.miletec.app.data.service.PendingCandidateRow>>, casOutcome as MutableState<Boolean>,
        appsErrorSecondary as MutableState<Boolean>, tipsPref as MutableState<Boolean>, aiResume as MutableState<Boolean>,
        pendingAppsAlert as MutableState<Boolean>, pendingAppsDelay as MutableState<Boolean>,
    )
}

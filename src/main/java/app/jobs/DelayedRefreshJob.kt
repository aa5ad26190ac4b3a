/*
 * Refreshes profile, job and candidate state in a coroutine, then may raise showPendingApps once.
 * DelayedRefreshJob holds the caller's MutableState objects and passes most of them to
 * loadJobsState, which fills them from the repositories and sets syncingApply and dashFeedback.
 * invoke then gates on the session count and those two flags. It sets pendingAppsReady, waits, and
 * turns on showPendingApps.
 */
package app.jobs

import androidx.compose.runtime.MutableState
import android.content.Context
import app.address.search.PendingAppsLoader
import app.seldazo.NotifPrimerPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.applications.ApplicationsRepository
import app.applications.JobRepository
import app.applications.ProfileRepository
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.PendingCandidateRow

/**
 * Implements the suspend (CoroutineScope) -> Unit function type so an instance can be run as a
 * coroutine body; invoke never uses the scope argument.
 */
class DelayedRefreshJob : suspend (CoroutineScope) -> kotlin.Unit {

  /**
   * Only references are stored, so every write in invoke lands in the caller's own MutableState
   * objects and reaches whatever observes them.
   */
  constructor(onboardingPending: MutableState<ProfileDto?>, appsLoading: MutableState<kotlin.Boolean>, autoApplyEnabled: MutableState<kotlin.Boolean>, initialApplyCount: MutableState<Int>, canAutoApply: MutableState<kotlin.Boolean>, limitReached: MutableState<kotlin.Boolean>, activeApplicantId: MutableState<JobDto?>, syncingApply: MutableState<kotlin.Boolean>, showOfflineBanner: MutableState<kotlin.Boolean>, appsError: MutableState<kotlin.Boolean>, dashFeedback: MutableState<kotlin.Boolean>, casPolicy: MutableState<kotlin.Boolean>, logoUrl: MutableState<String>, appliedFiltered: MutableState<List<JobDto>>, inQueueApps: MutableState<List<PendingCandidateRow>>, casOutcome: MutableState<kotlin.Boolean>, appsErrorSecondary: MutableState<kotlin.Boolean>, tipsPref: MutableState<kotlin.Boolean>, aiResume: MutableState<kotlin.Boolean>, pendingAppsAlert: MutableState<kotlin.Boolean>, pendingAppsDelay: MutableState<kotlin.Boolean>, pendingAppsReady: MutableState<kotlin.Boolean>, showPendingApps: MutableState<kotlin.Boolean>, context: Context) {
    this.context = context
    this.onboardingPending = onboardingPending
    this.appsLoading = appsLoading
    this.autoApplyEnabled = autoApplyEnabled
    this.initialApplyCount = initialApplyCount
    this.canAutoApply = canAutoApply
    this.limitReached = limitReached
    this.activeApplicantId = activeApplicantId
    this.syncingApply = syncingApply
    this.showOfflineBanner = showOfflineBanner
    this.appsError = appsError
    this.dashFeedback = dashFeedback
    this.casPolicy = casPolicy
    this.logoUrl = logoUrl
    this.appliedFiltered = appliedFiltered
    this.inQueueApps = inQueueApps
    this.casOutcome = casOutcome
    this.appsErrorSecondary = appsErrorSecondary
    this.tipsPref = tipsPref
    this.aiResume = aiResume
    this.pendingAppsAlert = pendingAppsAlert
    this.pendingAppsDelay = pendingAppsDelay
    this.pendingAppsReady = pendingAppsReady
    this.showPendingApps = showPendingApps
  }

  val context: Context

  val onboardingPending: MutableState<ProfileDto?>

  val appsLoading: MutableState<kotlin.Boolean>

  val autoApplyEnabled: MutableState<kotlin.Boolean>

  val initialApplyCount: MutableState<Int>

  val canAutoApply: MutableState<kotlin.Boolean>

  val limitReached: MutableState<kotlin.Boolean>

  val activeApplicantId: MutableState<JobDto?>

  val syncingApply: MutableState<kotlin.Boolean>

  val showOfflineBanner: MutableState<kotlin.Boolean>

  val appsError: MutableState<kotlin.Boolean>

  val dashFeedback: MutableState<kotlin.Boolean>

  val casPolicy: MutableState<kotlin.Boolean>

  val logoUrl: MutableState<String>

  val appliedFiltered: MutableState<List<JobDto>>

  val inQueueApps: MutableState<List<PendingCandidateRow>>

  val casOutcome: MutableState<kotlin.Boolean>

  val appsErrorSecondary: MutableState<kotlin.Boolean>

  val tipsPref: MutableState<kotlin.Boolean>

  val aiResume: MutableState<kotlin.Boolean>

  val pendingAppsAlert: MutableState<kotlin.Boolean>

  val pendingAppsDelay: MutableState<kotlin.Boolean>

  val pendingAppsReady: MutableState<kotlin.Boolean>

  val showPendingApps: MutableState<kotlin.Boolean>

  override suspend fun invoke(scope: CoroutineScope) {
    // Arguments are positional and many share the type MutableState<Boolean>, so a swap still
    // compiles. Note the mapping: initialApplyCount becomes pendingCount, activeApplicantId
    // becomes selected, logoUrl becomes subtitle, appliedFiltered becomes jobs, inQueueApps
    // becomes recommended and appsError becomes error.
    loadJobsState(onboardingPending, context, appsLoading, autoApplyEnabled, initialApplyCount, canAutoApply, limitReached, activeApplicantId, syncingApply, showOfflineBanner, appsError, dashFeedback, casPolicy, logoUrl, appliedFiltered, inQueueApps, casOutcome, appsErrorSecondary, tipsPref, aiResume, pendingAppsAlert, pendingAppsDelay)
    PendingAppsLoader.loadPendingApplications()
    // A session count of 0 or 1 ends the job here, after the refresh but before any flag is
    // touched.
    if (NotifPrimerPrefs.getSessionCount(context) < 2) {
      return
    }
    // Runs at most once, and only when one of the two conditions holds.
    if (pendingAppsReady.value || !syncingApply.value && !dashFeedback.value) {
      return
    }
    // The flag is set before the suspension, so a second invoke on the same states during the 900
    // ms wait sees it and returns.
    pendingAppsReady.value = true
    // delay suspends rather than blocks. If the coroutine is cancelled during the wait,
    // showPendingApps is not set.
    delay(900L)
    showPendingApps.value = true
  }
}

/**
 * The employer home's load: profile (and its name as the greeting's subtitle), own recent jobs (the
 * latest selected), the candidates waiting on my jobs (the recommended list) and the pending count.
 * [syncingApply] and [dashFeedback] tell whether there is something pending to show.
 */
internal suspend fun loadJobsState(profile: MutableState<ProfileDto?>, context: Context, loading: MutableState<Boolean>, autoApplyEnabled: MutableState<Boolean>, pendingCount: MutableState<Int>, canAutoApply: MutableState<Boolean>, limitReached: MutableState<Boolean>, selected: MutableState<JobDto?>, syncingApply: MutableState<Boolean>, showOfflineBanner: MutableState<Boolean>, error: MutableState<Boolean>, dashFeedback: MutableState<Boolean>, casPolicy: MutableState<Boolean>, subtitle: MutableState<String>, jobs: MutableState<List<JobDto>>, recommended: MutableState<List<PendingCandidateRow>>, casOutcome: MutableState<Boolean>, appsErrorSecondary: MutableState<Boolean>, tipsPref: MutableState<Boolean>, aiResume: MutableState<Boolean>, pendingAppsAlert: MutableState<Boolean>, pendingAppsDelay: MutableState<Boolean>) {
  // loading is cleared only at the end. An exception from any call other than the jobs fetch
  // propagates out before that point.
  loading.value = true
  profile.value = ProfileRepository.fetchMyProfile()
  // Becomes the empty string when the profile or its fullName is null.
  subtitle.value = profile.value?.fullName.orEmpty()
  // Only the jobs fetch is wrapped. On failure, error becomes true and jobs becomes an empty list,
  // so selected ends up null.
  val loaded = runCatching { JobRepository.getMyRecentJobs() }
  error.value = loaded.isFailure
  jobs.value = loaded.getOrDefault(emptyList())
  selected.value = jobs.value.firstOrNull()
  recommended.value = ApplicationsRepository.listPendingCandidates()
  PendingAppsLoader.loadPendingApplications()
  // Sums pendentes across every entry. For example, entries with 2 and 3 give 5 and set
  // syncingApply true; an empty map gives 0.
  pendingCount.value = PendingAppsLoader.pendingApps.values.sumOf { it.pendentes }
  syncingApply.value = pendingCount.value > 0
  // These two flags are exactly what invoke's gate reads.
  dashFeedback.value = recommended.value.isNotEmpty()
  loading.value = false
}

package app.jobs

import U.MutableState
import android.content.Context
import app.address.search.PendingAppsLoader
import app.seldazo.NotifPrimerPrefs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspend block that refreshes job state and pending applications, then from the second session on
 * may reveal the pending-applications view once.
 */
class DelayedRefreshJob : suspend (CoroutineScope) -> kotlin.Unit {

  constructor(onboardingPending: MutableState<kotlin.Boolean>, appsLoading: MutableState<kotlin.Boolean>, autoApplyEnabled: MutableState<kotlin.Boolean>, initialApplyCount: MutableState<kotlin.Boolean>, canAutoApply: MutableState<kotlin.Boolean>, limitReached: MutableState<kotlin.Boolean>, activeApplicantId: MutableState<kotlin.Boolean>, syncingApply: MutableState<kotlin.Boolean>, showOfflineBanner: MutableState<kotlin.Boolean>, appsError: MutableState<kotlin.Boolean>, dashFeedback: MutableState<kotlin.Boolean>, casPolicy: MutableState<kotlin.Boolean>, logoUrl: MutableState<kotlin.Boolean>, appliedFiltered: MutableState<kotlin.Boolean>, inQueueApps: MutableState<kotlin.Boolean>, casOutcome: MutableState<kotlin.Boolean>, appsErrorSecondary: MutableState<kotlin.Boolean>, tipsPref: MutableState<kotlin.Boolean>, aiResume: MutableState<kotlin.Boolean>, pendingAppsAlert: MutableState<kotlin.Boolean>, pendingAppsDelay: MutableState<kotlin.Boolean>, pendingAppsReady: MutableState<kotlin.Boolean>, showPendingApps: MutableState<kotlin.Boolean>, context: Context) {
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

  val onboardingPending: MutableState<kotlin.Boolean>

  val appsLoading: MutableState<kotlin.Boolean>

  val autoApplyEnabled: MutableState<kotlin.Boolean>

  val initialApplyCount: MutableState<kotlin.Boolean>

  val canAutoApply: MutableState<kotlin.Boolean>

  val limitReached: MutableState<kotlin.Boolean>

  val activeApplicantId: MutableState<kotlin.Boolean>

  val syncingApply: MutableState<kotlin.Boolean>

  val showOfflineBanner: MutableState<kotlin.Boolean>

  val appsError: MutableState<kotlin.Boolean>

  val dashFeedback: MutableState<kotlin.Boolean>

  val casPolicy: MutableState<kotlin.Boolean>

  val logoUrl: MutableState<kotlin.Boolean>

  val appliedFiltered: MutableState<kotlin.Boolean>

  val inQueueApps: MutableState<kotlin.Boolean>

  val casOutcome: MutableState<kotlin.Boolean>

  val appsErrorSecondary: MutableState<kotlin.Boolean>

  val tipsPref: MutableState<kotlin.Boolean>

  val aiResume: MutableState<kotlin.Boolean>

  val pendingAppsAlert: MutableState<kotlin.Boolean>

  val pendingAppsDelay: MutableState<kotlin.Boolean>

  val pendingAppsReady: MutableState<kotlin.Boolean>

  val showPendingApps: MutableState<kotlin.Boolean>

  override suspend fun invoke(scope: CoroutineScope) {
    // `pendingAppsReady` and `showPendingApps` are not passed here; this job sets them after the
    // loads finish.
    loadJobsState(onboardingPending, context, appsLoading, autoApplyEnabled, initialApplyCount, canAutoApply, limitReached, activeApplicantId, syncingApply, showOfflineBanner, appsError, dashFeedback, casPolicy, logoUrl, appliedFiltered, inQueueApps, casOutcome, appsErrorSecondary, tipsPref, aiResume, pendingAppsAlert, pendingAppsDelay)
    PendingAppsLoader.loadPendingApplications()
    // Session counts 0 and 1 stop here, after both loads have already run.
    if (NotifPrimerPrefs.getSessionCount(context) < 2) {
      return
    }
    // Runs at most once, and only when one of the two conditions holds.
    if (pendingAppsReady.value || !syncingApply.value && !dashFeedback.value) {
      return
    }
    // This is marked before the pause, so another run during the delay hits the guard above and
    // returns.
    pendingAppsReady.value = true
    // If the coroutine is cancelled during this 900 ms pause, the ready flag stays true and a
    // later run will not show the view.
    delay(900L)
    showPendingApps.value = true
  }
}

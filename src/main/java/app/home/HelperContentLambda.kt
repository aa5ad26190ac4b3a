/*
 * Renders the helper home screen as one scrolling column driven by the MutableState holders passed
 * into HelperContentLambda. On each recomposition, invoke reads those holders and draws a header,
 * profile card, banner, quick actions and an optional city nudge. Below them it picks one of three
 * bodies: search results when the trimmed search text is not empty, skeleton placeholders while
 * loading with no jobs yet, or otherwise a dashboard of category chips, stats, goal, featured or
 * pending jobs, the next job, availability and support cards. normalizeForSearch supplies the
 * loose text match used by the search filter. Some callbacks write back into the shared holders,
 * such as the category filter and the featured list, so whoever owns those holders sees the
 * change. Two nudges read timestamps from SharedPreferences to decide whether they show.
 */
package app.home

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.badges.BadgeCounters
import app.geo.distanceKm
import app.header.HomeHeader
import app.links.ApplicationsState
import app.links.ProfileCache
import app.links.ActionStore
import app.ui.actions.ActionHandler
import app.jobs.JobActionCallback
import app.header.HomeNavigator
import app.header.RoleBanner
import app.i18n.tr
import app.icons.emptySearchIcon
import app.jobs.FeaturedJobsRow
import app.profile.ProfileSummaryCard
import app.shortcuts.CityNudgeCard
import app.shortcuts.HelperQuickActions
import app.viewmodel.HomeViewModel
import app.widgets.EmptyState
import app.seals.JobCard
import app.widgets.SkeletonBox
import app.widgets.SkeletonText
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.screens.home.helper.HelperStats
import java.text.Normalizer
import java.time.Instant
import kotlin.math.max

/**
 * Strips accents, lowercases and collapses whitespace so that search text can be compared loosely.
 */
fun normalizeForSearch(s: String?): String =
    Normalizer.normalize(s.orEmpty(), Normalizer.Form.NFD)
        .replace("\\p{Mn}+".toRegex(), "")
        .lowercase()
        .replace("\\s+".toRegex(), " ")
        .trim()

/**
 * Content of the helper home screen, shown inside the pull-to-refresh container.
 */
class HelperContentLambda(
    val context: Context,
    val onRetry: () -> Unit,
    val viewModel: HomeViewModel,
    val navigator: HomeNavigator,
    val onViewAllJobs: () -> Unit,
    val titleState: MutableState<String>,
    val profileState: MutableState<ProfileDto?>,
    val locationPermissionState: MutableState<Int>,
    val searchQueryState: MutableState<String>,
    val jobsState: MutableState<List<JobDto>>,
    val isLoadingState: MutableState<Boolean>,
    val helpersState: MutableState<List<String>>,
    val helperFilterState: MutableState<String>,
    val featuredJobsState: MutableState<List<JobDto>>,
    val statsState: MutableState<HelperStats?>,
    val completedCountState: MutableState<Int>,
    val targetCountState: MutableState<Int>,
    val expandedJobIdsState: MutableState<Set<Int>>,
    val availabilityState: MutableState<AvailabilityDto?>,
    val availabilityTitleState: MutableState<String>,
    val availabilitySubtitleState: MutableState<String>,
    val availabilityMinHoursState: MutableState<Int>,
    val lastSeenState: MutableState<Instant?>,
    val availabilityCountState: MutableState<Int>,
    val availabilityActiveState: MutableState<Boolean>,
    val nudgeVisibleState: MutableState<Boolean>,
    val nudgeDismissedState: MutableState<Boolean>,
    val nudgeTargetState: MutableState<Int>,
    val recruitCountState: MutableIntState,
    val nudgeCountState: MutableState<Int>
) {

    // Called like a function from a composable context. Reading each holder's value here makes
    // this content recompose whenever that holder changes.
    @Composable
    operator fun invoke(pullRefreshScope: BoxScope) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // The scope is tied to this composition, so any coroutine launched in it is cancelled
            // when the content leaves composition. It is shared with the availability card's
            // actions further down.
            val scope = rememberCoroutineScope()
            // The badge count follows the current value of the shared counter and recomposes the
            // header when it changes.
            val notificationCount by BadgeCounters.notifications.collectAsState()
            HomeHeader(titleState.value, tr("home.subtitle.helper"), notificationCount, { ProfileCache.open(ApplicationsState.Notifications) })

            ProfileSummaryCard("helper", profileState.value, null, { _ -> }, Modifier.padding(horizontal = 16.dp))
            RoleBanner("helper", Modifier.padding(horizontal = 16.dp))
            HelperQuickActions(Modifier.padding(horizontal = 16.dp))

            // This flag lives only as long as the composition and is not persisted. Only the
            // snooze timestamp read below survives beyond it.
            val cityNudgeDismissed = remember { mutableStateOf(false) }
            // The city nudge stays hidden for 7 days after being snoozed
            val cityNudgeSnoozed = remember {
                val snoozedAt = context.applicationContext
                    .getSharedPreferences("miletec_city_nudge", Context.MODE_PRIVATE)
                    .getLong("hf_city_nudge_snoozed_at", 0L)
                // A stored value of 0 means the nudge was never snoozed, so this is false. If it
                // was snoozed two days ago, the difference is about 172800000 ms, below the limit,
                // so this is true and the card stays hidden. A clock set earlier than the stored
                // time gives a negative difference and also counts as snoozed.
                snoozedAt != 0L && System.currentTimeMillis() - snoozedAt < 604800000L
            }
            // The holder works as a version counter. Changing it changes the remember key below,
            // which forces the permission check to run again instead of reusing the first result.
            val permissionVersion = locationPermissionState.value
            val hasLocationPermission = remember(permissionVersion) {
                // A grant of either coarse or fine location counts as having location access.
                ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
            }

            // Ask for a city only when the profile has no coordinates and location access is missing
            val showCityNudge = !cityNudgeDismissed.value &&
                !cityNudgeSnoozed &&
                !hasLocationPermission &&
                profileState.value != null &&
                (profileState.value?.latitude == null || profileState.value?.longitude == null)

            if (showCityNudge) {
                // Dismissing sets the remembered flag, which hides the card until this content is
                // composed anew.
                CityNudgeCard(
                    tr("home.cityNudge.helper"),
                    {},
                    { cityNudgeDismissed.value = true },
                    Modifier.padding(horizontal = 16.dp)
                )
            }

            // Trimming makes whitespace-only input fall through to the loading or dashboard
            // branches instead of searching.
            val query = searchQueryState.value.trim()
            if (query.isNotEmpty()) {
                val normalizedQuery = normalizeForSearch(query)
                // Example: "São Paulo, SP" normalizes to "sao paulo, sp", and its city part is
                // "sao paulo".
                val queryCity = normalizeForSearch(query).substringBefore(",").trim()

                // Matches on title or location, or on the city part before the first comma
                val filteredJobs = jobsState.value.filter { job ->
                    val jobLocation = normalizeForSearch(job.location)
                    val jobTitle = normalizeForSearch(job.title)
                    // The emptiness guard matters because every String contains the empty string,
                    // so an empty normalized query would otherwise match every job.
                    if (normalizedQuery.isNotEmpty() &&
                        (jobTitle.contains(normalizedQuery) || jobLocation.contains(normalizedQuery))
                    ) {
                        true
                    } else {
                        val jobCity = normalizeForSearch(job.location).substringBefore(",").trim()
                        // Example: the query "Sao Paulo, Brasil" is not contained in the job
                        // location "sao paulo, sp", but both city parts are "sao paulo", so the
                        // job matches. The three-character minimum on both sides keeps very short
                        // fragments from matching by containment.
                        queryCity.length >= 3 && jobCity.length >= 3 &&
                            (jobCity.contains(queryCity) || queryCity.contains(jobCity))
                    }
                }

                if (filteredJobs.isEmpty()) {
                    // Shown when nothing matches; its action button calls onRetry rather than
                    // clearing the query.
                    EmptyState(
                        emptySearchIcon(),
                        2131165378,
                        tr("v3.search.noResultsTitle"),
                        tr("v3.search.noResultsDesc"),
                        tr("home.seeJobs"),
                        { onRetry() },
                        Modifier.padding(horizontal = 16.dp)
                    )
                } else {
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // At most 20 matches are drawn. Each card's distance comes from the
                        // profile and job coordinates, and the profile side is null when there is
                        // no profile or no coordinates.
                        filteredJobs.take(20).forEach { job ->
                            JobCard(
                                job,
                                { ActionStore.emitNone(job.id) },
                                null,
                                null,
                                null,
                                false,
                                distanceKm(
                                    profileState.value?.latitude,
                                    profileState.value?.longitude,
                                    job.latitude,
                                    job.longitude
                                )
                            )
                        }
                    }
                }
            } else if (isLoadingState.value && jobsState.value.isEmpty()) {
                // Loading placeholders
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // Skeletons appear only while loading with an empty job list. A reload that
                    // already has jobs keeps the dashboard on screen.
                    SkeletonBox(null, 76.dp, 18.dp)
                    SkeletonBox(null, 120.dp, 20.dp)
                    SkeletonBox(null, 88.dp, 18.dp)
                    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        SkeletonText(150.dp, 18.dp)
                        // Three placeholder rows stand in for job cards.
                        for (i in 0 until 3) {
                            SkeletonBox(null, 96.dp, 16.dp)
                        }
                    }
                }
            } else {
                // Picking a chip writes the category into helperFilterState, which recomposes this
                // content with the new selection.
                HelperCategoryChips(
                    helpersState.value,
                    helperFilterState.value,
                    { category -> helperFilterState.value = category },
                    { _ -> }
                )

                val stats = statsState.value
                if (stats != null) {
                    // The stats card needs non-null stats and at least 3 completed jobs.
                    if (stats.jobs_completed >= 3) {
                        HelperStatsCard(stats, Modifier.padding(horizontal = 16.dp))
                    }
                }

                // Remaining work is the target minus completed, clamped at 0. For example, target
                // 5 with 7 completed gives 0 rather than -2.
                HelperGoalCard(
                    completedCountState.value,
                    max(0, targetCountState.value - completedCountState.value),
                    {}
                )

                if (featuredJobsState.value.isNotEmpty()) {
                    // Dismissing a featured job removes its first occurrence from the shared list.
                    // Once the list is empty, the pending-jobs branch takes over on the next
                    // recomposition.
                    FeaturedJobsRow(
                        featuredJobsState.value,
                        { job -> featuredJobsState.value = featuredJobsState.value - job },
                        Modifier.padding(horizontal = 16.dp)
                    )
                } else {
                    // The new-jobs counter is collected only inside this branch, so it is observed
                    // only while there are no featured jobs.
                    val newJobs by BadgeCounters.newJobs.collectAsState()
                    if (newJobs > 0) {
                        PendingJobsCard(newJobs, { onViewAllJobs() }, Modifier.padding(horizontal = 16.dp))
                    }
                }

                // The next job shows only when no job card is expanded. It is the job with the
                // smallest job_date, and because sortedBy is stable, equal dates keep their list
                // order.
                val nextJob = if (expandedJobIdsState.value.isEmpty()) {
                    jobsState.value.sortedBy { it.job_date }.firstOrNull()
                } else {
                    null
                }
                if (nextJob != null) {
                    NextJobCard(nextJob, { ActionStore.emitNone(nextJob.id) })
                    // Adds 12dp on top of the column's 24dp spacing below the next-job card.
                    Spacer(Modifier.height(12.dp))
                }

                if (availabilityState.value != null) {
                    Box(Modifier.padding(horizontal = 16.dp)) {
                        // The action objects receive the same scope and MutableState holders used
                        // here, so any change they make to availability shows up in this card on
                        // recomposition.
                        AvailabilityCard(
                            availabilityState.value,
                            availabilityTitleState.value,
                            availabilitySubtitleState.value,
                            availabilityMinHoursState.value,
                            lastSeenState.value,
                            availabilityCountState.value,
                            availabilityActiveState.value,
                            { ActionStore.emitDismiss() },
                            StateLaunchAction(scope, availabilityActiveState, availabilityState, 0),
                            StateLaunchAction(scope, availabilityActiveState, availabilityState, 1),
                            JobActionCallback(context, scope, profileState, availabilityState, 6),
                            {}
                        )
                    }
                } else if (!isLoadingState.value) {
                    // Reached only when there is no availability and loading has finished; a
                    // negative recruit count suppresses the nudge.
                    if (recruitCountState.intValue >= 0) {
                        // The recruit nudge comes back 3 days after being dismissed
                        val dismissedAt = context.getSharedPreferences("hf_nudges", Context.MODE_PRIVATE)
                            .getLong("recruitAvail.dismissedAt", 0L)
                        // This preference read is not remembered and runs on every recomposition
                        // of this branch. Example: dismissed one day ago gives about 86400000 ms,
                        // not above the limit, so the nudge stays hidden. A stored value of 0
                        // shows it at once.
                        if (dismissedAt == 0L || System.currentTimeMillis() - dismissedAt > 259200000L) {
                            // Each tap builds a fresh ActionHandler with the recruit counter
                            // holder and invokes it immediately.
                            RecruitAvailabilityNudge({ ActionStore.emitDismiss() }, { ActionHandler(context, 4, recruitCountState)() }, Modifier.padding(horizontal = 16.dp))
                        }
                    }
                }

                // Opens the help destination through the same ProfileCache call the header uses
                // for notifications.
                HelperSupportCard({ ProfileCache.open(ApplicationsState.Help) }, Modifier.padding(horizontal = 16.dp))
                // The referral card shows the current nudge count, and its action calls onRetry.
                HelperReferralCard(nudgeCountState.value, { onRetry() }, Modifier.padding(horizontal = 16.dp))
            }

            // Room below the last card
            Spacer(Modifier.height(110.dp))
        }
    }
}

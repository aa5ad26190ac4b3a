/*
 * Draws the employer home dashboard as one vertically scrolling column of sections, top to bottom
 * in the order they are called. All data is read from caller-owned MutableState holders passed to
 * the constructor, and reading `.value` during composition makes every change recompose the
 * column. Callbacks are action objects wrapped in `remember`, keyed on the values they capture, so
 * they are rebuilt only when those values change. Some holders link sections: `activeJobState`
 * drives the share preview card, `featuredJobState` drives the featured dialog, and
 * `dismissedJobIdsState` filters the pending-job card.
 */
package app.jobs

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import app.shortcuts.CityNudgeCard
import app.seals.JobCard
import app.address.search.Greeting
import app.address.search.PendingAppsLoader
import app.address.search.ShareHaptics
import app.address.search.PreviewMode
import app.address.search.ShareBoostPreviewCard
import androidx.compose.ui.platform.ClipboardManager
import app.i18n.tr
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.screens.home.employer.FixedJobPending
import io.miletec.app.data.service.PendingCandidateRow
import java.time.Duration
import java.time.Instant
import app.job.FieldUpdater
import app.seldazo.ShareUtils
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import app.state.AppBadges
import app.theme.AppColors

/**
 * Keeps no state of its own. Each parameter is either a dependency or a MutableState owned by the
 * caller, so writes made by the action objects reach both the caller and the next recomposition of
 * `invoke`.
 */
class HomeEmployerScreen(
    val context: Context,
    val scope: CoroutineScope,
    val onRetry: () -> Unit,
    val subtitleState: MutableState<String>,
    val profileState: MutableState<ProfileDto?>,
    val permissionVersion: MutableState<Int>,
    val recommendedJobsState: MutableState<List<PendingCandidateRow>>,
    val urgentJobsState: MutableState<List<String>>,
    val suggestedProsState: MutableState<List<String>>,
    val pendingCountState: MutableState<Int>,
    val pendingAppsState: MutableState<List<FixedJobPending>>,
    val dismissedJobIdsState: MutableState<Set<String>>,
    val applicationContext: Context,
    val jobsState: MutableState<List<JobDto>>,
    val selectedJobState: MutableState<JobDto?>,
    val activeJobState: MutableState<JobDto?>,
    val jobRouter: ShareHaptics,
    val navigator: ClipboardManager,
    val jobSelectionState: MutableState<Int>,
    val featuredJobState: MutableState<JobDto?>,
    val featuredFlagState: MutableState<Boolean>,
    val featuredSelectionState: MutableState<JobDto?>,
    val myProsState: MutableState<List<String>>,
) {
    // Content of the employer home pull-to-refresh container.
    @Composable
    operator fun invoke(pullScope: ColumnScope) {
        // The whole screen scrolls as one column, and `rememberScrollState` keeps the scroll
        // position across recompositions. Sections are spaced 24dp apart, and a section that is
        // not composed takes no space.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            // Collecting the badge flow as State means each new count recomposes this scope, so
            // the greeting always shows the latest value.
            val notificationsCount by AppBadges.notificationCount.collectAsState()
            // The `remember` without keys gives one callback instance for as long as this
            // composable stays in composition, rather than a new one each recomposition.
            Greeting(
                subtitleState.value,
                tr("home.subtitle.employer"),
                notificationsCount,
                remember { HomeNavAction(28) },
            )
            // `profileState.value` may still be null here. The card is composed either way and
            // receives the null as is.
            ProfileCompletionCard(
                "employer",
                profileState.value,
                remember { EmployerHomeAction(0) },
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            QuickActions("employer", Modifier.padding(horizontal = 16.dp))
            HomeBanner(Modifier.padding(horizontal = 16.dp))

            // Session-only flag that is lost when this composable leaves composition.
            // `ContextStateAction` below receives it, so that action can hide the nudge without
            // touching the stored snooze time.
            val cityNudgeDismissed = remember { mutableStateOf(false) }
            // The nudge stays hidden for 7 days after being snoozed.
            val cityNudgeSnoozed =
                remember {
                    // A missing key reads as 0L, and 0L is treated as never snoozed.
                    val snoozedAt =
                        context.applicationContext
                            .getSharedPreferences("miletec_city_nudge", Context.MODE_PRIVATE)
                            .getLong("hf_city_nudge_snoozed_at", 0L)
                    // Example: snoozed 3 days ago gives 259200000 ms elapsed, which is below
                    // 604800000, so the result is true and the nudge stays hidden. Because the
                    // `remember` has no keys, the window is checked once per composition lifetime
                    // and not re-evaluated while the screen stays open.
                    snoozedAt != 0L && System.currentTimeMillis() - snoozedAt < 604800000L
                }
            // Keyed on `permissionVersion.value`, so the caller must bump that counter after a
            // permission result. Without a bump the cached answer stays in use. Either coarse or
            // fine location counts as granted.
            val locationGranted =
                remember(permissionVersion.value) {
                    ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED
                }
            // A null profile hides the nudge, so it cannot appear before the profile loads. Once
            // loaded, a missing city or a missing state is enough to show it.
            val showCityNudge =
                !cityNudgeDismissed.value && !cityNudgeSnoozed && !locationGranted &&
                    profileState.value != null &&
                    (profileState.value?.city == null || profileState.value?.state == null)
            if (showCityNudge) {
                CityNudgeCard(
                    tr("home.cityNudge.employer"),
                    remember { EmployerHomeAction(1) },
                    remember(context) { ContextStateAction(context, cityNudgeDismissed, 2) },
                    Modifier.padding(horizontal = 16.dp),
                )
            }

            // `FieldUpdater` receives the recommended-jobs holder itself rather than the list, so
            // it has a way to write a new list back that this section then redraws.
            RecommendedJobsSection(
                recommendedJobsState.value,
                @Suppress("UNCHECKED_CAST") remember(scope, context) { FieldUpdater(scope, recommendedJobsState as MutableState<Any?>, context) },
                remember { HomeItemCallback(3) },
            )
            // Composed on every pass, unlike the suggested-pros row below, which is skipped when
            // its list is empty.
            UrgentJobsSection(urgentJobsState.value, remember { HomeItemCallback(4) })
            // `StateListContent` is handed the holder rather than the current list, so it reads
            // the latest value itself.
            if (suggestedProsState.value.isNotEmpty()) {
                SuggestedProsRow(
                    suggestedProsState.value,
                    remember { StateListContent(suggestedProsState, 1) },
                )
            }
            // Receives the raw count even when it is zero. Whether anything is drawn is left to
            // the banner.
            PendingApplicationsBanner(pendingCountState.value, remember { EmployerHomeAction(2) })

            // Because the filter reads `dismissedJobIdsState.value`, any change to the dismissed
            // set recomposes this block, and the next undismissed entry takes the card's place.
            val visiblePending = pendingAppsState.value.filter { it.job_id !in dismissedJobIdsState.value }
            // Only the first visible entry gets a card. The rest are passed as a count, e.g. 3
            // visible entries give one card plus a count of 2.
            val pending = visiblePending.firstOrNull()
            if (pending != null) {
                FixedJobPendingCard(
                    pending,
                    visiblePending.size - 1,
                    remember(pending) { PendingJobAction(1, pending) },
                    remember(pending, applicationContext) {
                        DismissPendingJobAction(pending, applicationContext, dismissedJobIdsState)
                    },
                    Modifier.padding(horizontal = 16.dp),
                )
            }

            // The header, the no-applicants hint and the job list are all skipped when there are
            // no jobs.
            if (jobsState.value.isNotEmpty()) {
                // `{n}` is the full job count, even though at most six cards are drawn below.
                SectionHeader(
                    tr("home.yourJobsCount").replace("{n}", jobsState.value.size.toString()),
                    tr("home.seeAll"),
                    remember { EmployerHomeAction(3) },
                )
                // The hint checks `selectedJobState`, not the first entry of `jobsState`, so the
                // two can refer to different jobs.
                val latestJob = selectedJobState.value
                if (latestJob != null) {
                    // A null or unparseable `created_at` leads to 0 hours. That never reaches the
                    // 12-hour threshold, so the hint is suppressed.
                    val createdAt = parseInstantOrNull(latestJob.created_at)
                    val hoursSinceCreated =
                        if (createdAt != null) {
                            // `toHours` truncates, so 12h59m counts as 12, which is enough to pass
                            // the threshold.
                            Duration.between(createdAt, Instant.now()).toHours()
                        } else {
                            0L
                        }
                    // Hint shown when an open job got no applications in its first 12 hours.
                    if ((latestJob.applicants_count ?: 0) == 0 &&
                        hoursSinceCreated >= 12L &&
                        !isClosedStatus(latestJob.status)
                    ) {
                        // The truncated whole-hour count is what the hint displays.
                        NoApplicantsHint(hoursSinceCreated.toInt())
                    }
                }
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // At most six jobs get cards. Each job's callbacks are remembered keyed on
                    // that job, so editing one job does not rebuild the others' actions.
                    for (job in jobsState.value.take(6)) {
                        JobCard(
                            job,
                            remember(job) { JobCardAction(job, 0) },
                            onShare = remember(job) { SelectJobAction(job, activeJobState, 0) },
                        )
                        // Looks up per-job pending data by `job.id`. The summary appears only for
                        // a row with at least one pending entry.
                        val row = PendingAppsLoader.pendingApps[job.id]
                        if (row != null && row.pendentes > 0) {
                            ApplicantsSummary(
                                PendingCounts(row.pendentes, max(0, row.dias_mais_antiga)),
                                job.workers_needed ?: 0,
                                remember(job) { JobCardAction(job, 1) },
                                remember(job) { JobCardAction(job, 2) },
                                remember(job) { JobCardAction(job, 3) },
                                remember { EmployerHomeAction(5) },
                            )
                        }
                    }
                    // Example: 9 jobs leave 3 hidden, so the link reads with `{n}` = 3. With 4
                    // jobs the result is 0 and no link is drawn.
                    val hiddenJobs = jobsState.value.size - min(jobsState.value.size, 6)
                    if (hiddenJobs > 0) {
                        val onSeeMore = remember { HomeNavAction(29) }
                        Text(
                            text = tr("home.seeMoreJobs").replace("{n}", hiddenJobs.toString()),
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(AppColors.primary.copy(alpha = 0.1f))
                                    .clickable(onClick = onSeeMore)
                                    .padding(vertical = 12.dp),
                            color = AppColors.primary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }

            // `SelectJobAction` on each job card receives `activeJobState`, and `ClearStateAction`
            // below does too, so this preview card is tied to those two actions through that
            // holder.
            val shareJob = activeJobState.value
            if (shareJob != null) {
                // The raw share text goes to `RunJobAction`, while the preview card gets the
                // normalized version.
                val sharePath = ShareUtils.buildJobShareText(shareJob)
                val shareUrl = ShareUtils.normalizeLines(sharePath)
                ShareBoostPreviewCard(
                    PreviewMode.Job,
                    shareUrl,
                    remember(context, shareJob, jobRouter, scope) {
                        ShareJobAction(context, shareJob, jobRouter, scope, activeJobState as MutableState<Any?>, jobSelectionState as MutableState<Any?>)
                    },
                    remember(context, shareJob, jobRouter, scope) {
                        ShareJobAction(context, shareJob, activeJobState as MutableState<Any?>, jobRouter, scope, jobSelectionState as MutableState<Any?>)
                    },
                    remember(navigator, sharePath, context, jobRouter, scope, shareJob) {
                        RunJobAction(
                            navigator,
                            sharePath,
                            context,
                            jobRouter,
                            scope,
                            activeJobState as MutableState<Any?>,
                            shareJob,
                            jobSelectionState as MutableState<Any?>,
                        )
                    },
                    remember { ClearStateAction(activeJobState, 13) },
                )
            }

            // The dialog is shown while `featuredJobState` holds a job. Its flag is read on each
            // pass and passed as a plain value.
            val featuredJob = featuredJobState.value
            if (featuredJob != null) {
                val featuredFlag = featuredFlagState.value
                FeaturedJobDialog(
                    featuredJob,
                    featuredFlag,
                    remember(context, featuredJob) {
                        // Both dialog actions receive `featuredJobState` and
                        // `featuredSelectionState`, so either one has a way to change what this
                        // block shows.
                        FeaturedJobAction(context, featuredJob, featuredSelectionState, featuredJobState, 0)
                    },
                    remember(scope, featuredJob, context, jobRouter) {
                        JobDialogAction(
                            scope,
                            featuredFlagState,
                            context,
                            featuredJob,
                            jobRouter,
                            featuredSelectionState,
                            featuredJobState,
                            jobSelectionState,
                        )
                    },
                )
            }

            // The section title and the row are composed only when there is at least one entry.
            if (myProsState.value.isNotEmpty()) {
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        text = tr("home.myPros"),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = AppColors.textPrimary,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // The row's content builder is remembered once and reads `myProsState` itself,
                    // so the list is not captured at first composition.
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        content = remember { StateListContent(myProsState, 0) },
                    )
                }
            }

            // Receives the same pending count as the banner above, plus the caller's retry
            // callback.
            ApplicationsShortcutCard(
                pendingCountState.value,
                onRetry,
                Modifier.padding(horizontal = 16.dp),
            )
            // Leaves 110dp of empty space after the last card, so it can scroll well past the
            // bottom edge.
            Spacer(Modifier.height(110.dp))
        }
    }
}

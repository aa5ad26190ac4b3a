/*
 * Renders one row of a lazy list in one of two layouts chosen at construction: a blocked-profile
 * row with an unblock button, or the user's own job card with an optional advice card beneath it.
 * Each secondary constructor packs its own arguments into the same three untyped fields, and
 * invoke casts them back according to mode, so the casts only hold for fields set by the matching
 * constructor. Compose state such as the loading flag, the tracked IDs and the selected job is
 * owned by the caller and written here. Job advice combines per-job dismissal timestamps in
 * SharedPreferences with the PendingAppsLoader and PayBenchmarkLoader lookups.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.clickable
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.address.search.EmptyWaiting
import app.address.search.LowPay
import app.address.search.NoPay
import app.address.search.PayBenchmarkLoader
import app.address.search.Waiting
import app.seals.JobUiComponents
import app.address.search.PendingAppsLoader
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.BlockRepository
import app.links.ApplicationsState
import app.links.ProfileCache
import app.seals.JobCard
import app.theme.AppColors as ShareColors
import app.ui.components.Avatar as LabeledImage
import i18n.localizedString
import io.miletec.app.data.dto.JobDto
import io.miletec.app.ui.components.PayBenchmark
import io.miletec.app.data.service.BlockService.BlockedProfile
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Conteúdo de cada item da lista: perfil bloqueado (mode 0) ou vaga
 * própria com sugestão (mode 1).
 */
class ListItemContent private constructor(
    private val mode: Int,
    private val items: List<Any>,
    private val context: Context,
    private val loadingState: MutableState<Boolean>,
    private val idsOrActionState: Any,
    private val scopeOrJobActions: Any,
    private val userIdOrSelectedJob: Any,
) {

    /**
     * Job layout (mode 1): actionState, jobActions and selectedJobState go into idsOrActionState,
     * scopeOrJobActions and userIdOrSelectedJob, in that order.
     */
    constructor(
        jobs: ArrayList<JobDto>,
        context: Context,
        loadingState: MutableState<Boolean>,
        actionState: MutableState<Boolean>,
        jobActions: ShareHaptics,
        selectedJobState: MutableState<JobDto?>,
    ) : this(1, jobs, context, loadingState, actionState, jobActions, selectedJobState)

    /**
     * Blocked-profile layout (mode 0): blockedIds, scope and currentUserId fill the same three
     * fields that the job layout uses for its own arguments.
     */
    constructor(
        profiles: List<BlockedProfile>,
        blockedIds: SnapshotStateList<String>,
        scope: CoroutineScope,
        context: Context,
        currentUserId: String,
        loadingState: MutableState<Boolean>,
    ) : this(0, profiles, context, loadingState, blockedIds, scope, currentUserId)

    /**
     * Draws the entry at index, which must be within items. Mode picks the casts for items[index]
     * and the three shared fields, and any mode other than 0 takes the job path.
     */
    @Composable
    operator fun invoke(lazyItem: LazyItemScope, index: Int) {
        when (mode) {
            0 -> {
                val item = items[index] as BlockedProfile
                // A null or blank full_name falls back to the fixed label, so the avatar and the
                // text get a non-blank name.
                val name = item.full_name?.takeIf { it.isNotBlank() } ?: "Usuário"
                val blockedIds = idsOrActionState as SnapshotStateList<String>
                val scope = scopeOrJobActions as CoroutineScope
                val currentUserId = userIdOrSelectedJob as String
                // Reading the snapshot list here makes the row recompose when the ID is added or
                // removed, which switches whether the button is clickable.
                val blocked = blockedIds.contains(item.id)

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(ShareColors.Surface)
                        .border(0.5.dp, ShareColors.Border, RoundedCornerShape(16.dp))
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    LabeledImage(item.photo_url, name, 44.dp)
                    Text(
                        name,
                        modifier = Modifier.weight(1f),
                        color = ShareColors.TextPrimary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Box(
                        modifier = Modifier
                            .heightIn(min = 34.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(ShareColors.ButtonBg)
                            .clickable(
                                enabled = !blocked,
                                onClick = {
                                    if (!blocked) blockedIds.add(item.id)
                                    scope.launch {
                                        // The ID is marked before the request and then set by the
                                        // result: kept on success, removed on failure.
                                        if (blocked) blockedIds.remove(item.id)
                                        // The flag is raised before the request and lowered after
                                        // success or failure alike, because runCatching keeps a
                                        // thrown error from skipping the reset below.
                                        loadingState.value = true
                                        // runCatching turns an exception from the repository call
                                        // into the failure branch instead of ending the coroutine.
                                        runCatching { BlockRepository.unblockUser(item.id) }
                                            .onSuccess {
                                                // The ID was already added on tap, and the contains
                                                // check keeps it from being listed twice.
                                                if (!blockedIds.contains(item.id)) blockedIds.add(item.id)
                                                context.showToast("Usuário desbloqueado")
                                            }.onFailure {
                                                // Dropping the ID makes the button clickable again,
                                                // so the user can retry after the error toast.
                                                blockedIds.remove(item.id)
                                                context.showToast("Não foi possível desbloquear")
                                            }
                                        loadingState.value = false
                                    }
                                }
                            )
                            .padding(horizontal = 14.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            localizedString("v3.block.unblock"),
                            color = ShareColors.ButtonText,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            else -> {
                // card da vaga + sugestão
                val job = items[index] as JobDto
                val jobId = job.id
                // In this layout the shared fields hold the haptics helper and the caller's
                // selected-job state, which openActions writes.
                val jobActions = scopeOrJobActions as ShareHaptics
                val selectedJobState = userIdOrSelectedJob as MutableState<JobDto?>
                // Keyed on jobId, so the preference is read once per job and again if the slot
                // shows another job. Dismissed means a stored timestamp less than seven days
                // (604,800,000 ms) old: a dismissal 3 days old hides the advice, and one 8 days
                // old lets it show again. A missing key reads as 0 and never counts as dismissed.
                var adviceDismissed by remember(jobId) {
                    val t = context.getSharedPreferences("hf_prefs", android.content.Context.MODE_PRIVATE)
                        .getLong("hf.jobAdvice.dismissedAt.$jobId", 0L)
                    mutableStateOf(t > 0L && (System.currentTimeMillis() - t) < (7L * 24L * 3600L * 1000L))
                }
                // Both flags are read by delegation, so a change recomposes the row and, since
                // they are keys below, reruns the decision.
                val isLoading by loadingState
                val isActioned by idsOrActionState as MutableState<Boolean>

                // The block reruns whenever any key changes, and that is also when the
                // PendingAppsLoader and PayBenchmarkLoader lookups inside it are read again, since
                // they are not keys themselves.
                val effectiveDecision = remember(
                    jobId, job.view_count, job.applicants_count, job.pay,
                    adviceDismissed, isLoading, isActioned
                ) {
                    // Gives whole hours since created_at, truncated by integer division: 90
                    // minutes gives 5,400,000 / 3,600,000 = 1. Missing, blank or unparseable
                    // values give 0, and a time in the future is clamped to 0, so neither can
                    // satisfy the 24-hour rule below.
                    val hoursOld = run {
                        val raw = job.created_at
                        if (raw.isNullOrBlank()) 0L else {
                            // normaliza "yyyy-MM-dd HH:mm:ss+03" para ISO-8601 com offset completo
                            var normalized = raw.trim().replace(' ', 'T')
                            // Matches a sign followed by exactly two digits at the end, so a
                            // trailing +03 becomes +03:00, while +03:00 ends in a colon group and
                            // is left alone.
                            val offsetMatch = Regex("([+-])(\\d{2})$").find(normalized)
                            if (offsetMatch != null) {
                                normalized = normalized.substring(0, offsetMatch.range.first) +
                                    offsetMatch.groupValues[1] + offsetMatch.groupValues[2] + ":00"
                            }
                            // The parsers are tried in order: offset date-time, then
                            // Instant.parse, then a local date-time read as UTC. The first that
                            // succeeds is used.
                            val inst = runCatching { OffsetDateTime.parse(normalized).toInstant() }.getOrNull()
                                ?: runCatching { Instant.parse(normalized) }.getOrNull()
                                ?: runCatching { LocalDateTime.parse(normalized).toInstant(ZoneOffset.UTC) }.getOrNull()
                            if (inst == null) 0L
                            else ((System.currentTimeMillis() - inst.toEpochMilli()) / 3_600_000L).coerceAtLeast(0)
                        }
                    }

                    // A null status counts as open, and the four terminal statuses produce no
                    // advice at all.
                    val decision = when (job.status ?: "open") {
                        "cancelled", "canceled", "completed", "closed" -> null
                        else -> {
                            // Aguardando tem prioridade: inscrições pendentes.
                            PendingAppsLoader.pendingApps[jobId]
                                ?.takeIf { it.pendentes > 0 }
                                ?.let { Waiting(it.pendentes, maxOf(0, it.dias_mais_antiga)) }
                                ?: if ((job.applicants_count ?: 0) <= 0 && (job.view_count ?: 0) >= 5 && hoursOld >= 24L) {
                                // Reached only with no pending applications, no applicants, at
                                // least 5 views and at least 24 hours of age. A null pay counts as
                                // 0 and yields NoPay, with or without a benchmark.
                                val pay = job.pay ?: 0.0
                                val bench = PayBenchmarkLoader.findBenchmark(job.category)
                                when {
                                    pay <= 0.0 -> NoPay(bench)
                                    // LowPay needs both a benchmark and hourly pay. With p25 =
                                    // 15.0, an hourly pay of 12.6 rounds to 13 and gives
                                    // LowPay(13, bench), while the same pay with another pay_type
                                    // falls to EmptyWaiting.
                                    bench != null && job.pay_type == "hourly" && pay < bench.p25 ->
                                        LowPay(Math.round(pay).toInt(), bench)
                                    else -> EmptyWaiting.INSTANCE
                                }
                            } else {
                                // Jobs below the view, applicant or age thresholds get no advice
                                // unless they have pending applications.
                                null
                            }
                        }
                    }
                    // Badge de pendentes é sempre exibido (apesar do dismiss); os
                    // outros status de decisão respeitam o dismiss.
                    if (decision !is Waiting && adviceDismissed) null else decision
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Tapping the card builds and invokes a JobActionCallback for the job, and
                    // share selects the job through openActions.
                    JobCard(
                        dto = job,
                        onClick = { openPublicJobDetail(job) },
                        onShare = { jobActions.openActions(job, selectedJobState) }
                    )
                    if (effectiveDecision != null) {
                        // Dismissing stores the current time under the same per-job key that the
                        // remember block reads, and it sets adviceDismissed so the card disappears
                        // at once without rereading preferences. onOpen goes to the job's
                        // applications through ProfileCache.
                        JobUiComponents.JobAdviceCard(
                            status = effectiveDecision,
                            titleCount = 1,
                            onFix = { openJobDetailForEdit(job) },
                            onShare = { jobActions.openActions(job, selectedJobState) },
                            onOpen = { openPendingApplicants(context, job) },
                            onDismiss = {
                                context.getSharedPreferences("hf_prefs", android.content.Context.MODE_PRIVATE)
                                    .edit()
                                    .putLong("hf.jobAdvice.dismissedAt.$jobId", System.currentTimeMillis())
                                    .apply()
                                adviceDismissed = true
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Both toasts in this file go through ToastHelper.showInfo, whatever the message.
 */
private fun Context.showToast(text: String) = ToastHelper.showInfo(this, text)

/** The job's action sheet is shown for the job put in [selectedJobState]. */
private fun ShareHaptics.openActions(job: JobDto, selectedJobState: MutableState<JobDto?>) {
    // The light haptic tick comes first, then the write that the caller observes.
    tickLight()
    selectedJobState.value = job
}

/**
 * Both job openers wrap the job in a JobActionCallback with a different integer argument and
 * invoke it straight away.
 */
private fun openPublicJobDetail(job: JobDto) = JobActionCallback(job, 0).invoke()

private fun openJobDetailForEdit(job: JobDto) = JobActionCallback(job, 2).invoke()

/**
 * Opens the applications view for job.id through ProfileCache, and openPendingApplicants delegates
 * here.
 */
private fun openMyRequests(job: JobDto) = ProfileCache.open(ApplicationsState.JobApplications(job.id))

private fun openPendingApplicants(context: Context, job: JobDto) = openMyRequests(job)

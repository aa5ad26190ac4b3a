package app.applications

import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.DistanceLabel
import app.i18n.tr
import app.onboarding.JobFieldCallback
import app.seals.JobCard
import app.screens.composeWith
import app.theme.AppColors
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CancellationException

/** The helper's applications: loading them with their jobs and employers, and one card per row. */
object ApplicationCard {

    /** Fills the list with the helper's applications, the jobs they are for and those jobs' employers. */
    suspend fun loadApplications(
        loading: MutableState<Boolean>,
        error: MutableState<String?>,
        applications: MutableState<List<ApplicationDto>>,
        jobs: MutableState<Map<String, JobDto>>,
        employers: MutableState<Map<String, ProfileDto>>,
    ) {
        loading.value = true
        error.value = null
        try {
            val apps = ApplicationsRepository.listMyApplications()
            val jobList = JobRepository.getJobsByIds(apps.map { it.job_id }.distinct())
            employers.value = JobRepository.getProfileMapByIds(jobList.map { it.employer_id }.distinct())
            jobs.value = jobList.associateBy { it.id }
            applications.value = apps
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.w("HF", "loadApplications falhou", e)
            error.value = e.message ?: "error"
        }
        loading.value = false
    }

    /** After a withdraw the list is read again. */
    suspend fun resetAfterWithdraw(
        loading: MutableState<Boolean>,
        error: MutableState<String?>,
        applications: MutableState<List<ApplicationDto>>,
        jobs: MutableState<Map<String, JobDto>>,
        employers: MutableState<Map<String, ProfileDto>>,
    ) = loadApplications(loading, error, applications, jobs, employers)

    /** After a decline the list is read again. */
    suspend fun syncStatus(
        loading: MutableState<Boolean>,
        error: MutableState<String?>,
        applications: MutableState<List<ApplicationDto>>,
        jobs: MutableState<Map<String, JobDto>>,
        employers: MutableState<Map<String, ProfileDto>>,
    ) = loadApplications(loading, error, applications, jobs, employers)

    /**
     * One application: job title, employer, status; a selected one offers confirm and decline, a
     * pending one withdraw. busy shows progress while an action on this row runs; a highlighted
     * one (the application a link named) is outlined and marked selected.
     */
    @Composable
    fun renderApplicationCard(
        app: ApplicationDto,
        job: JobDto,
        employer: ProfileDto?,
        highlighted: Boolean,
        busy: Boolean,
        withdrawing: Boolean,
        onJobClick: () -> Any?,
        onConfirm: () -> Any?,
        onDecline: () -> Any?,
        onWithdraw: () -> Any?,
        modifier: Modifier,
    ) {
        Card(
            modifier.fillMaxWidth().selectable(highlighted) { onJobClick() },
            border = if (highlighted) BorderStroke(2.dp, AppColors.primary) else null,
        ) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(job.title, fontWeight = FontWeight.SemiBold)
                val employerName = employer?.companyName ?: employer?.fullName
                if (employerName != null) Text(employerName)
                Text(tr(statusKey(app.status)))
                if (busy || withdrawing) {
                    CircularProgressIndicator()
                } else if (app.status == "selected") {
                    Text(tr("apps.youWereSelected"), fontWeight = FontWeight.Medium)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button(onClick = { onConfirm() }) { Text(tr("apps.accept")) }
                        TextButton(onClick = { onDecline() }) { Text(tr("apps.decline")) }
                    }
                } else if (app.status == "pending") {
                    TextButton(onClick = { onWithdraw() }) { Text(tr("apps.withdraw")) }
                }
            }
        }
    }

    /** A profile in short: photo, name ([verified] adds the mark) and city. */
    @JvmStatic
    @Composable
    fun profileCard(profile: ProfileDto, verified: Boolean) {
        Card(Modifier.fillMaxWidth()) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                app.ui.components.Avatar(profile.photoUrl, profile.fullName.orEmpty(), 48.dp)
                Column(Modifier.padding(start = 12.dp)) {
                    Text(profile.fullName.orEmpty() + if (verified) " ✓" else "", fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
                    profile.city?.let { Text(it, fontSize = 13.sp, color = AppColors.textSecondary) }
                }
            }
        }
    }

    /** A job in short: title, pay and place; [selected] outlines it. */
    @JvmStatic
    @Composable
    fun jobCard(job: JobDto, selected: Boolean) {
        Card(Modifier.fillMaxWidth(), border = if (selected) BorderStroke(2.dp, AppColors.primary) else null) {
            Column(Modifier.padding(12.dp)) {
                Text(job.title, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
                job.pay?.let { Text("$" + it.toInt(), fontSize = 13.sp, color = AppColors.textSecondary) }
                job.location?.let { Text(it, fontSize = 13.sp, color = AppColors.textSecondary) }
            }
        }
    }

    /** The items as cards (profiles by profileCard, jobs by jobCard), each with [flag]. */
    @JvmStatic
    @Composable
    fun itemsSection(items: List<*>, flag: Boolean) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { items.forEach { itemCard(it, flag) } }
    }

    /** The items as cards, the one at [selected] marked. */
    @JvmStatic
    @Composable
    fun indexedItemsSection(items: List<*>, selected: Int) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) { items.forEachIndexed { i, item -> itemCard(item, i == selected) } }
    }

    @Composable
    private fun itemCard(item: Any?, flag: Boolean) {
        when (item) {
            is ProfileDto -> profileCard(item, flag)
            is JobDto -> jobCard(item, flag)
            else -> Text(item.toString())
        }
    }

    /** A section: its content on a card. */
    @JvmStatic
    @Composable
    fun ApplicationSection(content: @Composable () -> Unit) {
        Card(Modifier.fillMaxWidth()) { Column(Modifier.padding(16.dp)) { content() } }
    }

    /** The job's card ([distanceKm] shown when known); a tap reports the job's id to [onSelect] (JobFieldCallback kind 0). */
    @JvmStatic
    @Composable
    fun JobActionPrimary(job: JobDto, distanceKm: Double?, onSelect: (String) -> Unit) {
        val click = JobFieldCallback(onSelect, job, 0)
        JobCard(job, { click.invoke() }, distanceKm = distanceKm)
    }

    /** The job in one row: title and distance when known; a tap reports the job's id to [onSelect] (JobFieldCallback kind 1). */
    @JvmStatic
    @Composable
    fun JobActionSecondary(job: JobDto, distanceKm: Double?, onSelect: (String) -> Unit) {
        val click = JobFieldCallback(onSelect, job, 1)
        Row(Modifier.fillMaxWidth().clickable { click.invoke() }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(job.title, Modifier.weight(1f), fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
            distanceKm?.let { DistanceLabel(it) }
        }
    }

    /** One detail line of an application: icon, title and the text under it. */
    @Composable
    @JvmStatic
    fun ApplicationDetail(icon: ImageVector, title: String, subtitle: String) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null, tint = AppColors.Primary)
            Column {
                Text(title, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
                Text(subtitle, fontSize = 12.sp, color = AppColors.TextSecondary)
            }
        }
    }

    /** A tip card: [icon] and [text], a close button runs [onDismiss]; shown while [visible]. Called in compiled form (flags and Composer first). */
    @JvmStatic
    fun Coachmark(changed: Int, composer: Composer, onDismiss: () -> Unit, text: String, icon: ImageVector, visible: Boolean) =
        composeWith(composer, changed) {
            if (visible) Card(Modifier.fillMaxWidth()) {
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(icon, null, tint = AppColors.Primary)
                    Text(text, Modifier.weight(1f).padding(horizontal = 10.dp))
                    IconButton(onClick = onDismiss) { Icon(Icons.Filled.Close, null) }
                }
            }
        }

    private fun statusKey(status: String?): String = when (status) {
        "matched", "accepted" -> "job.status.confirmed"
        "withdrawn" -> "v3.apps.badgeWithdrawn"
        "declined" -> "apps.status.notSelected"
        null -> "job.status.pending"
        else -> "job.status.$status"
    }

    /** An application field: icon and value. */
    @JvmStatic
    @Composable
    fun IconField(text: String, icon: ImageVector) {
        Row(verticalAlignment = Alignment.CenterVertically) { Icon(icon, null); Text(text, Modifier.padding(start = 6.dp)) }
    }

    /** A line of information on a card. */
    @JvmStatic
    @Composable
    fun InfoText(text: String) {
        Text(text, color = AppColors.textPrimary, fontSize = 13.sp)
    }

    /** A hint in the muted colour. */
    @JvmStatic
    @Composable
    fun HintText(text: String) {
        Text(text, color = AppColors.muted, fontSize = 12.sp)
    }

    /** A warning in the danger colour. */
    @JvmStatic
    @Composable
    fun WarningText(text: String) {
        Text(text, color = AppColors.danger, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }

    /** A note in the secondary colour. */
    @JvmStatic
    @Composable
    fun NoteText(text: String) {
        Text(text, color = AppColors.textSecondary, fontSize = 12.sp)
    }

    /** A one-line summary of an application; tap to open it. */
    @JvmStatic
    @Composable
    fun ApplicationSummary(onClick: () -> Unit, text: String) {
        Row(Modifier.clickable(onClick = onClick).padding(vertical = 6.dp)) { Text(text) }
    }

    /** One item of the trust checklist: done or not, its [title] and [hint]; tap to do it, × to hide it. */
    @JvmStatic
    @Composable
    fun TrustChecklist(done: Boolean, title: String, hint: String, onClick: () -> Unit, onDismiss: () -> Unit) {
        Row(Modifier.clickable(onClick = onClick).padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(if (done) "✓" else "○")
            Column(Modifier.padding(start = 8.dp).weight(1f)) {
                Text(title)
                Text(hint, fontSize = 12.sp)
            }
            TextButton(onClick = onDismiss) { Text("×") }
        }
    }

    /** A selected application's footer: accept and decline, off while [busy]. */
    @JvmStatic
    @Composable
    fun renderCardFooter(busy: Boolean, onConfirm: () -> Unit, onDecline: () -> Unit) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onConfirm, enabled = !busy) { Text(tr("apps.accept")) }
            TextButton(onClick = onDecline, enabled = !busy) { Text(tr("apps.decline")) }
        }
    }
}

/*
 * Reposts a job through JobRepository and, on success, records its id as dismissed both in the
 * republish_dismissed preference set and in Compose state, the same steps JobActionCallback kind 0
 * takes. Loading is cleared before the outcome is checked, so it ends on failure too. A failure
 * gives only a short vibration and returns. Success also clears the republishing holder, plays a
 * soft pulse, shows a translated toast and increments the counter.
 */
package app.jobs

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.JobRepository
import app.i18n.TranslationTable
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope

class JobRepublishTask(
    private val context: Context,
    private val job: JobDto,
    private val flow: ShareHaptics,
    private val loading: MutableState<Boolean>,
    private val jobsState: MutableState<Set<String>>,
    private val republishingState: MutableState<Any?>,
    private val counter: MutableState<Int>,
) {

    suspend fun invoke(scope: CoroutineScope) {
        val jobId = job.id
        val failed = try {
            JobRepository.repostJob(jobId)
            false
        } catch (e: Throwable) {
            Log.w("HF", "repost_job", e)
            true
        }
        loading.value = false
        if (failed) {
            flow.vibrateShortPulse()
            return
        }


        val ctx = context
        val prefs = ctx.getSharedPreferences("republish_dismissed", 0)
        val json = prefs.getStringSet("ids", emptySet())
        // The stored set must not be modified in place, so a copy is edited and written back.
        val set = if (json != null) json.toMutableSet() else mutableSetOf()
        set.add(jobId)
        prefs.edit().putStringSet("ids", set).apply()
        jobsState.value = jobsState.value + jobId
        republishingState.value = null
        flow.vibrateSoftPulse()
        ToastHelper.showInfo(context, TranslationTable.translate("toast.jobRepublished"))
        val currentCount = counter.value
        counter.value = 1 + currentCount
    }
}

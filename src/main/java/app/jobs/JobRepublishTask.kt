package app.jobs

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.JobRepository
import app.coroutine.CoroutineScope
import app.i18n.TranslationTable
import app.navigation.Screens
import app.util.EmptyValues
import app.util.ListUtils
import app.util.ResultUtils
import app.util.SetUtils
import io.miletec.app.data.dto.JobDto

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
        // Any throwable from repostJob is logged and turned into the failed flag instead of
        // propagating.
        val failed = try {
            JobRepository.repostJob(jobId)
            false
        } catch (e: Throwable) {
            ResultUtils.logError(e)
            true
        }
        val defaultTab = Screens.defaultTab
        // Loading is cleared before the failure check, so it ends on both paths.
        loading.value = false
        if (failed) {
            flow.vibrateShortPulse()
            // On failure only a short pulse fires: the dismissed set, the prompt and the counter
            // stay untouched.
            return
        }


        val ctx = context
        // Same store as JobActionCallback kind 0. The set from getStringSet must not be modified,
        // so a copy is written back.
        val prefs = ctx.getSharedPreferences("republish_dismissed", 0)
        val json = prefs.getStringSet("ids", EmptyValues.getEmptySet())
        val set = if (json != null) ListUtils.toMutableSet(json) else mutableSetOf()
        set.add(jobId)
        prefs.edit().putStringSet("ids", set).apply()
        jobsState.value = SetUtils.withElement(jobsState.value, jobId)
        republishingState.value = null
        flow.vibrateSoftPulse()
        ToastHelper.showInfo(context, TranslationTable.translate("toast.jobRepublished"))
        val currentCount = counter.value
        // The counter increments only after a successful repost.
        counter.value = 1 + currentCount
    }
}

/*
 * Called after the share chooser reports a target. It gives haptic and toast feedback at once,
 * then, in a coroutine, records the share event and runs the job's boost counter.
 */
package app.jobs

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.applications.JobRepository
import app.i18n.TranslationTable
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs when the share chooser reports a picked target: records "job_shared" and boosts the job
 * (JobApplyCounter), then thanks the user.
 */
class ShareChosenAction(
    private val context: Context,
    private val haptics: ShareHaptics,
    private val scope: CoroutineScope,
    private val job: JobDto,
    private val boostCount: MutableState<Any?>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        haptics.vibrateSoftPulse()
        ToastHelper.showInfo(context, TranslationTable.translate("toast.jobShared"))
        scope.launch {
            // A failed tracking call is swallowed, so the boost below still runs.
            runCatching { JobRepository.trackEvent("job_shared", mapOf("job_id" to job.id, "destination" to "chooser")) }
            // Runs after tracking returns, in the same coroutine. boostCount must hold an Int, as
            // it is cast to MutableState<Int> without a check.
            JobApplyCounter(job, boostCount as MutableState<Int>).invoke(this)
        }
    }
}

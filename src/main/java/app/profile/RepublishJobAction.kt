/*
 * Reposts one job when run as a suspend block. Success shows the republished toast and increments
 * the shared counter state. A failure shows a generic error toast and leaves the counter
 * unchanged.
 */
package app.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import app.applications.JobRepository
import app.i18n.TranslationTable
import app.address.search.ToastHelper
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope

class RepublishJobAction(
    private val context: Context,
    private val job: JobDto,
    private val countState: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching turns any thrown exception into false, so the error branch covers every
        // failure.
        val success = runCatching { JobRepository.repostJob(job.id) }.isSuccess
        if (success) {
            ToastHelper.showInfo(context, TranslationTable.translate("toast.jobRepublished"))
            countState.value = countState.value + 1
        } else {
            ToastHelper.showInfo(context, TranslationTable.translate("common.error"))
        }
    }
}

/*
 * Archives one job when run as a suspend block. The repository result picks a translated toast
 * message, and only a success increments the shared counter state.
 */
package app.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import app.applications.JobRepository
import app.i18n.TranslationTable
import app.address.search.ToastHelper
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope

class ArchiveJobAction(
    private val context: Context,
    private val job: JobDto,
    private val countState: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception from the archive call is caught here and becomes false, so it never
        // reaches the caller.
        val success = runCatching { JobRepository.archiveJob(job.id, true) }.isSuccess
        ToastHelper.showInfo(
            context,
            TranslationTable.translate(
                if (success) "v3.myJobs.archivedToast" else "common.error",
            ),
        )
        if (success) {
            countState.value = countState.value + 1
        }
    }
}

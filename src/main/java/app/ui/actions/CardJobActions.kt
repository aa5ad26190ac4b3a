package app.ui.actions

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.links.SavedJobsRepository
import io.miletec.app.data.dto.JobDto

/** What a job card's buttons and menu do: share the job, save or unsave it. */
class CardJobActions {
    fun share(context: Context, job: JobDto) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, job.title)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    suspend fun toggleSaved(job: JobDto) = SavedJobsRepository.toggleSavedJob(job.id)
}

@Composable
fun rememberJobActions(): CardJobActions = remember { CardJobActions() }

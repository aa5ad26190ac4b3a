/*
 * Stacks one card per featured job, with the title and then a dismiss button; it holds no state,
 * so a card goes away only once the caller drops that job from the list it passes in.
 */
package app.jobs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.i18n.tr
import io.miletec.app.data.dto.JobDto

/** The featured jobs, each with a dismiss button. */
@Composable
fun FeaturedJobsRow(jobs: List<JobDto>, onDismiss: (JobDto) -> Unit, modifier: Modifier = Modifier) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        jobs.forEach { job ->
            Card {
                Row(Modifier.padding(12.dp)) {
                    // Weight 1 gives the title all the leftover width, which pushes the button to
                    // the row's end.
                    Text(job.title, Modifier.weight(1f))
                    TextButton(onClick = { onDismiss(job) }) { Text(tr("common.dismiss")) }
                }
            }
        }
    }
}

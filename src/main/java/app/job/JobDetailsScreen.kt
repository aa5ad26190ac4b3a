package app.job

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.i18n.tr
import app.links.DetailAction

/** Parts of a job's detail screen under the names its restart lambdas call. */
object JobDetailsScreen {

    /** The detail screen of one job, opened for the given action; back closes it. */
    @JvmStatic
    @Composable
    fun DetailSection(jobId: String, action: DetailAction, onBack: () -> Unit) {
        JobDetailScreen.Screen(jobId, onBack)
    }

    /** The two actions under a job's details: go on, or close. */
    @JvmStatic
    @Composable
    fun JobDetailsContent(onContinue: () -> Unit, onClose: () -> Unit) {
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onContinue, modifier = Modifier.weight(1f)) { Text(tr("common.continue")) }
            TextButton(onClick = onClose) { Text(tr("common.close")) }
        }
    }
}

@file:JvmName("Screens")

package app.jobs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.i18n.tr

/** Read by the effects before they run (the compiled class-init touch); its value is not used. */
const val cacheKey: Int = 0

/** The counter's current value. */
fun readCount(state: MutableState<Int>): Int = state.value

/** Three actions side by side: go on, later, close. */
@Composable
fun ActionButtons(onContinue: () -> Unit, onLater: () -> Unit, onClose: () -> Unit) {
    Row {
        Button(onClick = onContinue) { Text(tr("common.continue")) }
        TextButton(onClick = onLater) { Text(tr("common.later")) }
        TextButton(onClick = onClose) { Text(tr("common.close")) }
    }
}

/** A heading with its icon. */
@Composable
fun IconHeading(text: String, icon: ImageVector) {
    Row(verticalAlignment = Alignment.CenterVertically) { Icon(icon, null); Text(text, Modifier.padding(start = 8.dp), fontWeight = FontWeight.Bold) }
}

@file:JvmName("DispatchersHolder")

package app.util

import androidx.compose.ui.unit.sp

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.RadioButton
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import app.i18n.tr
import app.job.JobDetailScreen
import app.links.DetailAction

/** A notice line: icon and text in the muted colour. */
@Composable
fun IconNotice(text: String, icon: ImageVector) {
    Row(verticalAlignment = Alignment.CenterVertically) { Icon(icon, null, tint = AppColors.muted); Text(text, Modifier.padding(start = 6.dp), color = AppColors.muted) }
}

/** A plain label in the muted colour. */
@Composable
fun Label(text: String) {
    Text(text, color = AppColors.muted, fontSize = 13.sp)
}

/** A muted label with its value. */
@Composable
fun DispatchersLabel(label: String, value: String) {
    Row(verticalAlignment = Alignment.CenterVertically) { Text(label, color = AppColors.muted); Text(value, Modifier.padding(start = 6.dp)) }
}

/** The options as a list of radio rows, [selected] marked; a tap hands on the option's index. */
@Composable
fun optionList(selected: Int, options: List<Any?>, onSelect: (Int) -> Unit) {
    Column { options.forEachIndexed { i, option -> Row(Modifier.clickable { onSelect(i) }, verticalAlignment = Alignment.CenterVertically) { RadioButton(i == selected, { onSelect(i) }); Text(option.toString()) } } }
}

/** The items as a list of cards, the one at [selected] marked (as ApplicationCard.indexedItemsSection). */
@Composable
fun itemsList(items: ArrayList<*>, selected: Int) {
    app.applications.ApplicationCard.indexedItemsSection(items, selected)
}

/** The detail screen of one job, opened for the given action; back closes it. */
@Composable
fun DetailSection(jobId: String, action: DetailAction, onBack: () -> Unit) {
    JobDetailScreen.Screen(jobId, onBack)
}

/** The main action as a full-width button. */
@Composable
fun ActionButton(onClick: () -> Unit) {
    Button(onClick = onClick, modifier = Modifier.fillMaxWidth()) { Text(tr("common.continue")) }
}

/** A tappable row that opens more. */
@Composable
fun ActionRow(onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(tr("common.more"), Modifier.weight(1f), color = AppColors.textPrimary)
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = AppColors.textSecondary)
    }
}

/** A tappable card that opens more. */
@Composable
fun ActionCard(onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) { ActionRow(onClick) }
}

@file:JvmName("TrustLevelUiKt")
@file:JvmMultifileClass

package app.ui.trust

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Switch
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.search.FilterSelection
import app.i18n.tr
import app.screens.composeWith
import app.theme.AppColors
import app.ui.components.titledRowDefault

/**
 * Picks the lowest rating (trust level) the search keeps: each level hands [onChange] the selection
 * with it; [onApply] gets the selection, [onDismiss] closes.
 */
@Composable
fun levelPickerDialog(
    selection: FilterSelection,
    verifiedOnly: Boolean,
    inAppOnly: Boolean,
    onChange: (FilterSelection) -> Unit,
    onApply: (FilterSelection) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onApply(selection) }) { Text(tr("common.continue")) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(tr("common.close")) } },
        text = {
            Column {
                for (level in listOf(null, 3.0, 4.0, 4.5)) {
                    FilterChip(
                        selected = selection.minRating == level,
                        onClick = { onChange(selection.copy(minRating = level)) },
                        label = { Text(level?.let { "$it+" } ?: tr("common.clear")) },
                    )
                }
            }
        },
    )
}

/** The level card: [text] over the level's bar ([level] in percent, as ProfileLevelCalculator gives it). Called in compiled form. */
fun levelCard(level: Int, changed: Int, composer: Composer, modifier: Modifier, text: String) =
    composeWith(composer, changed) {
        Card(modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text, color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
                LinearProgressIndicator(progress = { level / 100f }, modifier = Modifier.fillMaxWidth(), color = TrustAccent)
            }
        }
    }

/** The trust card: the shield, [text] and the level ([level] in percent). Called in compiled form. */
fun trustCard(level: Int, changed: Int, composer: Composer, modifier: Modifier, text: String) =
    composeWith(composer, changed) {
        Card(modifier.fillMaxWidth()) {
            Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Icon(Icons.Filled.VerifiedUser, null, tint = TrustAccent)
                Text(text, Modifier.weight(1f), color = AppColors.textPrimary)
                Text("$level%", color = TrustAccent, fontWeight = FontWeight.Bold)
            }
        }
    }

/** What a level means: [text] on a card. */
@Composable
fun levelDescriptionCard(text: String, modifier: Modifier) {
    Card(modifier.fillMaxWidth()) { Text(text, Modifier.padding(12.dp), color = AppColors.textSecondary, fontSize = 14.sp) }
}

/** What the trust level means: the shield and [text]. */
@Composable
fun trustLevelDescriptionCard(text: String, modifier: Modifier) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(Icons.Filled.VerifiedUser, null, Modifier.size(18.dp), tint = TrustAccent)
        Text(text, color = AppColors.textSecondary, fontSize = 14.sp)
    }
}

/** The profile's level as a small badge reading [text]. */
@Composable
fun profileLevelBadge(text: String, modifier: Modifier) {
    Text(
        text, modifier.background(TrustAccent.copy(alpha = 0.12f), RoundedCornerShape(50)).padding(horizontal = 10.dp, vertical = 4.dp),
        color = TrustAccent, fontSize = 12.sp, fontWeight = FontWeight.SemiBold,
    )
}

/** [title] and [subtitle] beside a switch showing [checked]; a flip hands the new value to [onCheckedChange]. */
@Composable
fun labeledSwitch(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, weight: Float = 1f) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(weight)) {
            Text(title, color = AppColors.textPrimary, fontSize = 15.sp)
            Text(subtitle, color = AppColors.textSecondary, fontSize = 13.sp)
        }
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}

/** A titled section: the same as [titledRowDefault]. */
@Composable
fun titledRow(title: String, icon: ImageVector, content: @Composable () -> Unit) = titledRowDefault(title, icon, content)

/** The trust level of a profile: [title] with the level ([level] in percent) and its bar, [text] below; [verified] adds the shield. */
@Composable
fun trustLevelSection(level: Int, title: String, text: String, verified: Boolean, modifier: Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            if (verified) Icon(Icons.Filled.VerifiedUser, null, Modifier.size(18.dp), tint = TrustAccent)
            Text(title, Modifier.weight(1f), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
            Text("$level%", color = TrustAccent, fontWeight = FontWeight.Bold)
        }
        LinearProgressIndicator(progress = { level / 100f }, modifier = Modifier.fillMaxWidth(), color = TrustAccent)
        Text(text, color = AppColors.textSecondary, fontSize = 13.sp)
    }
}

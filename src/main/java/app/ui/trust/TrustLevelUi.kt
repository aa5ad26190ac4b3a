@file:JvmName("TrustLevelUiKt")
@file:JvmMultifileClass

package app.ui.trust

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.address.search.FilterSelection
import app.i18n.tr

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

/*
 * Draws one pill-shaped option that switches to the primary fill and on-accent text while
 * selected, so a row of them reads as a single choice.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** One option of a choice row: [label] on a pill, filled while [selected]; a tap runs [onClick]. */
@Composable
fun SelectableTextRow(modifier: Modifier, onClick: () -> Any?, label: String, selected: Boolean) {
    // The clip comes before the background and clickable, so both the fill and the touch ripple
    // follow the circle. The caller's modifier sets the width, and the padding only adds height.
    Box(
        modifier.clip(CircleShape).background(if (selected) AppColors.Primary else AppColors.chipBackground)
            .clickable { onClick() }.padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) { Text(label, color = if (selected) AppColors.onAccentColor else AppColors.Primary) }
}

/*
 * Describes one swipe action: its label, icon, background colour and click callback.
 */
package app.address.search

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class SwipeAction(
    val label: String,
    val icon: ImageVector,
    val background: Color,
    val onClick: () -> Unit
)

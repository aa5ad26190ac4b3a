/*
 * Holds one home category: an id used for selection, a label key, an icon and a tint.
 */
package app.address.search

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class HomeCategorySpec(
    val id: String,
    val labelKey: String,
    val icon: ImageVector,
    val tint: Color
)

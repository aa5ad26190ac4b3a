/*
 * Pairs a text label with a Compose Color, compared by value.
 */
package app.profile

import androidx.compose.ui.graphics.Color

data class Tag(
    val label: String,
    val color: Color,
)

/*
 * Bundles a label with its foreground and background colors and an optional chip string.
 */
package app.profile

import androidx.compose.ui.graphics.Color

data class MyJobMeta(
    val label: String,
    val fg: Color,
    val bg: Color,
    val chip: String?,
)

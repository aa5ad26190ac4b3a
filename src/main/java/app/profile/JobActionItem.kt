/*
 * Pairs a job action's display label and icon with the handler to run and a flag marking it
 * destructive.
 */
package app.profile

import androidx.compose.ui.graphics.vector.ImageVector

data class MyJobActionItem(
    val label: String,
    val icon: ImageVector,
    val destructive: Boolean,
    val onClick: () -> Unit,
)

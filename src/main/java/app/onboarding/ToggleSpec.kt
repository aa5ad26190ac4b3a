/*
 * One labeled switch with icon, checked state and change callback.
 */
package app.onboarding

import androidx.compose.ui.graphics.vector.ImageVector

data class ToggleSpec(val label: String, val icon: ImageVector, val checked: Boolean, val onCheck: (Boolean) -> Unit)

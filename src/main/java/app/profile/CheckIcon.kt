/*
 * Returns the Material filled Check icon for anything drawing a check.
 */
package app.profile

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

fun checkIcon(): ImageVector = Icons.Filled.Check

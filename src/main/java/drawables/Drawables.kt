/*
 * Gives delete actions the Material filled delete icon.
 */
package drawables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.vector.ImageVector

fun deleteIcon(): ImageVector = Icons.Filled.Delete

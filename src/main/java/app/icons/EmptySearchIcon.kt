/*
 * Supplies the filled search-off vector for screens where a search finds nothing.
 */
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.ui.graphics.vector.ImageVector

fun emptySearchIcon(): ImageVector = Icons.Filled.SearchOff

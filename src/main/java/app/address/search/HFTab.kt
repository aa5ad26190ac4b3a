/*
 * Holds one tab's id, title, normal and selected icons, action flag and badge count, which
 * defaults to 0.
 */
package app.address.search

import androidx.compose.ui.graphics.vector.ImageVector

data class HFTab(
    val id: String,
    val title: String,
    val icon: ImageVector,
    val selectedIcon: ImageVector,
    val isAction: Boolean = false,
    val badge: Int = 0
)

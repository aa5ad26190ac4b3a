package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.History
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The icon of the work-history cards. */
val historyIcon: ImageVector get() = Icons.Outlined.History

/** The top of a list: the gap above its first row. */
@Composable
fun ListHeader() {
    Spacer(Modifier.height(12.dp))
}

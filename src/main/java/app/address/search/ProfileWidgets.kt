@file:JvmName("ProfileWidgets")

package app.address.search

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** A profile detail: its icon and the text. */
@Composable
fun LabeledIcon(text: String, icon: ImageVector) {
    Row(verticalAlignment = Alignment.CenterVertically) { Icon(icon, null); Text(text, Modifier.padding(start = 6.dp)) }
}

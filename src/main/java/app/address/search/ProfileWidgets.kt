@file:JvmName("ProfileWidgets")

package app.address.search

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.screens.composeWith

/** A profile detail: its icon and the text. */
@Composable
fun LabeledIcon(text: String, icon: ImageVector) {
    Row(verticalAlignment = Alignment.CenterVertically) { Icon(icon, null); Text(text, Modifier.padding(start = 6.dp)) }
}

/** An empty bottom sheet while [visible]; dismissing it runs [onDismiss]. Called in compiled form (flags and Composer first). */
@OptIn(ExperimentalMaterial3Api::class)
fun BottomSheet(changed: Int, default: Int, composer: Composer, onDismiss: () -> Unit, visible: Boolean) =
    composeWith(composer, changed) {
        if (visible) ModalBottomSheet(onDismissRequest = onDismiss) { Spacer(Modifier.height(24.dp)) }
    }

package app.icons

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/** The WhatsApp mark at [size]: white on a green button, else in WhatsApp green. */
@Composable
fun WhatsAppLogo(size: Dp, white: Boolean) {
    Icon(Icons.AutoMirrored.Filled.Chat, contentDescription = null, modifier = Modifier.size(size), tint = if (white) Color.White else Color(0xFF25D366))
}

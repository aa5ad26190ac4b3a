package app.address.search

import androidx.compose.ui.graphics.vector.ImageVector

/** One profile seal: [key] names the rule that gave it (boost, pioneer, reply, trust). */
data class SealSpec(
    val key: String,
    val text: String,
    val icon: ImageVector,
    val variant: ScreenOptions,
)

package app.profile

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** A punctuality band: its label, colour and icon. */
data class PunctualityLevel(val label: String, val color: Color, val icon: ImageVector)

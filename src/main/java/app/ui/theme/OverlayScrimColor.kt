package app.ui.theme

import androidx.compose.ui.graphics.Color

/** Dims the screen behind a full-screen overlay (the same 55 % black as the post-success scrim). */
val OverlayScrimColor: Color = Color.Black.copy(alpha = 0.55f)

package app.ui.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.overlay.OverlayPanel
import app.ui.theme.OverlayScrimColor

/** Conteúdo de tela cheia exibido dentro de um AnimatedVisibility. */
val OverlayVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
  Box(modifier = Modifier.fillMaxSize().background(OverlayScrimColor)) {
    // The close callback is empty, so closing the panel here triggers nothing.
    OverlayPanel(onClose = {})
  }
}

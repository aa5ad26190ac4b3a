/*
 * Exposes two composable lambdas as static fields of a JVM class named AwaitingReplyLambda, so
 * Java callers can reach them. One is a full-screen scrim holding an overlay panel, and the other
 * is a close-button label.
 */
@file:JvmName("AwaitingReplyLambda")

package app.ui.actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.overlay.OverlayPanel
import app.ui.theme.OverlayScrimColor
import app.i18n.tr

/** Conteúdo de tela cheia exibido dentro de um AnimatedVisibility. */
@JvmField
val OverlayVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
  Box(modifier = Modifier.fillMaxSize().background(OverlayScrimColor)) {
    // The panel gets a no-op close callback. Showing and hiding rest with the enclosing
    // AnimatedVisibility.
    OverlayPanel(onClose = {})
  }
}

/** The overlay panel's close button label. */
@JvmField
val ButtonContent: @Composable RowScope.() -> Unit = {
  Text(tr("common.close"))
}

package app.address.search

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.HazeStyle
import dev.chrisbanes.haze.HazeTint

/** The haze source behind the bottom tab bar; null where no screen provides one. */
val LocalHazeState = staticCompositionLocalOf<HazeState?> { null }

/** The bar's blur: surface colour at 55% over a 20dp blur with a little noise. */
val NavBarHazeStyle = HazeStyle(
    backgroundColor = AppColors.Surface,
    tints = listOf(HazeTint(AppColors.Surface.copy(alpha = 0.55f))),
    blurRadius = 20.dp,
    noiseFactor = 0.05f,
)

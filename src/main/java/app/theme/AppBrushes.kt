/*
 * Holds the shared vertical gradient brush built from the theme's two gradient colours.
 */
package app.theme

import androidx.compose.ui.graphics.Brush

object AppBrushes {
    val PrimaryGradient = Brush.verticalGradient(listOf(AppColors.GradientTop, AppColors.GradientBottom))
}

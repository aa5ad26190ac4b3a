package app.theme

import androidx.compose.ui.graphics.Brush

object AppBrushes {
    val PrimaryGradient = Brush.horizontalGradient(listOf(AppColors.GradientTop, AppColors.GradientBottom))
}

/*
 * Fixed accent colours for notification categories: six reuse AppColors theme entries and three
 * are literal ARGB values.
 */
package app.notifications.ui

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Accent colour of each notification category (NotifStyle.color). */
object CategoryColors {
    val Rating = AppColors.Star
    val Positive = AppColors.Success
    val Warning = AppColors.Warning
    /**
     * 0xFF in the top byte makes these literal colours fully opaque.
     */
    val Referral = Color(0xFF8E24AA)
    val Activation = AppColors.AccentSecondary
    val JobMatch = AppColors.Accent
    val Share = Color(0xFF00897B)
    val Viewed = Color(0xFF5E35B1)
    val Application = AppColors.GradientBottom
}

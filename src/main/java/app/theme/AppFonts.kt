/*
 * Font families for the app's text roles, all of them built-in families.
 */
package app.theme

import androidx.compose.ui.text.font.FontFamily

/** The app's type faces. */
object AppFonts {
    val heading = FontFamily.SansSerif
    val display = FontFamily.SansSerif
    /**
     * JvmName avoids a clash with the getter of display, getDisplay.
     */
    @get:JvmName("getDisplay_") val Display = FontFamily.SansSerif
    val family = FontFamily.Default
}

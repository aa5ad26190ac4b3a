package app.links

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf

/** The "miletec_welcome" prefs and the welcome/tour flags read from them at start. */
object PreferencesHolder {
    @JvmField
    var prefs: SharedPreferences? = null
    val seenWelcome = mutableStateOf(false)
    val seenOnboardingTips = mutableStateOf(false)
}

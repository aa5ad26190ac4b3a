package app.links

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf

/** The "miletec_welcome" prefs and the welcome/tour flags read from them at start. */
object PreferencesHolder {
    @JvmField
    var prefs: SharedPreferences? = null
    val seenWelcome = mutableStateOf(false)
    val seenOnboardingTips = mutableStateOf(false)

    /** Forgets that the welcome and the tips were seen, so both show again. */
    @JvmStatic
    fun clear() {
        seenWelcome.value = false
        seenOnboardingTips.value = false
        prefs?.edit()?.remove("seen_welcome_action")?.remove("seen_onboarding_tips")?.apply()
    }
}

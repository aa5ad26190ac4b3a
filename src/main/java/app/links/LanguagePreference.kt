package app.links

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object LanguagePreference {
  /**
   * Stays PT until setLanguage is called.
   */
  private val languageFlow = MutableStateFlow(AppLanguage.PT)
  val language = languageFlow.asStateFlow()
  var preferences: SharedPreferences? = null

  fun setLanguage(lang: AppLanguage) {
    languageFlow.value = lang
    // While preferences is null, the choice lives only in memory.
    preferences?.edit()?.putString("app_language", lang.code)?.apply()
  }
}

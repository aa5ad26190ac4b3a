package app.links

import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object LanguagePreference {
  /**
   * Stays PT until setLanguage is called.
   */
  val langMutable = MutableStateFlow(AppLanguage.PT)
  val language = langMutable.asStateFlow()
  var prefs: SharedPreferences? = null
  /** The last language set, as Compose state: text lookups read it so the screens showing them recompose on a switch. */
  val switched = mutableStateOf(AppLanguage.PT)

  fun setLanguage(lang: AppLanguage) {
    langMutable.value = lang
    switched.value = lang
    // While prefs is null, the choice lives only in memory.
    prefs?.edit()?.putString("app_language", lang.code)?.apply()
  }

  /** Switches to the language after [current] in AppLanguage.all (PT, EN, ES, then PT again). */
  fun toggle(current: AppLanguage) {
    val all = AppLanguage.all
    setLanguage(all[(all.indexOf(current) + 1) % all.size])
  }
}

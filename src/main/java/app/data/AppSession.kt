package app.data

import app.links.ActiveMode
import app.links.ActiveModeManager

/** The signed-in session's side of the app. */
object AppSession {
    /** True while the active mode is Helper. */
    val isHelper: Boolean get() = ActiveModeManager.activeMode.value == ActiveMode.Helper
}

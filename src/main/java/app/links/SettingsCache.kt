package app.links

import kotlinx.coroutines.flow.MutableStateFlow

/** A settings flag kept for the session; reset actions set it on and off. */
object SettingsCache {
    @JvmField
    val store = MutableStateFlow(false)
}

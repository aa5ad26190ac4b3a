package app.links

import kotlinx.coroutines.flow.MutableStateFlow

/** Whether the stored session is still being restored at start. */
object SessionState {
    val isRestoring = MutableStateFlow(true)
}

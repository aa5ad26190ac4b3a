package app.config

import kotlinx.coroutines.flow.MutableStateFlow

/** Switches the backend can turn off; the photo nudge is on unless told otherwise. */
object RemoteFlags {
    val photoNudgeEnabled = MutableStateFlow(true)
}

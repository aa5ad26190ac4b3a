package app.common

import androidx.compose.runtime.MutableState

/** Something that keeps a flag up to date while collected (see rememberActiveState). */
interface ActivitySource {
    suspend fun collectActive(active: MutableState<Boolean>)
}

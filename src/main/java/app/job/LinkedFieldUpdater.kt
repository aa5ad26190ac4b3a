package app.job

import androidx.compose.runtime.MutableState

/** Typed location text: it no longer names the picked place, so the coordinates are cleared. */
class LinkedFieldUpdater(
    private val text: MutableState<Any?>,
    private val latitude: MutableState<Any?>,
    private val longitude: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        text.value = value
        latitude.value = null
        longitude.value = null
    }
}

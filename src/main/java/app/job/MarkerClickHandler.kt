package app.job

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.Marker

/**
 * A map marker's click: [item] (kind 4 a cluster, kind 5 a single job) becomes the selection in
 * [selected], the other selection [other] is cleared, and the click is consumed.
 */
class MarkerClickHandler(
    private val kind: Int,
    private val item: Any?,
    private val selected: Any?,
    private val other: Any?,
    private val flag: Boolean,
) : (Marker) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(marker: Marker): Boolean {
        (selected as MutableState<Any?>).value = item
        (other as MutableState<Any?>).value = null
        return true
    }
}

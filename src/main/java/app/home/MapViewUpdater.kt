/*
 * Callback run with a view: on the first call it reads the current content state and launches,
 * undispatched in the given scope, the block built by k4.p_2 from the view, map state, parent,
 * listeners and that content, storing the resulting Job.
 */
package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapViewUpdater(
    private val scope: CoroutineScope,
    private val listeners: k4.W_2,
    private val parent: U.o_2,
    private val mapState: k4.t_2,
    private val job: MutableState<Job?>,
    private val content: MutableState<Function2<*, *, *>>,
) : (u3.b_2) -> Unit {
    override fun invoke(mapView: u3.b_2) {
        // Launched only once per map view
        if (job.value == null) {
            val currentContent = content.value
            @Suppress("UNCHECKED_CAST")
            val block = k4.p_2(mapView, mapState, parent, listeners, currentContent, null) as suspend CoroutineScope.() -> Unit
            // UNDISPATCHED runs the block within this call up to its first suspension.
            job.value = scope.launch(start = CoroutineStart.UNDISPATCHED, block = block)
        }
    }
}

/*
 * A three-argument function object whose behaviour depends on selector. Selectors 0, 1 and 2 write
 * a String and two nullable Doubles into three Compose states. Any other selector launches
 * ListLoader.load on a coroutine scope. The untyped fields hold either states or a scope and
 * Context, so each branch casts them back.
 */
package app.job

import android.content.Context
import androidx.compose.runtime.MutableState
import app.jobs.ListLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * payloadUpdate and dispatcher hold MutableState<Double?> for selectors 0 to 2, or the
 * CoroutineScope and Context for selector 3.
 */
internal class FieldUpdater private constructor(
    private val payloadState: MutableState<Any?>,
    private val payloadUpdate: Any,
    private val dispatcher: Any,
    private val selector: Int,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * Fixes selector to 3, so invoke always takes the launching branch.
     */
    constructor(scope: CoroutineScope, state: MutableState<Any?>, context: Context) : this(state, scope, context, 3)

    constructor(payloadState: MutableState<Any?>, payloadUpdate: MutableState<Double?>, dispatcher: MutableState<Double?>, selector: Int) : this(payloadState, payloadUpdate as Any, dispatcher as Any, selector)

    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        // Arguments that don't match the selector's expected types fail with ClassCastException.
        when (selector) {
            0 -> {
                val desc = p0 as String
                val lng = p1 as Double?
                val vec = p2 as Double?
                payloadState.value = desc
                (payloadUpdate as MutableState<Double?>).value = lng
                (dispatcher as MutableState<Double?>).value = vec
            }
            1 -> {
                val desc = p0 as String
                val lng = p1 as Double?
                val vec = p2 as Double?
                payloadState.value = desc
                (payloadUpdate as MutableState<Double?>).value = lng
                (dispatcher as MutableState<Double?>).value = vec
            }
            2 -> {
                val desc = p0 as String
                val lng = p1 as Double?
                val vec = p2 as Double?
                payloadState.value = desc
                (payloadUpdate as MutableState<Double?>).value = lng
                (dispatcher as MutableState<Double?>).value = vec
            }
            else -> {
                // p0 and p1 are the app and job ids, and p2 is the completion callback passed to
                // ListLoader.load along with payloadState.
                val appId = p0 as String
                val jobId = p1 as String
                val done = p2 as (Boolean) -> Unit
                (payloadUpdate as CoroutineScope).launch { ListLoader.load(dispatcher as Context, done, appId, jobId, payloadState) }
            }
        }
    }
}

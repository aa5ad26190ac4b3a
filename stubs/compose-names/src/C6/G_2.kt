// Stand-in for a renamed library class: kotlinx.coroutines' builders in compiled form
// (C6.G_2.B = launch with its defaults mask), handing on to kotlinx.coroutines.launch.
@file:JvmName("G_2")

package C6

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
fun B(
    scope: CoroutineScope,
    context: CoroutineContext?,
    start: CoroutineStart?,
    block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
    defaults: Int,
): Job = scope.launch(
    context ?: EmptyCoroutineContext,
    start ?: CoroutineStart.DEFAULT,
    block as suspend CoroutineScope.() -> Unit,
)

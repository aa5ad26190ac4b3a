package ui.nestedscroll

import U.n0_2
import c1.q_2
import kotlinx.coroutines.CoroutineScope
import ui.nestedscroll.g_2

/**
 * Forwards fling velocities to the node that F0.f_2.j resolves from [parentNode]
 * while that node is attached. Post-flings fall back to [fallbackNode] otherwise.
 * [scopeProvider] supplies the coroutine scope returned by [requireNestedScope].
 */
class NestedScrollCoordinator {
    var parentNode: g_2? = null
    var fallbackNode: g_2? = null
    var scope: CoroutineScope? = null
    var scopeProvider: () -> CoroutineScope? = n0_2(20, this)

    suspend fun dispatchPostFling(
        available: Long,
        consumed: Long,
    ): q_2 {
        // Resolves to null when parentNode is unset or detached, which sends the post-fling to
        // fallbackNode instead.
        val node =
            parentNode?.takeIf { it.isAttached }?.let(F0.f_2::j)
                as g_2?
        val result =
            when {
                // The target node is looked up again before it is used
                node != null ->
                    (parentNode?.takeIf { it.isAttached }?.let(F0.f_2::j) as g_2?)
                        ?.S(available, consumed)?.a ?: 0L
                else -> {
                    // With neither node available, or a null reply, the result is 0L.
                    fallbackNode?.S(available, consumed)?.a ?: 0L
                }
            }

        return q_2(result)
    }

    /**
     * Unlike post-fling, there is no fallback here, so an unset or detached parent yields q_2(0L).
     */
    suspend fun dispatchPreFling(available: Long): q_2 {
        val result =
            parentNode
                ?.takeIf { it.isAttached }
                ?.let(F0.f_2::j)
                as g_2?
                ?: return q_2(0L)
        val disposable = result
        return q_2(disposable.k0(available).a)
    }

    fun requireNestedScope(): CoroutineScope {
        // Throws IllegalStateException whenever scopeProvider returns null.
        val nestedScope = scopeProvider() ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        return nestedScope
    }
}

/*
 * Base class for handler nodes that sit in a lock-free linked list and belong to a job. dispose
 * detaches the node from that job. When the job's state is this node itself, the state is swapped
 * for G_2.j. When the state exposes a list through c(), the node is unlinked by replacing its next
 * link with an H6.o_2 removal marker and calling e() on the successor. Subclasses supply j and k.
 */
package C6

import kotlinx.coroutines.internal.LockFreeLinkedListNode

abstract class o0_2 : LockFreeLinkedListNode(),
    S_2,
    f0_2 {
    /**
     * Must be assigned before dispose, getParent or toString runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var job: t0_2

    final override fun b(): Boolean = true

    final override fun c(): v0_2? = null

    final override fun dispose() {
        val current = job
        while (true) {
            val updater = t0_2.t
            val state = updater.get(current)
            if (state !is o0_2) {
                if (state is f0_2 && state.c() != null) {
                    // Unlink this node from the job's node list
                    while (true) {
                        val next = LockFreeLinkedListNode.t
                        val nextNode = next.get(this)
                        // A next link that is already a removal marker, or that points back to
                        // this node, leaves nothing to unlink.
                        if (nextNode is H6.o_2) {
                            return
                        }
                        if (nextNode === this) {
                            return
                        }
                        val node = nextNode as LockFreeLinkedListNode
                        val removedRef = LockFreeLinkedListNode.v
                        // The removal marker is cached in the successor's v field, so later
                        // attempts reuse the same object.
                        var removed = removedRef.get(node) as H6.o_2?
                        if (removed == null) {
                            removed = H6.o_2(node)
                            removedRef.set(node, removed)
                        }
                        do {
                            if (next.compareAndSet(this, nextNode, removed)) {
                                node.e()
                                return
                            }
                        } while (next.get(this) === nextNode)
                    }
                }
                return
            }
            // When the state is a different node, the loop ends and this node is left untouched.
            if (state !== this) {
                break
            }
            val empty = G_2.j
            do {
                // The compare-and-set is retried while the state still equals this node. If the
                // state changes, the outer loop re-examines it.
                if (updater.compareAndSet(current, state, empty)) {
                    return
                }
            } while (updater.get(current) === state)
        }
    }

    override fun getParent(): k0_2 = job

    abstract fun j(): Boolean

    abstract fun k(cause: Throwable)

    final override fun toString(): String =
        "${javaClass.simpleName}@${G_2.s(this)}[job@${G_2.s(job)}]"
}

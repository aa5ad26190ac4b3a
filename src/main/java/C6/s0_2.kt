/*
 * Runs as a restartable suspend lambda over the child nodes of job y, handing each child's x to
 * scope.b and suspending after every hand-off. w is the resume label: 0 means start, 1 means after
 * a job whose state is a single child, and 2 means partway through a list. In case 2, u, v and x
 * keep the list, the current node and the scope across suspension.
 */
package C6

import kotlinx.coroutines.internal.LockFreeLinkedListNode

class s0_2(
    @JvmField val y: t0_2,
    completion: W4.c_2?,
) : Y4.i_2(2, completion), h5.n_2 {
    @JvmField
    var u: v0_2? = null

    @JvmField
    var v: LockFreeLinkedListNode? = null

    @JvmField
    var w: Int = 0

    @JvmField
    var x: Any? = null

    override fun create(value: Any?, completion: W4.c_2): W4.c_2 {
        // The new instance keeps the same job and stores the incoming value in x, which
        // invokeSuspend later reads as the scope.
        val lambda = s0_2(y, completion)
        lambda.x = value
        return lambda
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as x6.j_2, completion as W4.c_2) as s0_2).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = X4.a_2.COROUTINE_SUSPENDED
        val label = w
        val list: v0_2?
        val scope: x6.j_2
        var node: LockFreeLinkedListNode
        // Label 1 ends right after the single child. Label 2 continues from the node after the
        // saved one.
        if (label != 0) {
            if (label == 1) {
                O.a_2.U(result)
                return Unit
            }
            if (label != 2) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val current = v
            list = u
            scope = x as x6.j_2
            O.a_2.U(result)
            node = current!!.g()
        } else {
            O.a_2.U(result)
            scope = x as x6.j_2
            val state = t0_2.t.get(y)
            // A single child is stored directly as the job's state
            if (state is p_2) {
                w = 1
                scope.b(this, state.x)
                return suspended
            }
            // A state that is neither a single child nor a list holder, or a holder without a
            // list, has no children to yield.
            if (state !is f0_2) {
                return Unit
            }
            list = state.c()
            if (list == null) {
                return Unit
            }
            node = LockFreeLinkedListNode.t.get(list) as LockFreeLinkedListNode
        }
        // The list is circular, so the walk stops on returning to the list head. Nodes that are
        // not p_2 are skipped.
        while (node != list) {
            if (node is p_2) {
                x = scope
                u = list
                v = node
                w = 2
                scope.b(this, node.x)
                return suspended
            }
            node = node.g()
        }
        return Unit
    }
}

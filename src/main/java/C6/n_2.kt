/*
 * Acts as a job handler node around continuation y. For x equal to 0, it cancels y with the
 * cancellation that y builds from the job, first settling the shared field A of y's dispatched
 * form. For any other x, it resumes y with Unit.
 */
package C6

class n_2(
    @JvmField val y: l_2,
    i: Int,
) : o0_2() {
    @JvmField
    val x: Int = i

    /**
     * Reports true only for x equal to 0.
     */
    override fun j(): Boolean = when (x) {
        0 -> true
        else -> false
    }

    override fun k(cause: Throwable) {
        when (x) {
            0 -> {
                val owner = job
                val continuation = y
                val cancellation = continuation.o(owner)
                // If A holds the marker H6.a_2.c, the cancellation is stored there and the method
                // returns. If A holds a Throwable, it returns without cancelling. Any other value
                // is cleared to null before cancelling. Each compare-and-set is retried while the
                // field still holds the value it read.
                if (continuation.w()) {
                    val dispatched = continuation.w as H6.f_2
                    loop@ while (true) {
                        val updater = H6.f_2.A
                        val current = updater.get(dispatched)
                        val claimed = H6.a_2.c
                        if (current == claimed) {
                            do {
                                if (updater.compareAndSet(dispatched, claimed, cancellation)) {
                                    return
                                }
                            } while (updater.get(dispatched) === claimed)
                            continue
                        }
                        if (current is Throwable) {
                            return
                        }
                        do {
                            if (updater.compareAndSet(dispatched, current, null)) {
                                break@loop
                            }
                        } while (updater.get(dispatched) === current)
                    }
                }
                continuation.cancel(cancellation)
                // m runs only when w() is false after the cancel.
                if (!continuation.w()) {
                    continuation.m()
                }
            }
            else -> y.resumeWith(Unit)
        }
    }
}

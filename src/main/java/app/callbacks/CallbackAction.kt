package app.callbacks

/** A click that runs [callback]; [kind] names the caller that built it. */
class CallbackAction(private val kind: Int, private val callback: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (callback as () -> Unit)()
    }
}

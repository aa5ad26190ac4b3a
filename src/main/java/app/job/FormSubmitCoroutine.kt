package app.job

/** Suspend block that passes the captured text and six states on in one call. */
class FormSubmitCoroutine(
    @JvmField val title: String,
    @JvmField val desc: U.d0_2,
    @JvmField val budget: U.d0_2,
    @JvmField val location: U.d0_2,
    @JvmField val site: U.d0_2,
    @JvmField val prep: U.d0_2,
    @JvmField val created: U.d0_2
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Argument order must match B's parameters. All six states share one type, so a swap still
        // compiles.
        u3.c_2.B(title, desc, budget, location, site, prep, created)
    }
}

package app.address.search

/** The shake-hint keys already shown in this process. */
object ShakeHints {
    val shownKeys: MutableSet<String> = mutableSetOf()
}

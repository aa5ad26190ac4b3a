/*
 * Routes a tap on a job option: "other" toggles the free-text entry, while any other job goes to
 * saved, and subtitle is called so title keeps pointing at a choice that is still selected.
 */
package app.home

class JobFormHandler(private val title: String?, private val subtitle: (String) -> Unit, private val favorite: (String) -> Unit, private val applied: Set<String>, private val saved: (String) -> Unit, private val expanded: androidx.compose.runtime.MutableState<Boolean>) : (String) -> Unit {
    override fun invoke(job: String) {
        // "other" toggles the free-text option instead of a listed job
        if (job == "other") {
            expanded.value = !expanded.value
            if (expanded.value) {
                if (title.isNullOrEmpty()) subtitle("other")
            } else {
                favorite("")
                if (title == "other") subtitle(applied.firstOrNull() ?: "")
            }
        } else {
            // applied is the set captured at construction, so this check sees the selection as it
            // was before saved runs.
            val contains = applied.contains(job)
            saved(job)
            if (contains) {
                // Example: applied {a, b}, title a, tap a gives subtitle(b); applied {a} gives
                // "other" when expanded, else "".
                if (title == job) subtitle(applied.minus(job).firstOrNull() ?: if (expanded.value) "other" else "")
            } else if (title.isNullOrEmpty() || title == "other") {
                subtitle(job)
            }
        }
    }
}

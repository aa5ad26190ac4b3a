package app.links

/**
 * Both filters are nullable. toString prints "Prefill(...)".
 */
data class SearchPrefill(@JvmField val category: String?, @JvmField val city: String?) {
  override fun toString() = "Prefill(category=$category, city=$city)"
}

/** The pending /search prefill; the search screen applies it once and clears it. */
object JobSearch {
    @JvmField
    val prefill = kotlinx.coroutines.flow.MutableStateFlow<SearchPrefill?>(null)

    fun setFilters(category: String?, city: String?) {
        prefill.value = SearchPrefill(category, city)
    }
}

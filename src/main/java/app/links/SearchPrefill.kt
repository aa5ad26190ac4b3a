package app.links

/**
 * Both filters are nullable. toString prints "Prefill(...)".
 */
data class SearchPrefill(val category: String?, val city: String?) {
  override fun toString() = "Prefill(category=$category, city=$city)"
}

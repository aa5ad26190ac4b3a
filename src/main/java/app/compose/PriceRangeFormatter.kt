package app.compose

object PriceRangeFormatter {
    /** "$10–$50" from (10, 50, "$", "–$"): the prefix, the minimum, the separator, the maximum. */
    fun formatRange(min: Int, max: Int, prefix: String, separator: String): String = "$prefix$min$separator$max"
}

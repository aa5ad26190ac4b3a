package app.address.search

data class FilterSelection(
    val category: String?,
    val minRating: Double?,
    val minPay: Double,
    val maxPay: Double,
    val includeUnpriced: Boolean,
    val postedKey: String?,
    val whenKey: String?,
    val maxDistanceMi: Double?,
    val inAppOnly: Boolean,
    val urgentOnly: Boolean,
    val noCarRequired: Boolean,
    val noEnglishRequired: Boolean,
) {
    /**
     * Each condition counts once. The pay range counts when either bound moves off 0 or 200, and
     * includeUnpriced counts when it is switched off.
     */
    val activeFilterCount: Int
        get() = listOf(
            category != null,
            minRating != null,
            minPay > 0 || maxPay < 200,
            !includeUnpriced,
            postedKey != null,
            whenKey != null,
            maxDistanceMi != null,
            inAppOnly,
            urgentOnly,
            noCarRequired,
            noEnglishRequired,
        ).count { it }

    companion object {
        /**
         * Every check in activeFilterCount is false here, so DEFAULT counts 0. Its pay bounds must
         * match those checks.
         */
        val DEFAULT = FilterSelection(
            category = null,
            minRating = null,
            minPay = 0.0,
            maxPay = 200.0,
            includeUnpriced = true,
            postedKey = null,
            whenKey = null,
            maxDistanceMi = null,
            inAppOnly = false,
            urgentOnly = false,
            noCarRequired = false,
            noEnglishRequired = false,
        )
    }
}

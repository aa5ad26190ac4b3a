/*
 * Holds one set of search filter choices and reports how many of them differ from the defaults.
 * DEFAULT is the selection with every filter off. The static copy builds a new selection field by
 * field, taking each field from either a base or the given values according to a bit mask.
 */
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
     * Counts each active filter once. The pay range counts as a single filter when either end
     * moves off 0..200, so DEFAULT gives 0, and minPay 10 with maxPay 150 plus urgentOnly gives 2.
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

        /** The compiled `copy` with defaults, as Java callers make it: a set bit of [mask] keeps that field of [base]. */
        @JvmStatic
        fun copy(
            base: FilterSelection, category: String?, minRating: Double?, minPay: Double, maxPay: Double, includeUnpriced: Boolean,
            postedKey: String?, whenKey: String?, maxDistanceMi: Double?, inAppOnly: Boolean, urgentOnly: Boolean,
            noCarRequired: Boolean, noEnglishRequired: Boolean, mask: Int,
        ): FilterSelection {
            // Bit i matches the i-th constructor parameter in declaration order, from bit 0 for
            // category to bit 11 for noEnglishRequired. For example, mask 5 (bits 0 and 2) keeps
            // base.category and base.minPay and takes every other field from the arguments.
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return FilterSelection(
                if (keep(0)) base.category else category, if (keep(1)) base.minRating else minRating,
                if (keep(2)) base.minPay else minPay, if (keep(3)) base.maxPay else maxPay,
                if (keep(4)) base.includeUnpriced else includeUnpriced, if (keep(5)) base.postedKey else postedKey,
                if (keep(6)) base.whenKey else whenKey, if (keep(7)) base.maxDistanceMi else maxDistanceMi,
                if (keep(8)) base.inAppOnly else inAppOnly, if (keep(9)) base.urgentOnly else urgentOnly,
                if (keep(10)) base.noCarRequired else noCarRequired, if (keep(11)) base.noEnglishRequired else noEnglishRequired,
            )
        }
    }
}

/*
 * Orders job or helper items by one of four criteria picked by kind. Each branch casts both
 * arguments, so callers must pass items of the matching type or a ClassCastException is thrown.
 */
package app.helpers

import io.miletec.app.data.dto.JobDto

internal class JobComparator(private val kind: Int) : Comparator<Any> {

    override fun compare(thisRef: Any, other: Any): Int = when (kind) {
        // The arguments are swapped so that recently boosted jobs (true) sort before the rest.
        0 -> compareValues((other as JobDto).last_boosted_at.isRecentlyUpdated(), (thisRef as JobDto).last_boosted_at.isRecentlyUpdated())
        // Negating isFeatured puts featured items, which become false, first.
        1 -> compareValues((thisRef as HelperItem).isFeatured().not(), (other as HelperItem).isFeatured().not())
        // The arguments are swapped again, so jobs with has_external_contact true sort after the
        // rest.
        2 -> compareValues(((other as JobDto).has_external_contact != true), ((thisRef as JobDto).has_external_contact != true))
        else -> {
            // Example: a 30 mi item that is a new posting and replies well scores 30-20-12 = -2,
            // ahead of a 5 mi item with no bonuses.
            val a = thisRef as HelperItem
            val b = other as HelperItem
            // Lower adjusted distance ranks first; items without a distance go last
            compareValues(
                a.distanceMi?.toDouble()?.minus(if (isNewPosting(a.lastSharedAt)) 20.0 else 0.0)?.minus(if (a.profileComplete) 8.0 else 0.0)?.minus(if (a.repliesWell) 12.0 else 0.0) ?: Double.MAX_VALUE,
                b.distanceMi?.toDouble()?.minus(if (isNewPosting(b.lastSharedAt)) 20.0 else 0.0)?.minus(if (b.profileComplete) 8.0 else 0.0)?.minus(if (b.repliesWell) 12.0 else 0.0) ?: Double.MAX_VALUE
            )
        }
    }
}

package app.jobs

import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.postgrest.query.filter.PostgrestFilterBuilder
import java.time.Instant
import java.time.temporal.ChronoUnit

/**
 * The filters of the employer tip's counts for [userId]: kind 3 the jobs posted this week, 4 those
 * of them canceled since, 5 the employer's conversations.
 */
class QueryFilterAction(private val userId: String, private val kind: Int) : (PostgrestFilterBuilder) -> Unit {
    override fun invoke(filter: PostgrestFilterBuilder) {
        filter.eq("employer_id", userId)
        if (kind == 5) return
        filter.gte("created_at", Instant.now().minus(7, ChronoUnit.DAYS).toString())
        if (kind == 4) filter.filterNot("canceled_at", FilterOperator.IS, "null")
    }
}

/*
 * Chooses which hiring tip to show an employer. loadStats builds a HiringStats from three row
 * counts fetched through countRows. pickTip runs in composition with those stats and returns the
 * highest-priority tip whose rule passes and that has not been dismissed in memory, dismissed
 * three times, or dismissed within a week. Dismissal state lives both in dismissedTips and in
 * hf_prefs SharedPreferences.
 */
package app.seldazo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.jobs.QueryFilterAction
import app.myratings.RatingsMapper
import app.supabase.SupabaseHolder
import app.util.StringResources
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Count
import io.github.jan.supabase.postgrest.query.filter.PostgrestFilterBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object EmployerTipRepository {
    /**
     * Any key present here hides that tip in pickTip, whatever its value. Because it is Compose
     * state, changes recompose the composables that read it.
     */
    val dismissedTips = mutableStateMapOf<String, Boolean>()
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val seenTipIds = LinkedHashSet<String>()

    /**
     * Builds the key for a tip's stored dismissal count; pickTip hides the tip once the count
     * reaches 3.
     */
    fun dismissCountKey(p0: String): String {
        return "hf.tip.$p0.dismissCount"
    }

    // Counts the rows of a table matching the given filter without fetching them.
    suspend fun countRows(p0: String, applyFilter: (PostgrestFilterBuilder) -> Unit): Long? {
        // With head = true the query fetches no rows, only the Count.EXACT total. countOrNull
        // returns that total, or null when none came back.
        val result = SupabaseHolder.client().postgrest.from(p0).select(Columns.list("id")) {
            head = true
            count(Count.EXACT)
            filter(applyFilter)
        }
        return result.countOrNull()
    }

    @Composable
    fun pickTip(stats: HiringStats?, onPostJob: () -> Unit): EmployerTip? {
        val context = LocalContext.current
        val TIPS = listOf(
            EmployerTip(
                "post_job",
                10,
                StringResources.localized("tip.postJob.title"),
                StringResources.localized("tip.postJob.body"),
                StringResources.localized("tip.postJob.cta"),
                onPostJob
            ) to remember<(HiringStats) -> Boolean> { { RatingsMapper(6)(it) == true } },
            EmployerTip(
                "direct_message",
                5,
                StringResources.localized("tip.directMessage.title"),
                StringResources.localized("tip.directMessage.body"),
                null,
                null
            ) to remember<(HiringStats) -> Boolean> { { RatingsMapper(7)(it) == true } }
        )
        // The tips and their remembered rules are built before this check, so the remember calls
        // run in the same order on every composition.
        if (stats == null) {
            return null
        }
        val eligible = TIPS.filter { p0 ->
            val tip = p0.first
            val rule = p0.second
            if (!rule(stats)) {
                return@filter false
            }
            if (dismissedTips.containsKey(tip.id)) {
                return@filter false
            }
            val maxTimes = context.getSharedPreferences("hf_prefs", 0)
            if (maxTimes.getInt(dismissCountKey(tip.id), 0) >= 3) {
                return@filter false
            }
            val dismissedAt = maxTimes.getLong("hf.tip.${tip.id}.dismissedAt", 0)
            // Dismissed tips stay hidden for a week.
            dismissedAt <= 0 || System.currentTimeMillis() - dismissedAt >= 604800000
        }.maxByOrNull { p0 ->
            p0.first.priority
        }
        // On equal priority the earlier tip in the list wins; when no tip is eligible the result
        // is null.
        return eligible?.first
    }

    suspend fun loadStats(): HiringStats? {
        // Any exception becomes null. The returns inside the lambda exit loadStats with null when
        // there is no session or a count is missing.
        return runCatching {
            val userId = SupabaseHolder.client().auth.currentSessionOrNull()?.user?.id ?: return null
            val thisWeek = countRows("jobs", QueryFilterAction(userId, 3)) ?: return null
            val excludedJobs = countRows("jobs", QueryFilterAction(userId, 4)) ?: return null
            val conversations = countRows("conversations", QueryFilterAction(userId, 5)) ?: return null
            // The first field is the first count minus the second, floored at zero: 5 and 7 give
            // 0, and 9 and 2 give 7.
            HiringStats(
                (thisWeek - excludedJobs).coerceAtLeast(0).toInt(),
                conversations.toInt()
            )
        }.getOrNull()
    }
}

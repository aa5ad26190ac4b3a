/*
 * Keeps a process-wide cache of pay benchmarks keyed by category, filled from the
 * job_pay_benchmarks RPC and queried by a normalized category name.
 */
package app.address.search

import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.ui.components.PayBenchmark

internal object PayBenchmarkLoader {
    var benchmarks: Map<String, PayBenchmark> = emptyMap()
    var loaded: Boolean = false

    /**
     * Trims and lowercases the input, so " Cleaner " looks up "cleaner". Null or blank input
     * returns null. Stored keys are used exactly as returned, so a match needs them already
     * trimmed and lowercase.
     */
    fun findBenchmark(category: String?): PayBenchmark? {
        val key = category?.trim()?.lowercase() ?: ""
        if (key.isNotEmpty()) {
            return benchmarks.get(key)
        }
        return null
    }

    suspend fun loadBenchmarks() {
        // After one non-empty load, later calls return at once.
        if (loaded) return
        val result = runCatching {
            SupabaseHolder.client().postgrest.rpc("job_pay_benchmarks").decodeList<PayBenchmark>()
        }
        val rows = result.getOrDefault(emptyList())
        // An empty answer leaves the cache unloaded so the next call tries again.
        if (rows.isNotEmpty()) {
            // Rows sharing a category_key keep the last one.
            benchmarks = rows.associateBy { it.category_key }
            loaded = true
        }
    }
}

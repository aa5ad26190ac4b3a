/*
 * Counts how many jobs a FilterSelection would yield. It reads the shared states' current values
 * on every call, so counts track later changes. hasKeyword is fixed at construction and selects
 * keyword search or plain filtering.
 */
package app.helpers

import androidx.compose.runtime.MutableState
import app.address.search.FilterSelection
import io.miletec.app.data.dto.JobDto

class JobCountCalculator(private val hasKeyword: Boolean, private val keywordJobs: MutableState<List<JobDto>>, private val keyword: MutableState<String>, private val allJobs: MutableState<List<JobDto>>, private val minPrice: MutableState<Double?>, private val maxPrice: MutableState<Double?>, private val filterByIds: MutableState<Boolean>, private val selectedIds: MutableState<Set<String>>) : (FilterSelection) -> Int {
    override fun invoke(filters: FilterSelection): Int {
        return if (hasKeyword) {
            searchJobs(keywordJobs.value, filters, keyword.value).size
        } else {
            val data = filterJobs(allJobs.value, filters, minPrice.value, maxPrice.value)
            // When filterByIds is set, only ids in selectedIds count, so an empty set yields 0.
            if (filterByIds.value) data.count { it.id in selectedIds.value } else data.size
        }
    }
}

/*
 * Pairs an identifier and a map coordinate with the list of jobs grouped under them.
 */
package app.helpers

import io.miletec.app.data.dto.JobDto

internal data class ClusteredItem(
        val id: String,
        val lat: Double,
        val lng: Double,
        val jobs: List<JobDto>
)

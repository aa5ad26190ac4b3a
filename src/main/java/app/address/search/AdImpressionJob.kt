/*
 * Records an ad_impression event with the ad's id; any exception thrown while tracking is caught
 * and dropped.
 */
package app.address.search

import app.applications.JobRepository
import io.miletec.app.data.service.AnnouncementRow

suspend fun AdImpressionJob(ad: AnnouncementRow) {
    runCatching {
        JobRepository.trackEvent("ad_impression", mapOf("ad_id" to ad.id))
    }
}

/*
 * Records an ad_click event with the ad's id; any exception thrown while tracking is caught and
 * dropped.
 */
package app.address.search

import app.applications.JobRepository
import io.miletec.app.data.service.AnnouncementRow

suspend fun AdClickJob(ad: AnnouncementRow) {
    runCatching {
        JobRepository.trackEvent("ad_click", mapOf("ad_id" to ad.id))
    }
}

package app.onboarding

import app.applications.JobRepository
import app.applications.ProfileRepository
import io.miletec.app.data.dto.JobDto
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Loads open jobs (up to 80) not posted by the current user and writes the
 * result into the given state holders.
 *
 * When the profile has coordinates, jobs within 40 miles (haversine distance,
 * 3958.8-mile Earth radius) are kept and sorted with [DistanceComparator].
 * Without coordinates, or when none is near enough, the first six jobs are
 * shown without a distance. Failures while loading the profile or the jobs
 * fall back to no profile and an empty job list.
 */
suspend fun loadNearbyJobs(
    nearestJob: androidx.compose.runtime.MutableState<JobDto?>,
    nearestDistance: androidx.compose.runtime.MutableState<Double?>,
    hasNearbyJobs: androidx.compose.runtime.MutableState<Boolean>,
    nearbyCount: androidx.compose.runtime.MutableState<Int>,
    nearbyJobs: androidx.compose.runtime.MutableState<List<Pair<JobDto, Double?>>>,
    loading: androidx.compose.runtime.MutableState<Boolean>,
) {
    val p = runCatching { ProfileRepository.fetchMyProfile() }.getOrNull()
    val allJobs = runCatching { JobRepository.getOpenJobsDefault(80) }.getOrDefault(emptyList())
        .filter { it.employer_id != (p?.profileId ?: "") }
    val lat = p?.latitude
    val lng = p?.longitude
    val ranked = if (lat != null && lng != null) {
        allJobs.mapNotNull { job ->
            val jLat = job.latitude ?: return@mapNotNull null
            val jLng = job.longitude ?: return@mapNotNull null
            val dLat = Math.toRadians(jLat - lat)
            val dLng = Math.toRadians(jLng - lng)
            // Haversine term. For example, points 0.5° of latitude apart give c ≈ 0.008727 rad, so
            // about 34.6 miles, which is kept.
            val a = sin(dLat / 2).pow(2) +
                cos(Math.toRadians(lat)) * cos(Math.toRadians(jLat)) *
                sin(dLng / 2).pow(2)
            val c = 2 * atan2(sqrt(a), sqrt(1 - a))
            val miles = 3958.8 * c
            // The 40-mile limit is inclusive.
            if (miles <= 40.0) job to miles else null
        }.sortedWith(DistanceComparator())
    } else emptyList()
    val nearby = ranked.isNotEmpty()
    val shown: List<Pair<JobDto, Double?>> = if (nearby) ranked
    else allJobs.take(6).map { it to null }

    nearestJob.value = shown.firstOrNull()?.first
    nearestDistance.value = shown.firstOrNull()?.second
    hasNearbyJobs.value = nearby
    // The count covers every job within range, not only those displayed. In the fallback it is at
    // most six.
    nearbyCount.value = if (nearby) ranked.size else shown.size
    // The first entry is already exposed as nearestJob, so this list holds the next five at most.
    nearbyJobs.value = shown.drop(1).take(5)
    // Loading is cleared only after every result has been written.
    loading.value = false
}

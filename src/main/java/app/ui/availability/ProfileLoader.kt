/*
 * Fills Compose state holders from two suspending lookups: first the current profile, then the
 * current user's availability. Profile fields are copied with defaults when the profile is null.
 * Availability fields are copied only when availability is non-null, and its service ids are split
 * against known category ids to build dayOptions and selectedDay. An exception stops the remaining
 * assignments and stores its message in errorMessage, and isLoading is cleared in every case.
 */
package app.ui.availability

import app.address.search.getCategories
import io.miletec.app.data.dto.AvailabilityDto
import app.applications.AvailabilityService
import app.applications.ProfileRepository

/**
 * Loads the current profile and availability into the given states.
 */
class ProfileLoader(
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val pageSize: androidx.compose.runtime.MutableState<String>,
    private val showPhone: androidx.compose.runtime.MutableState<Boolean>,
    private val showEmail: androidx.compose.runtime.MutableState<Boolean>,
    private val showAddress: androidx.compose.runtime.MutableState<Boolean>,
    private val showWebsite: androidx.compose.runtime.MutableState<Boolean>,
    private val tags: androidx.compose.runtime.MutableState<Set<String>>,
    private val availability: androidx.compose.runtime.MutableState<AvailabilityDto?>,
    private val selectedDay: androidx.compose.runtime.MutableState<String>,
    private val dayOptions: androidx.compose.runtime.MutableState<Set<String>>,
    private val firstName: androidx.compose.runtime.MutableState<String>,
    private val lastName: androidx.compose.runtime.MutableState<Double?>,
    private val city: androidx.compose.runtime.MutableState<Double?>,
    private val dateFilter: androidx.compose.runtime.MutableState<String>,
    private val isActive: androidx.compose.runtime.MutableState<Boolean>,
    private val startTime: androidx.compose.runtime.MutableState<String>,
    private val endTime: androidx.compose.runtime.MutableState<String>,
    private val slots: androidx.compose.runtime.MutableState<Set<String>>,
    private val errorMessage: androidx.compose.runtime.MutableState<String?>
) {
    suspend fun load() {
        try {
            isLoading.value = true
            val dto = ProfileRepository.fetchMyProfile()
            
            // A positive rate is truncated to a whole number, so 25.7 becomes "25"; a zero,
            // negative or missing rate gives "20".
            pageSize.value = dto?.hourlyRate?.let { if (it.toDouble() > 0) it.toDouble().toInt().toString() else null } ?: "20"
            showPhone.value = dto?.hasCar ?: false
            showEmail.value = dto?.hasSsn ?: false
            showAddress.value = dto?.hasItin ?: false
            showWebsite.value = dto?.hasEnglish ?: false
            // An empty or missing trait list leaves tags as they were; otherwise the list replaces
            // them.
            dto?.helperTraits?.takeIf { it.isNotEmpty() }?.let { l -> tags.value = l.toSet() }
            // Runs after the replacement above so that the added tag is not lost.
            if (dto?.hasTools == true) tags.value = tags.value.plus("has_own_tools")

            val availResult = AvailabilityService.getCurrentUserAvailability()
            availability.value = availResult
            if (availResult != null) {
                // Fall back to the single category when no service types are set
                val services = availResult.service_types ?: listOfNotNull(availResult.category)
                val catIds = getCategories().map { it.id }.toSet()
                // This is the first service id not among the category ids. For services [a, x, b]
                // and ids {a, b} it is x, so selectedDay becomes x and dayOptions becomes {a, b,
                // other}.
                val extra = services.firstOrNull { !catIds.contains(it) }
                if (extra != null) {
                    selectedDay.value = extra
                    dayOptions.value = services.filter { catIds.contains(it) }.toSet().plus("other")
                } else {
                    // Every service is a known category here, so selectedDay is left unchanged.
                    dayOptions.value = services.toSet()
                }
                firstName.value = availResult.location ?: ""
                lastName.value = availResult.latitude
                city.value = availResult.longitude
                dateFilter.value = availResult.availability ?: "today"
                isActive.value = availResult.has_tools ?: false
                // Keeps the first five characters, so "09:30:00" becomes "09:30"; a null time
                // leaves the state unchanged.
                availResult.start_time?.let { startTime.value = it.take(5) }
                availResult.end_time?.let { endTime.value = it.take(5) }
                availResult.days_of_week?.let { days -> slots.value = days.toSet() }
            }
        } catch (e: Exception) {
            // Fields assigned before the failure keep their new values, and the stored message may
            // be null.
            errorMessage.value = e.message
        } finally {
            isLoading.value = false
        }
    }
}

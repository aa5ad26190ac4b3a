/*
 * Loads the profile, then the availability, into two states. Each call is wrapped in runCatching,
 * so a failure stores null rather than throwing. The availability load still runs after a profile
 * failure.
 */
package app.ui.availability

import androidx.compose.runtime.MutableState
import app.applications.AvailabilityService
import app.applications.ProfileRepository
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.dto.ProfileDto

public class LoadAvailabilityJob(
    private val profile: MutableState<ProfileDto?>,
    private val availability: MutableState<AvailabilityDto?>
) {
    public suspend fun run() {
        profile.value = runCatching { ProfileRepository.loadMyProfile() }.getOrNull()
        availability.value = runCatching { AvailabilityService.getCurrentUserAvailability() }.getOrNull()
    }
}

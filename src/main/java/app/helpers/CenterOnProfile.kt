/*
 * Moves the map camera to the coordinates of the profile returned by
 * ProfileRepository.fetchMyProfile and sets the shared centered flag to true; if the fetch throws
 * or either coordinate is null, neither changes.
 */
package app.helpers

import androidx.compose.runtime.MutableState
import app.applications.ProfileRepository
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope

internal class CenterOnProfile(
    private val cameraMover: CameraPositionState,
    private val centeredState: MutableState<Boolean>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = runCatching { ProfileRepository.fetchMyProfile() }.getOrNull()
        val lat = result?.latitude
        val lng = result?.longitude
        if (lat != null && lng != null) {
            centeredState.value = true
            // Zoom 11 with zero tilt and bearing; assigning position jumps the camera without
            // animation.
            cameraMover.position = CameraPosition(LatLng(lat, lng), 11f, 0f, 0f)
        }
    }
}

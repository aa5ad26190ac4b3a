/*
 * Animates the map camera to the device's last known location from the fused location client at
 * zoom 13. If the lookup fails or returns no location, it shows an error toast keyed by messageKey
 * instead.
 */
package app.helpers

import android.content.Context
import android.location.Location
import app.address.search.ToastHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

internal class LocateCurrentLocation(
    private val locationClient: FusedLocationProviderClient,
    private val cameraMover: CameraPositionState,
    private val context: Context,
    private val messageKey: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val location = try {
            // lastLocation can complete with null when no fix is cached, and the nullable cast
            // keeps that case.
            locationClient.lastLocation.await() as Location?
        } catch (e: CancellationException) {
            // Only cancellation escapes; every other failure is treated as having no location.
            throw e
        } catch (e: Exception) {
            null
        }
        if (location != null) {
            cameraMover.animate(
                CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), 13f),
                Int.MAX_VALUE
            )
        } else {
            ToastHelper.showError(context, messageKey)
        }
    }
}

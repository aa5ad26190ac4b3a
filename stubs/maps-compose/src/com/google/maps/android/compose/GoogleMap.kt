package com.google.maps.android.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

/**
 * Stand-in for the maps-compose renderer: no tiles; the markers are drawn one under another as
 * clickable labels, and camera moves take effect at once; the map's state description is the camera's
 * target ("latitude, longitude").
 */
class CameraPositionState(position: CameraPosition = CameraPosition(LatLng(0.0, 0.0), 0f, 0f, 0f)) {
    var position by mutableStateOf(position)

    fun move(update: CameraUpdate) {
        position = update.apply(position)
    }

    suspend fun animate(update: CameraUpdate, durationMs: Int = 0) = move(update)
}

@Composable
fun rememberCameraPositionState(init: CameraPositionState.() -> Unit = {}): CameraPositionState =
    remember { CameraPositionState().apply(init) }

class MarkerState(position: LatLng = LatLng(0.0, 0.0)) {
    var position by mutableStateOf(position)
}

@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    cameraPositionState: CameraPositionState = rememberCameraPositionState(),
    onMapClick: (LatLng) -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    val target = cameraPositionState.position.target
    Column(modifier.semantics { stateDescription = "${target.latitude}, ${target.longitude}" }.clickable { onMapClick(target) }) { content() }
}

@Composable
fun MarkerComposable(
    vararg keys: Any,
    state: MarkerState = remember { MarkerState() },
    onClick: (Marker) -> Boolean = { false },
    content: @Composable () -> Unit
) {
    Box(Modifier.clickable { onClick(Marker(state.position)) }) { content() }
}

package app.location

/** What a located position is handed to: the map's camera, which LocateCurrentLocation moves. */
typealias LocationConsumer = com.google.maps.android.compose.CameraPositionState

package com.google.android.gms.maps.model

/** Stand-in for the maps SDK's point: latitude and longitude in degrees. */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

/** Stand-in for the maps SDK's camera position. */
data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float, @JvmField val tilt: Float, @JvmField val bearing: Float)

/** Stand-in for a placed marker; the click callback receives it. */
class Marker(val position: LatLng)

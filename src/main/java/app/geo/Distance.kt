/*
 * Computes the haversine distance between two points on a sphere with the Earth's mean radius.
 */
package app.geo

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** Great-circle distance in km, or null when a coordinate is missing. */
fun distanceKm(lat1: Double?, lng1: Double?, lat2: Double?, lng2: Double?): Double? {
    if (lat1 == null || lng1 == null || lat2 == null || lng2 == null) return null
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    // a is the haversine of the central angle, and the result is 2R·asin(√a) with R = 6371 km.
    // Points one degree of latitude apart give about 111.2 km.
    val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(a))
}

/*
 * Holds a latitude/longitude pair with an optional formatted address.
 */
package app.applications

data class PlaceCoords(
  val lat: Double,
  val lng: Double,
  val formattedAddress: String?
)

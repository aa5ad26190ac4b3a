package app.address.search

import io.miletec.app.data.service.PlacesService.DetailsResponse as PlaceDetails
import io.miletec.app.data.service.PlacesService.PredictionDto as PlacePrediction
import io.miletec.app.data.service.fetchPlaceDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Carries one chosen prediction and the label shown for it until the place's coordinates are
 * known.
 */
internal class PlaceDetailsContinuation(
    private val prediction: PlacePrediction,
    private val onLocationResolved: (String, Double?, Double?) -> Unit,
    private val label: String
) {
        // Looks up the coordinates of the prediction off the main thread and reports them with the label.
        suspend fun resolve() {
            val details: PlaceDetails? = withContext(Dispatchers.IO) {
                fetchPlaceDetails(prediction.placeId)
            }
            // The callback always runs, even when no details come back; the coordinates are then
            // both null.
            onLocationResolved(label, details?.lat, details?.lng)
        }
}

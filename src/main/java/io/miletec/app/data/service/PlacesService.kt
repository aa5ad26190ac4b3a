package io.miletec.app.data.service

import kotlinx.serialization.Serializable

class PlacesService {

    @Serializable
    data class AutocompleteResponse(
        val predictions: List<PredictionDto>? = null,
        val suggestions: List<String>? = null
    )

    /**
     * Property names match the snake_case JSON keys.
     */
    @Serializable
    data class PredictionDto(
        val description: String,
        val place_id: String
    )

    /**
     * Every field defaults to null, so a response missing any key still decodes.
     */
    @Serializable
    data class DetailsResponse(
        val lat: Double? = null,
        val lng: Double? = null,
        val formatted_address: String? = null
    )
}

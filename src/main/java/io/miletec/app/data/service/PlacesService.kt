/*
 * Looks up places by calling two Supabase edge functions with a small JSON body and decoding each
 * text reply into the serializable classes nested in PlacesService. A caller first gets
 * predictions for typed text, then passes a chosen prediction's placeId to fetchPlaceDetails. Both
 * functions share one lenient Json instance.
 */
package io.miletec.app.data.service

import app.supabase.SupabaseHolder
import io.github.jan.supabase.functions.functions
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Ignoring unknown keys lets replies carry extra fields without failing decoding.
 */
private val json = Json { ignoreUnknownKeys = true }

/** Place suggestions for typed text (places-autocomplete); none when the call fails, cancellation passed on. */
suspend fun fetchPredictions(query: String): List<PlacesService.PredictionDto> = runCatching {
    val response = SupabaseHolder.client.functions.invoke("places-autocomplete", buildJsonObject { put("input", query) })
    // A reply whose predictions key is missing or null gives an empty list.
    json.decodeFromString(PlacesService.AutocompleteResponse.serializer(), response.bodyAsText()).predictions.orEmpty()
}.getOrElse { if (it is CancellationException) throw it else emptyList() }

/** Coordinates and address of a picked place (places-details); null when the call fails. */
suspend fun fetchPlaceDetails(placeId: String): PlacesService.DetailsResponse? = runCatching {
    // Any exception here, whether from the call or from decoding, makes the function return null.
    val response = SupabaseHolder.client.functions.invoke("places-details", buildJsonObject { put("place_id", placeId) })
    json.decodeFromString(PlacesService.DetailsResponse.serializer(), response.bodyAsText())
}.getOrNull()

class PlacesService {

    // Both fields default to null, so a reply without either key still decodes.
    @Serializable
    data class AutocompleteResponse(
        val predictions: List<PredictionDto>? = null,
        val suggestions: List<String>? = null
    )

    /**
     * placeId is the snake_case JSON key place_id.
     */
    @Serializable
    data class PredictionDto(
        val description: String,
        @SerialName("place_id") val placeId: String
    )

    // Every field is nullable with a null default, so a partial reply still decodes.
    @Serializable
    data class DetailsResponse(
        val lat: Double? = null,
        val lng: Double? = null,
        val formatted_address: String? = null
    )
}

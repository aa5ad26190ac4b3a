/*
 * Turns incoming links into in-app route strings and holds the latest published route in a state
 * flow. resolveRoute parses a link. For short-id web paths it first looks up the real job or
 * profile id through Supabase RPCs. Most recognised opens are logged as a share_link_clicked event
 * on a separate coroutine. publishDeepLink then stores the route that deepLinks exposes.
 */
package app.links

import android.net.Uri
import app.applications.JobRepository
import app.coroutine.CoroutineLauncher
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object DeepLinkResolver {
  /**
   * Holds one route at a time, so a new publish replaces one not yet handled; as a StateFlow,
   * publishing the same route twice in a row reaches collectors only once.
   */
  val pendingDeepLink = MutableStateFlow<String?>(null)
  val deepLinks = pendingDeepLink.asStateFlow()
  private val json = Json { ignoreUnknownKeys = true }

  fun publishDeepLink(route: String) {
    pendingDeepLink.value = route
  }

  private fun logOpen(route: String, targetId: String, source: String) {
    // resolveRoute does not wait for this tracking call before returning its route.
    CoroutineLauncher.launch {
      JobRepository.trackEvent(
        "share_link_clicked",
        mapOf("route" to route, "target_id" to targetId, "source" to source)
      )
    }
  }

  // Turns a custom-scheme or web link into an in-app route; values that are already routes pass through.
  suspend fun resolveRoute(raw: String): String? {
    // A value with a leading slash is already a route, so it is returned unchanged and not logged.
    if (raw.startsWith("/")) return raw
    // Input that fails to parse gives null rather than an exception.
    val uri = runCatching { Uri.parse(raw) }.getOrNull() ?: return null
    val segments = uri.pathSegments ?: emptyList()
    when (uri.scheme) {
      "taskmate" -> {
        return when (uri.host) {
          "job" -> segments.firstOrNull()?.takeIf { it.isNotEmpty() }?.let {
            logOpen("job", it, "scheme")
            "/job/$it"
          }
          "profile" -> segments.firstOrNull()?.takeIf { it.isNotEmpty() }?.let {
            logOpen("profile", it, "scheme")
            "/user/$it"
          }
          "rate" -> "/rate"
          "claim" -> segments.firstOrNull()?.takeIf { it.isNotEmpty() }?.let { "/claim/$it" }
          "claim-batch" -> segments.firstOrNull()?.takeIf { it.isNotEmpty() }?.let { "/claim-batch/$it" }
          "jobs" -> {
            val category = runCatching { uri.getQueryParameter("category") }.getOrNull()?.takeIf { it.isNotBlank() }
            val city = runCatching { uri.getQueryParameter("city") }.getOrNull()?.takeIf { it.isNotBlank() }
            val params = listOfNotNull(
              category?.let { "category=${Uri.encode(it)}" },
              city?.let { "city=${Uri.encode(it)}" },
            ).joinToString("&")
            if (params.isEmpty()) "/search" else "/search?$params"
          }
          else -> null
        }
      }
      else -> {
        val host = uri.host ?: return null
        // Any other scheme is accepted only when the host contains "taskmate". The first path
        // segment then picks the route.
        if (!host.contains("taskmate")) return null
        return when {
          segments.isEmpty() -> null
          // e.g. /j/42 gives /job/42; with no id segment the result is null and nothing is logged.
          segments[0] == "j" -> segments.getOrNull(1)?.also { logOpen("job", it, "universal") }?.let { "/job/$it" }
          segments[0] == "r" -> segments.getOrNull(1)?.also { logOpen("referral", it, "universal") }?.let { "/ref/$it" }
          segments[0] == "p" -> {
            // With three or more segments, the third is a short id that must be looked up, and a
            // failed lookup gives null. Otherwise the second segment is taken as the full profile
            // id.
            if (segments.size >= 3) {
              val shortId = segments[2]
              resolveProfileId(shortId)?.also { logOpen("profile", it, "universal_p") }?.let { "/user/$it" }
            } else {
              segments.getOrNull(1)?.also { logOpen("profile", it, "universal") }?.let { "/user/$it" }
            }
          }
          // Rating links carry no id, so "-" is logged as the target.
          segments[0] == "avaliar" -> { logOpen("rate", "-", "universal"); "/rate" }
          // The short id is the third segment; the second is not read.
          segments[0] == "vaga" && segments.size >= 3 -> {
            val shortId = segments[2]
            resolveJobId(shortId)?.also { logOpen("job", it, "universal_vaga") }?.let { "/job/$it" }
          }
          segments[0] == "reivindicar" && segments.size >= 2 -> {
            // Here the short id is the second segment, resolved to a job id for a claim route.
            val shortId = segments[1]
            resolveJobId(shortId)?.also { logOpen("claim", it, "universal_reivindicar") }?.let { "/claim/$it" }
          }
          segments[0] == "lote" -> segments.getOrNull(1)?.takeIf { it.isNotEmpty() }?.also { logOpen("claim_batch", it, "universal_lote") }?.let { "/claim-batch/$it" }
          else -> null
        }
      }
    }
  }

  /**
   * Expects the RPC to return a JSON array of rows and takes the "id" of the first. An empty
   * array, a row without an id, or any exception gives null.
   */
  private suspend fun resolveJobId(shortId: String): String? {
    return try {
      val result = SupabaseHolder.client.postgrest.rpc(
        "find_job_by_short_id",
        buildJsonObject { put("p_short", JsonPrimitive(shortId)) },
      )
      val rows = json.parseToJsonElement(result.data)
      rows.jsonArray.firstOrNull()?.let {
        it.jsonObject["id"]?.let { el -> el.jsonPrimitive.content }
      }
    } catch (_: Exception) {
      null
    }
  }

  /**
   * Unlike resolveJobId, this expects a bare JSON value rather than an array. A non-primitive
   * result throws and is caught, so it, a null or blank value, or a failed call gives null.
   */
  private suspend fun resolveProfileId(shortId: String): String? {
    return try {
      val result = SupabaseHolder.client.postgrest.rpc(
        "find_profile_by_short_id",
        buildJsonObject { put("p_short", JsonPrimitive(shortId)) },
      )
      val rows = json.parseToJsonElement(result.data)
      rows.jsonPrimitive.contentOrNull?.takeIf { id -> id.isNotBlank() }
    } catch (_: Exception) {
      null
    }
  }
}

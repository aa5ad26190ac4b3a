/*
 * Uploads an image picked by URI as the profile photo, then records its URL through a database RPC
 * in employer mode. The upload and the RPC are each wrapped in runCatching, so neither failure
 * escapes upload. The outcome is then handed on the main thread to a handler that owns the three
 * state holders.
 */
package app.jobs

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.applications.ImageUploader
import app.links.ProfileCache
import app.supabase.SupabaseHolder

class PhotoUploader(
  private val resolver: ContentResolver,
  private val imageUri: Uri,
  private val context: Context,
  private val uploadResult: MutableState<Any?>,
  private val uploadProgress: MutableState<Any?>,
  private val photoState: MutableState<Any?>
) {
  suspend fun upload() {
    val url = runCatching {
      // openInputStream may return null, which leaves url null just as a thrown error would; use
      // closes the stream after the upload.
      resolver.openInputStream(imageUri)?.use { stream -> ImageUploader.uploadAvatar(stream) }
    }.getOrNull()
    var saved = false
    if (url != null) {
      // An RPC failure is reported as a failed upload, and the cache is cleared only after the RPC succeeds.
      saved = runCatching {
        SupabaseHolder.client().postgrest.rpc(
          "set_profile_photo",
          buildJsonObject {
            put("p_url", url)
            put("p_mode", "employer")
          }
        )
        ProfileCache.clear()
      }.isSuccess
    }
    // The handler receives the URL only when both the upload and the RPC succeeded, and null
    // otherwise; switching to the main dispatcher lets it write the Compose states.
    withContext(Dispatchers.Main, PhotoResultHandler(if (saved) url else null, context, uploadResult, uploadProgress, photoState))
  }
}

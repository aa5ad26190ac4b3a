package app.job

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import app.applications.ImageUploader
import app.links.ProfileCache
import app.address.search.ShareHaptics
import app.supabase.SupabaseHolder

/**
 * Two-step upload: bytes to storage via [ImageUploader], then the URL is persisted through the
 * set_profile_photo RPC. The result is then handed on on the main thread.
 */
suspend fun UploadProfilePhoto(resolver: ContentResolver, uri: Uri, photoName: String, context: Context, stateA: MutableState<Boolean>, stateB: MutableState<String>, stateC: MutableState<Boolean>, scope: CoroutineScope, stateE: MutableState<String>, stateF: MutableState<String>, repository: ShareHaptics, stateH: MutableState<String>, stateI: MutableState<String>, stateJ: MutableState<String>, stateK: MutableState<String>, stateL: MutableState<String>, stateM: MutableState<Boolean>, stateN: MutableState<Boolean>) {
    // A thrown error, a null input stream or a failed upload all leave url null, which skips the
    // RPC below.
    val url = runCatching {
        resolver.openInputStream(uri)?.use { ImageUploader.uploadAvatar(it) }
    }.getOrNull()
    var savedUrl = url
    if (url != null) {
        // An RPC error drops the url so it is not passed on. The cache is invalidated only if
        // the RPC returns without throwing.
        runCatching {
            val client = SupabaseHolder.client().postgrest
            client.rpc(
                "set_profile_photo",
                JsonObject(
                    mapOf(
                        "p_url" to JsonPrimitive(url),
                        "p_mode" to JsonPrimitive("helper"),
                    )
                ),
            )
            ProfileCache.clear()
        }.onFailure { savedUrl = null }
    }
    // Continue on the main thread with the upload result.
    withContext(Dispatchers.Main) {
        // Runs even when url is null, so the caller always gets an outcome. A failed RPC passes
        // null on.
        finishPhotoUpload(savedUrl, photoName, context, stateA, stateB, stateC, scope, stateE, stateF, repository, stateH, stateI, stateJ, stateK, stateL, stateM, stateN)
    }
}

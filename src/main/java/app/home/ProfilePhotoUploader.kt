/*
 * Reads an image from a content Uri, uploads it as an avatar and stores the returned URL through
 * the set_profile_photo RPC. It then refetches the profile to check whether it is still
 * incomplete, and hands the outcome to AvatarUploadLambda on the main thread. Each stage turns
 * failure into null or false instead of throwing, and each later stage runs only if the earlier
 * one succeeded. The progress, photo, error and done states are passed through unchanged.
 */
package app.home

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.applications.ImageUploader
import app.applications.ProfileRepository
import app.links.ProfileCache
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ProfilePhotoUploader(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val context: Context,
    private val photoState: MutableState<String?>,
    private val errorState: MutableState<Boolean?>,
    private val progressState: MutableState<Boolean?>,
    private val doneState: MutableState<Boolean?>
) {
    suspend fun upload() {
        // The URL is null if the stream cannot be opened or if any exception is thrown, including
        // one from uploadAvatar. The use block closes the stream after the upload.
        val avatarUrl = try {
            resolver.openInputStream(uri)
                ?.use { inputStream -> ImageUploader.uploadAvatar(inputStream) }
        } catch (_: Throwable) {
            null
        }

        var photoSaved = false
        if (avatarUrl != null) {
            // Errors from the RPC are caught and treated as a failed upload; ProfileCache is cleared
            // only when the RPC returns without throwing.
            photoSaved = runCatching {
                SupabaseHolder.client().postgrest.rpc(
                    function = "set_profile_photo",
                    parameters = buildJsonObject {
                        put("p_url", avatarUrl)
                        put("p_mode", "helper")
                    }
                )
                ProfileCache.save(null)
            }.isSuccess
        }

        // null when the upload failed or the profile could not be fetched
        val isIncomplete = if (!photoSaved) {
            null
        } else {
            runCatching {
                val profile = ProfileRepository.fetchMyProfile()
                // The profile counts as incomplete if the helper check says so, the name is blank,
                // or the location is null or blank. A null profile makes fullName.orEmpty() return
                // "", so the name check alone gives true.
                HelperComposables.isProfileIncomplete(profile) || profile?.fullName.orEmpty().isBlank() ||
                    profile?.location.isNullOrBlank()
            }.getOrNull()
        }

        withContext(Dispatchers.Main) {
            // The URL is passed only when the RPC succeeded. An upload whose save failed is
            // therefore reported as having no photo.
            AvatarUploadLambda(avatarUrl.takeIf { photoSaved }, isIncomplete, context, progressState, photoState, errorState, doneState, null)
                .invoke(this, null)
        }
    }
}

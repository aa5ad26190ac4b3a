package app.onboarding

import android.content.ContentResolver
import android.net.Uri
import app.applications.ImageUploader
import app.links.ActiveMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Use case: envia a foto do Uri como avatar e aplica a URL ao estado na thread principal. */
class OnboardingPhotoUploader(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val repository: OnboardingViewModel,
    private val source: ActiveMode
) {
    suspend fun upload() {
        // Any exception, or a null stream from the resolver, gives a null url.
        val url = runCatching {
            resolver.openInputStream(uri)?.use { stream ->
                ImageUploader.uploadAvatar(stream)
            }
        }.getOrNull()
        // Runs even when the upload failed, so the state is updated on the main thread either way.
        withContext(Dispatchers.Main) { repository.updatePhoto(url, source) }
    }
}

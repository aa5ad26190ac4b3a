package app.onboarding

import android.content.ContentResolver
import android.net.Uri
import app.applications.ImageUploader
import app.links.ActiveMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Use case: extrai o texto do curriculo a partir do Uri e o aplica ao estado na thread principal. */
class ResumeTextExtractor(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val repository: OnboardingViewModel,
    private val source: ActiveMode
) {
    suspend fun extract() {
        // Any exception, or a null stream from the resolver, gives null text.
        val text = runCatching {
            resolver.openInputStream(uri)?.use { stream ->
                ImageUploader.uploadAvatar(stream)
            }
        }.getOrNull()
        // Runs even when extraction failed, so the state is updated on the main thread either way.
        withContext(Dispatchers.Main) { repository.updateResume(text, source) }
    }
}

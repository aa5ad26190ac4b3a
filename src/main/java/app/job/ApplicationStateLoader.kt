package app.job

import io.miletec.app.data.dto.ApplicationDto
import app.applications.ApplicationsRepository

/**
 * Loads the contact for an application, stores the first available name
 * and then marks the application as contacted.
 */
class ApplicationStateLoader(
    @JvmField val application: ApplicationDto,
    @JvmField val contactedName: androidx.compose.runtime.MutableState<String?>,
    @JvmField val hasContacted: androidx.compose.runtime.MutableState<Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val contact = ApplicationsRepository.getContact(application.helper_id)
        // If first is null, second is used, and if both are null the name becomes null.
        contactedName.value = contact.first ?: contact.second
        // This is set only after getContact returns, so if that call throws, both states stay
        // unchanged.
        hasContacted.value = true
    }
}

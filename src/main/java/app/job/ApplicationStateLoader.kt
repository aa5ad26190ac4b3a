package app.job

import io.miletec.app.data.dto.ApplicationDto
import app.applications.ApplicationsRepository

/**
 * Loads the contact for an application, stores the first available name
 * and then marks the application as contacted.
 */
class ApplicationStateLoader(
    @JvmField val application: ApplicationDto,
    @JvmField val contactedName: U.d0_2,
    @JvmField val hasContacted: U.d0_2
) : suspend (C6.D_2) -> Unit {
    override suspend fun invoke(scope: C6.D_2) {
        val contact = ApplicationsRepository.getContact(application.id)
        // If first is null, second is used, and if both are null the name becomes null.
        contactedName.value = contact.first ?: contact.second
        // This is set only after getContact returns, so if that call throws, both states stay
        // unchanged.
        hasContacted.value = true
    }
}

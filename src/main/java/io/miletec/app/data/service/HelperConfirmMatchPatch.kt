package io.miletec.app.data.service

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

// Corpo do update de `applications.status` para 'matched'; o campo é sempre enviado.
@Serializable
data class HelperConfirmMatchPatch(@Required val status: String = "matched")

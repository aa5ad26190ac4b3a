package io.miletec.app.data.service

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

// `status: 'rejected'`.
@Serializable
data class RejectPatch(@Required val status: String = "rejected")

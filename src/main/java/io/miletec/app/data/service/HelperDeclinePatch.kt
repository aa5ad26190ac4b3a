package io.miletec.app.data.service

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

// `status: 'rejected'` — corpo do update quando o ajudante recusa.
@Serializable
data class HelperDeclinePatch(@Required val status: String = "rejected")

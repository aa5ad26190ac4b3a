package io.miletec.app.data.service

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

// `status: 'selected'`.
@Serializable
data class SelectPatch(@Required val status: String = "selected")

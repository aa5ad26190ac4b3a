package io.miletec.app.data.service

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

// `status: 'withdrawn'`.
@Serializable
data class WithdrawPatch(@Required val status: String = "withdrawn")

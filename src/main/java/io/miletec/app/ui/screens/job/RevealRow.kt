package io.miletec.app.ui.screens.job

import kotlinx.serialization.Serializable

/** A row of the reveal_captured_contact RPC. */
@Serializable
data class RevealRow(val phone: String? = null, val email: String? = null)

package io.miletec.app.data.service

import kotlinx.serialization.Serializable

// Projeção mínima (SEGURANÇA): SÓ `helper_id`.
@Serializable
data class SelectedHelperIdRow(val helper_id: String)

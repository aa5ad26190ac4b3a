package io.miletec.app.data.service

import kotlinx.serialization.Serializable

/**
 * Cuerpo para editar un trabajo publicado. Todos los campos son opcionales; los que quedan en
 * `null` se omiten del JSON salvo que el codificador pida también los valores por defecto.
 */
@Serializable
data class UpdateJobPayload(
    val title: String? = null,
    val category: String? = null,
    val description: String? = null,
    val location: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val job_date: String? = null,
    val start_time: String? = null,
    val duration_hours: Double? = null,
    val pay: Double? = null,
    val pay_type: String? = null,
    val workers_needed: Int? = null,
    val full_time_potential: Boolean? = null,
    val job_kind: String? = null,
    val is_urgent: Boolean? = null,
    val requires_car: Boolean? = null,
    val requires_tools: Boolean? = null,
    val experience_required: Boolean? = null,
    val requires_english: Boolean? = null,
    val requires_ssn: Boolean? = null,
    val requires_itin: Boolean? = null,
)

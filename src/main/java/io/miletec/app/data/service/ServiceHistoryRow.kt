package io.miletec.app.data.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ===================== Histórico de Serviços =====================
@Serializable
@SerialName("io.miletec.app.data.service.ServicesService.ServiceHistoryRow")
data class ServiceHistoryRow(
    val job_id: String,
    val title: String? = null,
    val category: String? = null,
    val location: String? = null,
    val pay: Double? = null,
    val pay_type: String? = null,
    val status: String? = null,
    val job_date: String? = null,
    val created_at: String? = null,
    val updated_at: String? = null,
    val application_status: String? = null,
    val my_rating: Double? = null,
    val my_comment: String? = null,
    val rated: Boolean = false,
    val i_am_employer: Boolean = false,
)

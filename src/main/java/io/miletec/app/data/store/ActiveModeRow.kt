/*
 * Kotlinx-serializable row holding one nullable active_mode string; its explicit serial name stays
 * fixed even if this class is moved or renamed.
 */
package io.miletec.app.data.store

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.miletec.app.data.store.UserModeStore.ActiveModeRow")
data class ActiveModeRow(
    val active_mode: String?,
)

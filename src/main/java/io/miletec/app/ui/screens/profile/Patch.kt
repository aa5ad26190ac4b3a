package io.miletec.app.ui.screens.profile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Serial name matches the notification preferences screen's patch body
@Serializable
@SerialName("io.miletec.app.ui.screens.profile.NotifPrefsScreen.Patch")
data class Patch(
    val notif_jobs: Boolean,
    val notif_tips: Boolean,
)

/*
 * Serializable row holding one view count, which decodes as null when its key is missing.
 */
package io.miletec.app.ui.screens.home.helper

import kotlinx.serialization.Serializable

@Serializable
data class ProfileViewRow(
    val profile_views_count: Int? = null
)

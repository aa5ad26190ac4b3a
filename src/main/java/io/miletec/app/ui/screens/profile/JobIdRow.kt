/*
 * Serializable single-field record; its one string property serializes under the key id.
 */
package io.miletec.app.ui.screens.profile

import kotlinx.serialization.Serializable

@Serializable data class JobIdRow(val id: String)

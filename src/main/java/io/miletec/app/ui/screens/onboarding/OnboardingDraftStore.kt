package io.miletec.app.ui.screens.onboarding

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Draft persistence for the onboarding wizard.
 *
 * Drafts are stored as JSON in SharedPreferences, one key per uid, so a
 * draft saved under one account is never loaded for another.
 *
 * Removed via [clearDraft].
 */
object OnboardingDraftStore {

    /** Serializable snapshot of the onboarding wizard's state. */
    @Serializable
    data class Draft(
        val step: Int = 0,
        val photoUrl: String? = null,
        val fullName: String = "",
        val companyName: String = "",
        val whatsapp: String = "",
        val partnerCode: String = "",
        val location: String = "",
        val latitude: Double? = null,
        val longitude: Double? = null,
        val selectedSkills: List<String> = emptyList(),
        val serviceCategoryId: String? = null,
        val customCategory: String = "",
        val hourlyRate: String = "",
        val hasCar: Boolean = false,
        val hasTools: Boolean = false,
        val hasEnglish: Boolean = false,
        val personalBio: String = "",
        val companyBio: String = "",
        val businessCategoryId: String? = null,
        val businessCategoryOther: String = "",
        val community: String = "",
    )

    /**
     * ignoreUnknownKeys lets a stored draft that holds fields Draft no longer declares still
     * decode. Absent fields fall back to their defaults.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }

    private const val FILE_NAME = "hf_onboarding_draft"
    /**
     * One key per uid, e.g. uid "abc" maps to "draft.abc".
     */
    private fun keyFor(uid: String) = "draft.$uid"

    /**
     * Returns null when no draft exists for this uid or when decoding fails, so corrupt JSON never
     * throws to the caller.
     */
    fun loadDraft(ctx: Context, uid: String): Draft? = runCatching {
        val raw = ctx.applicationContext
            .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
            .getString(keyFor(uid), null) ?: return null
        json.decodeFromString(Draft.serializer(), raw)
    }.getOrNull()

    /**
     * Failures are swallowed, and apply() writes asynchronously.
     */
    fun clearDraft(ctx: Context, uid: String) {
        runCatching {
            ctx.applicationContext
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
                .edit()
                .remove(keyFor(uid))
                .apply()
        }
    }
}

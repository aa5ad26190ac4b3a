/*
 * Snapshots the view model's step and state into an OnboardingDraftStore Draft and stores it as
 * JSON in one private preferences file, one key per uid.
 */
package app.onboarding

import android.content.Context
import io.miletec.app.ui.screens.onboarding.OnboardingDraftStore

/**
 * Waits 600 ms, then saves the current onboarding state as a draft in shared
 * preferences under the key for [uid]. Write failures are ignored.
 */
suspend fun saveDraft(
    context: Context,
    uid: String,
    viewModel: OnboardingViewModel,
) {
    // Waiting comes before the state is read, so edits made during the wait are included; if the
    // coroutine is cancelled here, nothing is saved.
    kotlinx.coroutines.delay(600)
    // The step comes from savedStep rather than from the state copy.
    val savedAt = viewModel.savedStep
    val state = viewModel.getState()
    val draft = OnboardingDraftStore.Draft(
        step = savedAt, photoUrl = state.photoUrl, fullName = state.fullName,
        companyName = state.companyName, whatsapp = state.whatsapp,
        partnerCode = state.partnerCode, location = state.location,
        latitude = state.latitude, longitude = state.longitude,
        selectedSkills = state.selectedSkills.toList(), serviceCategoryId = state.serviceCategoryId,
        customCategory = state.customCategory, hourlyRate = state.hourlyRate,
        hasCar = state.hasCar, hasTools = state.hasTools,
        hasEnglish = state.hasEnglish, personalBio = state.personalBio,
        companyBio = state.companyBio, businessCategoryId = state.businessCategoryId,
        businessCategoryOther = state.businessCategoryOther, community = state.community,
    )
    // apply() writes to disk asynchronously, so disk errors never reach runCatching.
    runCatching {
        val ctx = context.applicationContext
        // Saving again for the same uid replaces that user's earlier draft.
        ctx.getSharedPreferences("hf_onboarding_draft", android.content.Context.MODE_PRIVATE)
            .edit()
            .putString(
                "draft.$uid",
                OnboardingDraftStore.json.encodeToString(
                    OnboardingDraftStore.Draft.serializer(), draft,
                ),
            )
            .apply()
    }
}

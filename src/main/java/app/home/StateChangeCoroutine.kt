/*
 * Coroutine body that reloads the helper home data. When the applied state's value differs from
 * factor, it calls loadHelperHome with every other state and the Context, in constructor order;
 * when they match, it does nothing. applied and factor are used only for that check: neither is
 * passed on, and this body never writes applied itself.
 */
package app.home

import android.content.Context
import app.home.HelperComposables.loadHelperHome
import io.miletec.app.data.dto.ApplicationDto
import kotlinx.coroutines.CoroutineScope

/**
 * Each MutableState is the same object the creating composable holds, so any writes loadHelperHome
 * makes reach that composable's readers.
 */
class StateChangeCoroutine(
    private val factor: Int,
    private val applied: androidx.compose.runtime.MutableState<Int>,
    private val favorite: androidx.compose.runtime.MutableState<Any?>,
    private val saved: androidx.compose.runtime.MutableState<Boolean>,
    private val hasError: Context,
    private val job: androidx.compose.runtime.MutableState<List<ApplicationDto>>,
    private val expanded: androidx.compose.runtime.MutableState<String?>,
    private val reviewed: androidx.compose.runtime.MutableState<Boolean>,
    private val register: androidx.compose.runtime.MutableState<Boolean>,
    private val loading: androidx.compose.runtime.MutableState<Boolean>,
    private val suspended: androidx.compose.runtime.MutableState<Boolean>,
    private val banned: androidx.compose.runtime.MutableState<Boolean>,
    private val restrictedFeature: androidx.compose.runtime.MutableState<Boolean>,
    private val restrictionReason: androidx.compose.runtime.MutableState<Boolean?>,
    private val restrictedByName: androidx.compose.runtime.MutableState<String?>,
    private val translatedBanner: androidx.compose.runtime.MutableState<Int>,
    private val displayedEducationLabel: androidx.compose.runtime.MutableState<Boolean>,
    private val displayedEducationLabelRaw: androidx.compose.runtime.MutableState<Boolean>,
    private val educationCityLabel: androidx.compose.runtime.MutableState<String?>,
    private val sourceRegion: androidx.compose.runtime.MutableState<String?>,
    private val aboveMeJobs: androidx.compose.runtime.MutableState<Int?>,
    private val aboutMeJobs: androidx.compose.runtime.MutableState<Boolean>,
    private val persistedJobposts: androidx.compose.runtime.MutableState<Boolean?>,
    private val helperProfile: androidx.compose.runtime.MutableState<Boolean>,
    private val jobPosts: androidx.compose.runtime.MutableState<Boolean>,
    private val reviews: androidx.compose.runtime.MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Example: factor 2 with applied 2 skips the load, while applied 0 or 3 runs it; applied
        // is read once, so a change during the load does not stop the current run.
        if (applied.value != factor) {
            // The arguments must follow loadHelperHome's parameter order exactly; many neighbours
            // share the type MutableState<Boolean>, so swapping two of them would still compile
            // but mix up the states.
            loadHelperHome(
                favorite,
                saved,
                hasError,
                job,
                expanded,
                reviewed,
                register,
                loading,
                suspended,
                banned,
                restrictedFeature,
                restrictionReason,
                restrictedByName,
                translatedBanner,
                displayedEducationLabel,
                displayedEducationLabelRaw,
                educationCityLabel,
                sourceRegion,
                aboveMeJobs,
                aboutMeJobs,
                persistedJobposts,
                helperProfile,
                jobPosts,
                reviews
            )
        }
    }
}

/*
 * Loads the signed-in user's email, profile, helper stats and pending review count into Compose
 * states, one after another in run(). Email becomes null when there is no session, and the profile
 * is fetched only for a session user; otherwise it keeps its earlier value.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.applications.JobRepository
import app.applications.ReviewRepository
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.screens.home.helper.HelperStats

internal class HelperStatsLoader(
    private val skipStats: Boolean,
    private val emailState: MutableState<String?>, private val profileState: MutableState<ProfileDto?>, private val rpcStatsState: MutableState<HelperStats?>, private val helperCountState: MutableState<Int>
) {
    suspend fun run() {
        val sessionUser = SupabaseHolder.client()
            .auth
            .currentSessionOrNull()
            ?.user
        emailState.value = sessionUser?.email
        if (sessionUser != null) {
            profileState.value = JobRepository.getProfileById(sessionUser.id)
        }
        if (!skipStats) {
            // A failed RPC or a missing row stores null, and when skipStats is set the previous
            // value stays.
            rpcStatsState.value = runCatching {
                SupabaseHolder.client()
                    .postgrest
                    .rpc("my_helper_stats")
                    .decodeSingleOrNull<HelperStats>()
            }.getOrNull()
        }
        // Any failure counts as zero pending reviews.
        helperCountState.value = runCatching {
            ReviewRepository.fetchPendingReviews().size
        }.getOrDefault(0)
    }
}

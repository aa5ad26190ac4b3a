/*
 * Prepares the onboarding view model for a session. It stores the application context and records
 * the signed-in user id, or null, as pendingRoute. It then starts profile syncing and pending
 * referral application as two independent coroutines.
 */
package app.onboarding

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.links.ActiveMode
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.launch

class SessionInitializer(
    private val viewModel: OnboardingViewModel,
    private val dataSource: ActiveMode,
    private val appContext: Context
) {
    suspend fun initialize() {
        val context = appContext.applicationContext
        viewModel.context = context
        val userId = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id
        viewModel.pendingRoute = userId
        // Both jobs run in viewModelScope, and initialize returns without waiting for either one.
        viewModel.viewModelScope.launch {
            syncProfile(viewModel, dataSource, context)
        }
        viewModel.viewModelScope.launch {
            PendingReferralApplier(viewModel, context).apply()
        }
    }
}

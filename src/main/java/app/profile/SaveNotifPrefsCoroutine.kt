/*
 * Writes the signed-in user's push and email notification flags to their profiles row through
 * Supabase. On success it clears the saving flag. If there is no session or the update fails, it
 * shows a toast, re-syncs three states through PhoneFormatter and clears the saving flag.
 */
package app.profile

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ToastHelper
import app.phone.PhoneFormatter
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.ui.screens.profile.Patch
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the notification preferences of the signed-in user. Without a session or when the
 * update fails, [message] is shown and the states are synced again.
 */
suspend fun CoroutineScope.saveNotifPrefsCoroutine(
    context: Context,
    message: String,
    pushEnabled: Boolean,
    emailEnabled: Boolean,
    stateOne: MutableState<Any?>,
    stateTwo: MutableState<Any?>,
    stateThree: MutableState<Any?>,
    savingState: MutableState<Any?>,
) {
    val currentSessionOrNull = SupabaseHolder.client().auth.currentSessionOrNull()
    val id = currentSessionOrNull?.user?.id
    // The null check short-circuits, so no update is sent without a session, and runCatching turns
    // any exception from the update into the failure branch.
    if (id == null || runCatching {
            SupabaseHolder.client().postgrest.from("profiles").update(Patch(pushEnabled, emailEnabled)) {
                filter {
                    eq("id", id)
                }
            }
        }.isFailure) {
        ToastHelper.showInfo(context, message)
        PhoneFormatter.syncThreeStates(stateOne, stateTwo, stateThree)
        savingState.value = false
        return
    }
    savingState.value = false
}

/*
 * Runs SignUpFlow, SessionRedirectJob and DeferredStateAction against a fresh backend. It checks
 * their effects on shared preferences, the profile row, ActionStore's flow and the AuthViewModel
 * state. me() reads the profile row of whoever is signed in, so it has to be called while the
 * intended user's session is current.
 */
package app.auth

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.links.ActionStore
import app.onboarding.DeferredStateAction
import app.links.DismissState
import app.links.RefreshState
import app.supabase.SupabaseHolder
import app.ui.actions.SessionRedirectJob
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What sign-up does with a kept referral code, and where the centre action leads for each saved mode. */
@RunWith(RobolectricTestRunner::class)
class AccountStartTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val auth get() = SupabaseHolder.client.auth

    @Before
    fun fresh() { TestBackend.fresh() }

    /**
     * decodeSingle expects exactly one row: the one whose id matches the current session's user.
     */
    private suspend fun me(): JsonObject = SupabaseHolder.client.postgrest.from("profiles").select {
        filter { eq("id", auth.currentSessionOrNull()!!.user!!.id) }
    }.decodeSingle()

    @Test
    fun aKeptReferralCodeIsAppliedAtSignUpAndForgotten() = runBlocking {
        auth.signUpWith(Email) { email = "rita@x.test"; password = "pw123456" }
        val referrer = me()
        auth.signOut()
        val prefs = context.getSharedPreferences("hf_referral", Context.MODE_PRIVATE)
        // The referrer's code is stored lowercased under the pending-code key, so a match at
        // sign-up has to ignore case.
        prefs.edit().putString("hf_pending_referral_code", referrer["referral_code"]!!.jsonPrimitive.content.lowercase()).apply()

        SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")()

        // After sign-up the kept code is gone, and Ana's referred_by holds Rita's id.
        assertNull(prefs.getString("hf_pending_referral_code", null))
        assertEquals(referrer["id"]!!.jsonPrimitive.content, me()["referred_by"]!!.jsonPrimitive.content)
    }

    @Test
    fun theCentreActionOpensTheJobFormForAnEmployerAndAvailabilityForAHelper() = runBlocking {
        SignUpFlow(AuthViewModel(), "eva@x.test", "Eva", context, "pw123456")()
        val uid = auth.currentSessionOrNull()!!.user!!.id
        // active_mode is written straight to the profile row before SessionRedirectJob runs in
        // this coroutine scope.
        SupabaseHolder.client.postgrest.from("profiles").update({ set("active_mode", "employer") }) { filter { eq("id", uid) } }
        SessionRedirectJob(this)
        // For an employer the shared action flow holds RefreshState afterwards; for the helper
        // below it holds DismissState.
        assertEquals(RefreshState, ActionStore.actionsFlow.value)

        // Signs out so the second SignUpFlow creates and signs in a separate user.
        auth.signOut()
        SignUpFlow(AuthViewModel(), "hugo@x.test", "Hugo", context, "pw123456")()
        val helper = auth.currentSessionOrNull()!!.user!!.id
        SupabaseHolder.client.postgrest.from("profiles").update({ set("active_mode", "helper") }) { filter { eq("id", helper) } }
        SessionRedirectJob(this)
        assertEquals(DismissState, ActionStore.actionsFlow.value)
    }

    @Test
    fun forgotPasswordMarksAMalformedAddressAndSendsForAGoodOne() {
        val vm = AuthViewModel()
        val email = mutableStateOf("ana@")
        // With the malformed address and false as the last argument, the action puts the given
        // error key on the view model.
        DeferredStateAction(1, vm, "auth.emailInvalid", email, false)()
        assertEquals("auth.emailInvalid", vm.uiState.value.emailError)

        runBlocking { auth.signUpWith(Email) { this.email = "ana@x.test"; password = "pw123456" }; auth.signOut() }
        email.value = "ana@x.test"
        // Same action, now with a registered, well-formed address and true; the reset is sent
        // asynchronously.
        DeferredStateAction(1, vm, "auth.emailInvalid", email, true)()
        // Polls up to 50 times, 100 ms apart, running the main looper each time, for at most about
        // five seconds until resetSent becomes true.
        repeat(50) { if (!vm.uiState.value.resetSent) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        // A good address also clears the emailError set earlier.
        assertEquals(listOf(true, null), listOf(vm.uiState.value.resetSent, vm.uiState.value.emailError))
    }
}

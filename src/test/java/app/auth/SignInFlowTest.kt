/*
 * Runs SignUpFlow and SignInFlow, each built with its own AuthViewModel and invoked directly.
 * After each one it checks both the view model state and the client's session. Each test starts
 * from a fresh backend and signs out between sign-up and sign-in.
 */
package app.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's sign-up and sign-in flows against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun fresh() {
        TestBackend.fresh()
    }

    @Test
    fun signUpThenSignIn() = runBlocking {
        val signUp = AuthViewModel()
        SignUpFlow(signUp, " Ana@X.test ", "Ana", context, "pw123456")()
        assertEquals(true, signUp.uiState.value.isAuthenticated)
        SupabaseHolder.client.auth.signOut()

        val signIn = AuthViewModel()
        SignInFlow(signIn, context, "ana@x.test", "pw123456")()
        assertEquals(true, signIn.uiState.value.isAuthenticated)
        assertEquals("ana@x.test", SupabaseHolder.client.auth.currentSessionOrNull()?.user?.email)
    }

    @Test
    fun wrongPasswordIsRefusedAndReported() = runBlocking {
        SignUpFlow(AuthViewModel(), "ana@x.test", "", context, "pw123456")()
        SupabaseHolder.client.auth.signOut()

        val vm = AuthViewModel()
        SignInFlow(vm, context, "ana@x.test", "wrong-password")()
        assertNull(SupabaseHolder.client.auth.currentSessionOrNull())
        assertNotEquals(true, vm.uiState.value.isAuthenticated)
        // Only checks that the error text contains "entrar", not the whole message.
        assertTrue(vm.uiState.value.errorMessage.orEmpty(), vm.uiState.value.errorMessage.orEmpty().contains("entrar"))
    }

    @Test
    fun aRefusedSignUpReportsItsOwnCause() = runBlocking {
        val vm = AuthViewModel()
        SignUpFlow(vm, "ana@x.test", "Ana", context, "12345")()
        assertNull(SupabaseHolder.client.auth.currentSessionOrNull())
        // The five-character password is refused, and the error text has to carry the
        // weak_password cause.
        assertTrue(vm.uiState.value.errorMessage.orEmpty(), vm.uiState.value.errorMessage.orEmpty().contains("weak_password"))
    }
}

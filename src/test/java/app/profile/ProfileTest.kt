/*
 * Checks the own-profile screen by hosting ProfileScreen alone in a Compose test rule, with no
 * main activity around it. Before each test the backend is reset and a helper account is signed up
 * with a full name in its metadata, which is the name each test waits for before acting.
 * Assertions mix on-screen nodes with backend reads and shared caches, and each wait is bounded at
 * 30 seconds.
 */
package app.profile

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.applications.ProfileRepository
import app.i18n.TranslationTable
import app.links.ProfileCache
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The own-profile tab of helper Ana: menu, e-mail change, notification switches, sign out. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val auth get() = SupabaseHolder.client.auth
    private fun t(key: String) = TranslationTable.translate(key)
    /**
     * Waits up to 30 s for any node whose text contains the string; substring matching finds a
     * name inside longer text.
     */
    private fun waitFor(text: String) = compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Before
    fun signUpAna() {
        TestBackend.fresh()
        // Signs up directly with the auth client, leaving the new session active for the screen.
        runBlocking { auth.signUpWith(Email) { email = "ana@x.test"; password = "pw123456"; data = buildJsonObject { put("full_name", "Ana") } } }
    }

    @Test
    fun menuShowsRowsAndChangesEmail() {
        compose.setContent { ProfileScreen(onClose = {}) }
        waitFor("Ana")
        // Each row must exist as a clickable node with exactly the translated text.
        for (key in listOf("profile.editProfile", "profile.myApplications", "profile.myRatings", "profile.emailLabel", "profile.statusConfirmed")) compose.onNode(hasText(t(key)) and hasClickAction()).assertExists()

        // The header is the profile card: tapping it opens Ana's public profile.
        compose.onNodeWithText("Ana").performClick()
        // Opening the header publishes the account's own profile into ProfileCache.
        assertEquals(auth.currentUserOrNull()!!.id, ProfileCache.profile.value?.userId)

        compose.onNode(hasText(t("profile.emailLabel")) and hasClickAction()).performClick()
        // Takes the first node showing the placeholder and scrolls to it before typing, since the
        // form sits in a scrolled list.
        compose.onAllNodes(hasText(t("email.newPlaceholder"))).onFirst().performScrollTo().performTextInput("ana2@x.test")
        compose.onNodeWithText(t("email.change")).performScrollTo().performClick()
        // Change and resend each show their own status line, waited for in turn.
        waitFor(t("email.status.changeSent"))
        compose.onNodeWithText(t("email.resend")).performScrollTo().performClick()
        waitFor(t("email.status.resendSent"))
    }

    @Test
    fun signOutEndsTheSession() {
        var closed = false
        compose.setContent { ProfileScreen(onClose = { closed = true }) }
        waitFor("Ana")
        compose.onNodeWithText(t("profile.signOut")).performScrollTo().performClick()
        // Sign-out must call onClose, and the session is gone afterwards.
        compose.waitUntil(30_000) { closed }
        assertNull(auth.currentSessionOrNull())
    }

    @Test
    fun jobsSwitchRestoredWhenTheSaveFailsThenSaved() {
        compose.setContent { ProfileScreen(onClose = {}) }
        waitFor("Ana")
        compose.onNodeWithText(t("prof.notifications")).performClick()
        // Reads the state of the first toggleable node; it starts On, as the restored state below
        // shows.
        fun jobsSwitch() = compose.onAllNodes(isToggleable()).fetchSemanticsNodes().first().config[SemanticsProperties.ToggleableState]

        // No session: the save fails, a toast shows and the switch goes back on.
        runBlocking { auth.signOut() }
        compose.onAllNodes(isToggleable()).onFirst().performScrollTo().performClick()
        compose.waitUntil(30_000) { ShadowToast.getTextOfLatestToast() == t("notifPrefs.saveError") }
        compose.waitUntil(30_000) { jobsSwitch() == ToggleableState.On }

        runBlocking { auth.signInWith(Email) { email = "ana@x.test"; password = "pw123456" } }
        compose.onAllNodes(isToggleable()).onFirst().performScrollTo().performClick()
        // Waits until the stored jobs flag is false; a null profile keeps the wait going.
        compose.waitUntil(30_000) { runBlocking { ProfileRepository.fetchMyProfile()?.notifJobs } == false }
        assertEquals(ToggleableState.Off, jobsSwitch())
    }
}

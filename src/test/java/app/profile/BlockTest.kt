package app.profile

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.applications.BlockRepository
import app.i18n.TranslationTable
import app.links.PublicProfile
import app.supabase.SupabaseHolder
import app.ui.actions.ProfileOverlay
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Employer Erin blocks helper Hugo from his public profile, sees him in her blocked list, unblocks him. */
@RunWith(RobolectricTestRunner::class)
class BlockTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()
    private val auth get() = SupabaseHolder.client.auth
    private fun t(key: String) = TranslationTable.translate(key)
    private fun waitFor(text: String) = compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }
    private lateinit var hugo: String

    @Before
    fun users() { runBlocking {
        TestBackend.fresh()
        auth.signUpWith(Email) { email = "h@x.test"; password = "pw123456"; data = buildJsonObject { put("full_name", "Hugo Helper") } }
        hugo = auth.currentSessionOrNull()!!.user!!.id
        auth.signOut()
        auth.signUpWith(Email) { email = "e@x.test"; password = "pw123456"; data = buildJsonObject { put("full_name", "Erin") } }
    } }

    @Test
    fun blockThenUnblockFromTheList() {
        val screen = androidx.compose.runtime.mutableStateOf(0)
        compose.setContent { if (screen.value == 0) ProfileOverlay(PublicProfile(hugo)) else ProfileScreen(onClose = {}) }
        waitFor("Hugo Helper")
        compose.onNodeWithText(t("v3.block.block")).performClick()
        waitFor(t("v3.block.unblock"))
        assertEquals(setOf(hugo), runBlocking { BlockRepository.getBlockedUserIds() })

        screen.value = 1
        waitFor(t("v3.block.listTitle"))
        compose.onNodeWithText(t("v3.block.listTitle")).performClick()
        waitFor("Hugo Helper")
        compose.onNodeWithText(t("v3.block.unblock")).performClick()
        waitFor(t("v3.block.listEmptyTitle"))
        assertEquals(emptySet<String>(), runBlocking { BlockRepository.getBlockedUserIds() })
    }
}

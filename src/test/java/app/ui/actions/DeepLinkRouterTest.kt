/*
 * Calls DeepLinkRouter.handle directly with a link, without launching the activity, and checks
 * what it leaves in ActionStore, DeepLinkResolver, the latest toast and the shared tab and mode
 * state. Each test starts with a reset backend and a signed-up account whose session the router's
 * backend calls use.
 */
package app.ui.actions

import android.content.ComponentName
import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.links.ActionStore
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.links.DeepLinkResolver
import app.links.DetailAction
import app.links.DetailState
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.miletec.app.MainActivity
import io.miletec.app.TestBackend
import io.miletec.stubs.SupabaseServer
import io.miletec.stubs.TestSql
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Links the root hands to DeepLinkRouter: the app's scheme, a web link whose short id is unknown, claims. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private lateinit var backend: SupabaseServer

    @Before
    fun signedUp() {
        backend = TestBackend.fresh()
        runBlocking { SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")() }
    }

    /** The custom scheme that the app's manifest declares for MainActivity. */
    private val scheme: String
        get() = shadowOf(context.packageManager).getIntentFiltersForActivity(ComponentName(context, MainActivity::class.java))
            .first { it.countDataSchemes() > 0 && it.getDataScheme(0) != "https" }.getDataScheme(0)

    /**
     * Handed to the router so the test can read the tab it switches to; starts on jobs.
     */
    private val tab = mutableStateOf("jobs")

    private fun open(link: String) = runBlocking {
        // The link is also published as pending, so the test can check that handling clears it.
        DeepLinkResolver.pendingDeepLink.value = link
        DeepLinkRouter(mutableStateOf(link), tab, mutableStateOf(null), context).handle()
    }

    @Test
    fun schemeJobLinkOpensTheJobAndAnUnknownShortIdRoutesNowhere() {
        open("$scheme://job/42")
        assertEquals(DetailState("42", DetailAction.None), ActionStore.actionsFlow.value)
        // Cleared so the null check below reflects only the second link.
        ActionStore.closeDetail()
        // A web link whose last segment is an unknown short id: nothing opens and the pending link
        // is dropped.
        open("https://www.$scheme.example/vaga/austin/zz99zz99")
        assertNull(ActionStore.actionsFlow.value)
        assertNull(DeepLinkResolver.pendingDeepLink.value)
    }

    @Test
    fun refusedClaimToastsWhyAndACapturedJobMakesTheUserItsEmployer() {
        val me = runBlocking { SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id }
        // Both jobs are posted by the signed-in account; only the captured flag differs.
        fun job(captured: Boolean) = TestSql.row(backend,
            "insert into public.jobs (employer_id, title, is_captured) values (?::uuid, 'Pintar', ?) returning id", me, captured)!!.single()!!
        open("$scheme://claim/${job(false)}")
        // Claiming a job that is not captured is refused with the already-claimed message.
        assertEquals(TranslationTable.translate("claim.already"), ShadowToast.getTextOfLatestToast())
        open("$scheme://claim/${job(true)}")
        assertEquals(TranslationTable.translate("claim.success"), ShadowToast.getTextOfLatestToast())
        // A successful claim switches the mode to employer and the tab to home.
        assertEquals(ActiveMode.Employer, ActiveModeManager.activeMode.value)
        assertEquals("home", tab.value)
    }
}

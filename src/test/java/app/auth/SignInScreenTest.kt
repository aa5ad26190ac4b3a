/*
 * Drives the signed-out root of MainActivity. The e-mail path types a name, address and password
 * into the dialog and signs up. The Google path runs once cancelled and once allowed through
 * GoogleSignInStandIn. The activity is built lazily on first use and torn down after each test.
 */
package app.auth

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.i18n.TranslationTable
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.stubs.GoogleSignInStandIn
import io.miletec.stubs.SupabaseServer
import io.miletec.stubs.TestSql
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The signed-out root: the e-mail dialog (ActionTask kind 12) and Google sign-in through the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Set in setup from TestBackend.fresh(), so a test can query the profile row through TestSql.
     */
    private lateinit var server: SupabaseServer
    /**
     * Lazy, so the activity is created only when controller is first touched, after setup has
     * installed GoogleSignInStandIn.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }

    @Before
    fun signedOut() {
        ShadowChoreographer.setPaused(true)
        server = TestBackend.fresh()
        // Installed before the activity exists; the Google test changes its cancelled flag and
        // reads its email.
        GoogleSignInStandIn.install(context)
    }

    @After
    fun stop() {
        // Touching controller here creates the activity if a test never did, so there is always
        // one to destroy.
        controller.pause().stop().destroy()
        idle()
    }

    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun t(key: String) = TranslationTable.translate(key)
    private fun screen() = ScreenReader.describe(controller.get())

    /** The e-mail dialog's semantics nodes (the dialog is a window of its own). */
    private fun dialogNodes(merged: Boolean): List<androidx.compose.ui.semantics.SemanticsNode> = ScreenReader.dialogNodes(merged)

    /**
     * True only when one of the node's texts equals the label exactly.
     */
    private fun labelled(n: androidx.compose.ui.semantics.SemanticsNode, label: String) =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }

    /** Types [text] into the dialog's field labelled [label]. */
    private fun type(label: String, text: String) {
        // Unmerged nodes, so the label's own node can be found; the editable field is its nearest
        // ancestor with SetText.
        var node = dialogNodes(false).first { labelled(it, label) }
        // Climbs until a node has SetText; the !! fails the test if the root is passed without
        // finding one.
        while (node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent!!
        node.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    private fun clickInDialog(label: String) {
        // Merged nodes, so a button's label and its click action sit on one node; label nodes with
        // no OnClick are skipped.
        dialogNodes(true).first { labelled(it, label) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!()
        idle()
    }

    @Test
    fun emailDialogSignsUpAndOpensTheHome() {
        // Creates the lazy activity before idling.
        controller.get()
        idle()
        assertTrue(screen(), screen().contains(t("auth.heroTitle")))
        assertTrue(ScreenReader.click(controller.get(), t("auth.continueEmail")))
        idle()
        type(t("auth.name"), "Ana")
        type(t("auth.email"), "ana@x.test")
        type(t("auth.password"), "pw123456")
        clickInDialog(t("auth.signUp"))
        val me = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id
        assertEquals("ana@x.test", SupabaseHolder.client.auth.currentSessionOrNull()?.user?.email)
        // The typed name has to reach the profile row for the new user's id.
        assertEquals("Ana", TestSql.row(server, "select full_name from public.profiles where id = ?::uuid", me)!!.single())
        // Once the hero title is gone, the signed-out root is no longer shown.
        assertTrue(screen(), !screen().contains(t("auth.heroTitle")))
    }

    @Test
    fun googleSignsInThroughTheStandInAndACancelShowsWhy() {
        controller.get()
        idle()
        // Set before the click, so the first attempt ends cancelled.
        GoogleSignInStandIn.cancelled = true
        assertTrue(ScreenReader.click(controller.get(), t("auth.googleContinue")))
        idle()
        assertNull(SupabaseHolder.client.auth.currentSessionOrNull())
        // A cancel leaves no session and shows the cancel message on the same screen.
        assertTrue(screen(), screen().contains(t("auth.signInCancelled")))

        GoogleSignInStandIn.cancelled = false
        assertTrue(ScreenReader.click(controller.get(), t("auth.googleContinue")))
        idle()
        // The session's address equals the one GoogleSignInStandIn supplies.
        assertEquals(GoogleSignInStandIn.email, SupabaseHolder.client.auth.currentSessionOrNull()?.user?.email)
        assertTrue(screen(), !screen().contains(t("auth.heroTitle")))
    }
}

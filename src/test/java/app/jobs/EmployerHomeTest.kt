/*
 * Tests the employer's home tab inside MainActivity. Before each test, a fresh backend gets an
 * employer signed up through SignUpFlow, marked as onboarded in employer mode, and given one open
 * job. Frames are paused, so every step is followed by idle(), which gives the looper and the
 * network time. ScreenReader then lays out, describes and clicks the Compose tree. Each test
 * destroys its activity and idles again before returning.
 */
package app.jobs

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import kotlinx.serialization.json.JsonNull
import androidx.compose.ui.text.AnnotatedString
import app.applications.JobRepository
import app.links.ActionStore
import kotlinx.serialization.json.JsonObject

/** The employer's home tab, reached through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class EmployerHomeTest {
    /**
     * A getter, so it always returns the current application context.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun employer() {
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        runBlocking {
            // SignUpFlow leaves the new user signed in; the next line depends on that session.
            SignUpFlow(AuthViewModel(), "eva@x.test", "Eva", context, "pw123456")()
            val uid = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            // Sets the onboarding flags and active_mode on the new user's own profile.
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true); set("active_mode", "employer")
            }) { filter { eq("id", uid) } }
            SupabaseHolder.client.postgrest.from("jobs").insert(buildJsonObject {
                put("employer_id", uid); put("title", "Limpar quintal"); put("pay", 120.0); put("status", "open")
            })
        }
    }

    /**
     * About 3 s per call: 30 rounds of 100 ms real sleep, for network threads, plus 100 ms of
     * main-looper time.
     */
    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun employerSeesHisPostedJobOnTheHomeTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val screen = ScreenReader.describe(controller.get())
        assertTrue(screen, screen.contains("Limpar quintal"))
        // {n} is replaced by 1 because exactly one job was inserted.
        assertTrue(screen, screen.contains(TranslationTable.translate("home.yourJobsCount").replace("{n}", "1")))
        // Tears the activity down and idles, so its closing work runs before the next test.
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun profileMenuOpensHisJobsListWhereTheCardsButtonArchivesTheJob() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("tab.profile")))
        idle()
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("profile.myJobs")))
        idle()
        ScreenReader.layOut(activity)
        idle()
        val screen = ScreenReader.describe(activity)
        // The job must be listed and the myJobs menu button gone, which shows the screen left the
        // profile menu.
        assertTrue(screen, screen.contains("Limpar quintal") && !screen.contains("[button] \"${TranslationTable.translate("profile.myJobs")}\""))
        // A real tap on the card's share button opens the job's actions.
        ScreenReader.tap(activity, ScreenReader.cardShareButton(activity))
        idle()
        // The job's actions open in a dialog, so clickInDialog is used.
        assertTrue(ScreenReader.clickInDialog(TranslationTable.translate("v3.myJobs.actionArchive")))
        idle()
        val row = runBlocking { SupabaseHolder.client.postgrest.from("jobs").select().decodeList<JsonObject>().single() }
        // An empty column decodes as JsonNull rather than Kotlin null, so both cases are ruled
        // out.
        assertTrue(row.toString(), row["archived_at"].let { it != null && it != JsonNull })
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun sharingAJobFromTheHomeShowsTheCardAndCopyingMarksItBoosted() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        ScreenReader.layOut(activity)
        idle()
        // Calls the share button's click action directly instead of a simulated tap.
        ScreenReader.cardShareButton(activity).config[SemanticsActions.OnClick].action!!()
        idle()
        assertTrue(ScreenReader.dialogNodes().any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == TranslationTable.translate("shareBoost.title.job") } == true })
        assertTrue(ScreenReader.clickInDialog(TranslationTable.translate("shareBoost.copy")))
        idle()
        val row = runBlocking { SupabaseHolder.client.postgrest.from("jobs").select().decodeList<JsonObject>().single() }
        val copied = context.getSystemService(android.content.ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        // The expected link takes the job id without quotes and hyphens and keeps its first 8
        // characters. For example, "1a2b3c4d-5e6f-…" gives "1a2b3c4d".
        assertTrue(copied, "/vaga/vaga/${row["id"]!!.toString().trim('"').replace("-", "").take(8)}" in copied)
        assertTrue(row.toString(), row["last_boosted_at"].let { it != null && it != JsonNull })
        controller.pause().stop().destroy()
        idle()
    }

    private fun t(key: String) = TranslationTable.translate(key)

    /** The text field labelled [label], or null while it is not shown. */
    private fun field(activity: MainActivity, label: String): androidx.compose.ui.semantics.SemanticsNode? {
        ScreenReader.layOut(activity)
        var node = ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } } ?: return null
        while (node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent!!
        return node
    }

    /** Lays the sheet out (frames are paused), then clicks [label]. */
    private fun click(activity: MainActivity, label: String) {
        ScreenReader.layOut(activity)
        assertTrue(ScreenReader.describe(activity), ScreenReader.click(activity, label))
        idle()
    }

    @Test
    fun theRootOpensTheFormToPostAndAnEditRefillsIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val home = controller.get()
        // After this refresh, the title field of the post form is expected on screen; the !! below
        // fails otherwise.
        ActionStore.emitRefresh()
        idle()
        // Calls SetText directly to type the title, then idles so the form sees it.
        field(home, t("post.field.title"))!!.config[SemanticsActions.SetText].action!!(AnnotatedString("Pintar muro"))
        idle()
        click(home, t("post.continue"))
        field(home, t("post.field.payUsd"))!!.config[SemanticsActions.SetText].action!!(AnnotatedString("80"))
        idle()
        click(home, t("post.continue"))
        click(home, t("post.submit.create"))
        idle()
        click(home, t("post.success.done"))
        // single picks the job just posted among the recent ones; it fails if none or several
        // carry the title.
        val id = runBlocking { JobRepository.getMyRecentJobs() }.single { it.title == "Pintar muro" }.id
        // Editing the new job must fill the form's title with the saved value, read from
        // EditableText.
        ActionStore.emitEdit(id)
        idle()
        assertEquals("Pintar muro", field(home, t("post.field.title"))?.config?.getOrNull(SemanticsProperties.EditableText)?.text)
        controller.pause().stop().destroy()
        idle()
    }
}

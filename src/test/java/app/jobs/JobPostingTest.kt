/*
 * Tests posting and editing a job in JobEditorScreen, hosted in a bare ComponentActivity with
 * paused frames. The helpers type through SetText, click by label and wait on the screen. Each
 * wait drives the main looper while sleeping, so backend requests can finish. The first test
 * checks the stored row, then reopens the editor on that row's id to edit it. Two further tests
 * call SubmitJobAction and LaunchedEffectLambda directly with hand-made states.
 */
package app.jobs

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.address.search.HomeCategorySpec
import app.address.search.ShareHaptics
import app.address.search.visibleCategories
import app.applications.JobRepository
import app.i18n.TranslationTable
import app.job.LaunchedEffectLambda
import app.job.SubmitJobAction
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.seldazo.NotifPrimerPrefs
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The employer posts and edits a job through the job editor, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class JobPostingTest {
    private val auth get() = SupabaseHolder.client.auth
    private val haptics = ShareHaptics(object : androidx.compose.ui.hapticfeedback.HapticFeedback {
        override fun performHapticFeedback(hapticFeedbackType: androidx.compose.ui.hapticfeedback.HapticFeedbackType) {}
    }, null)

    @Before
    fun fresh() {
        TestBackend.fresh()
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Advances the main looper by 2 s of its own time, not wall time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    /** Lets the app's requests to the backend finish. */
    private fun waitFor(activity: ComponentActivity, done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError(ScreenReader.describe(activity))
    }

    private fun t(key: String) = TranslationTable.translate(key)

    /** Types [text] into the text field labelled [label]. */
    private fun type(activity: ComponentActivity, label: String, text: String) {
        field(activity, label).config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        idle()
    }

    /**
     * Like a text-field lookup by label, but first throws if the label is not on screen. It climbs
     * parents until a node accepts SetText.
     */
    private fun field(activity: ComponentActivity, label: String): androidx.compose.ui.semantics.SemanticsNode {
        var node = ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } }
        while (node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent!!
        return node
    }

    private fun click(activity: ComponentActivity, label: String) {
        assertTrue(label, ScreenReader.click(activity, label))
        idle()
    }

    /** A publish shows the success card; its done button closes the form. */
    private fun done(activity: ComponentActivity) {
        waitFor(activity) { ScreenReader.describe(activity).contains(t("post.success.done")) }
        click(activity, t("post.success.done"))
    }

    /**
     * A null job opens an empty form. The close callback sets closed, which the tests wait on.
     */
    private fun editor(job: String?, closed: MutableState<Boolean>): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { JobEditorScreen(job) { closed.value = true } }
        idle()
        return activity
    }

    @Test
    fun employerPostsAJobAndEditsItsTitle() {
        val employer = runBlocking {
            auth.signUpWith(Email) { email = "emp@x.test"; password = "pw123456" }
            auth.currentUserOrNull()!!.id
        }
        val closed = mutableStateOf(false)
        val form = editor(null, closed)
        type(form, t("post.field.title"), "Limpar quintal")
        click(form, t("post.continue"))
        type(form, t("post.field.payUsd"), "120")
        // The date picker shows this month; its 20th is picked and saved.
        click(form, t("post.field.date.ph"))
        // Picks the clickable day in the dialog whose text contains " 20, ".
        val day = ScreenReader.dialogNodes().first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { " 20, " in it.text }
        }
        day.config[SemanticsActions.OnClick].action!!()
        idle()
        assertTrue(ScreenReader.clickInDialog(t("common.save")))
        idle()
        // After this one tap, the stored row is expected to have workers_needed and slots_total of
        // 2.
        click(form, "+")
        click(form, t("post.continue"))
        click(form, t("post.submit.create"))
        done(form)
        waitFor(form) { closed.value }
        // Publishing the first job must have marked NotifPrimerPrefs as shown.
        assertTrue(NotifPrimerPrefs.shownState.value)

        val row = runBlocking {
            SupabaseHolder.client.postgrest.from("jobs").select().decodeList<JsonObject>().single()
        }
        // Fields are compared as unquoted strings. The date is this month's 20th in UTC, so the
        // pay number 120 reads as "120".
        assertEquals(listOf("Limpar quintal", "120", "2", "2", employer, java.time.LocalDate.now(java.time.ZoneOffset.UTC).withDayOfMonth(20).toString()),
            listOf("title", "pay", "workers_needed", "slots_total", "employer_id", "job_date").map { row[it].toString().trim('"') })
        val id = row["id"].toString().trim('"')
        assertEquals(listOf(id), runBlocking { JobRepository.getMyRecentJobs() }.map { it.id })

        // Reset, so the wait below sees the second editor close and not the first.
        closed.value = false
        val edit = editor(id, closed)
        // Waits until the edit form has loaded the stored title before typing over it.
        waitFor(edit) { field(edit, t("post.field.title")).config.getOrNull(SemanticsProperties.EditableText)?.text == "Limpar quintal" }
        type(edit, t("post.field.title"), "Limpar jardim")
        click(edit, t("post.continue"))
        click(edit, t("post.continue"))
        click(edit, t("post.submit.edit"))
        waitFor(edit) { closed.value }
        val saved = runBlocking { JobRepository.getJobById(id)!! }
        assertEquals("Limpar jardim", saved.title)
        // The edit changed only the title, so pay stays 120.0.
        assertEquals(120.0, saved.pay)
    }

    /**
     * Calls SubmitJobAction with only title "Pintar muro", the first visible category and the
     * given pay string varying. The caller's error and saved states receive the outcome, and the
     * given scope is passed through.
     */
    private suspend fun submit(pay: String, error: MutableState<String?>, saved: MutableState<JobDto?>, scope: CoroutineScope) {
        val category = mutableStateOf<HomeCategorySpec>(visibleCategories.first())
        SubmitJobAction(
            false, false, null, haptics, androidx.test.core.app.ApplicationProvider.getApplicationContext(), {}, {},
            mutableStateOf(false), error, mutableStateOf(""), mutableStateOf(null), mutableStateOf(null), category,
            mutableStateOf(""), mutableStateOf("Pintar muro"), mutableStateOf(""), mutableStateOf(null), mutableStateOf(null),
            mutableStateOf(4f), mutableStateOf(pay), mutableStateOf("hourly"), mutableStateOf(1), mutableStateOf(false),
            mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false), mutableStateOf(false),
            mutableStateOf(false), mutableStateOf(false), mutableStateOf("onetime"), saved, mutableStateOf(false), scope,
            mutableStateOf(false),
        )
    }

    @Test
    fun withoutSessionNothingIsStoredAndAPayThatIsNoNumberIsSentAsNone() = runBlocking {
        val error = mutableStateOf<String?>(null)
        val saved = mutableStateOf<JobDto?>(null)
        // With no session, nothing is saved and the error is loginRequired.
        submit("50", error, saved, this)
        assertEquals(t("post.loginRequired"), error.value)
        assertNull(saved.value)

        auth.signUpWith(Email) { email = "emp@x.test"; password = "pw123456" }
        submit("abc", error, saved, this)
        // error still held the loginRequired text from the first call, so null here shows a
        // successful submit clears it.
        assertNull(error.value)
        // A pay of "abc" is stored as no pay at all.
        assertNull(JobRepository.getJobById(saved.value!!.id)!!.pay)
    }

    @Test
    fun aBlankPasteIsNotParsed() {
        val parsing = mutableStateOf(false)
        val title = mutableStateOf("kept")
        val states = List(8) { mutableStateOf<Any?>(null) }
        // A blank paste of two spaces: parsing must stay false and the title keeps its value.
        LaunchedEffectLambda(kotlinx.coroutines.GlobalScope, mutableStateOf("  "), parsing, states[0], title,
            states[1], states[2], states[3], states[4], states[5], states[6]).invoke()
        idle()
        assertFalse(parsing.value)
        assertEquals("kept", title.value)
    }
}

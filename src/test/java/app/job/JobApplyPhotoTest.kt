/*
 * Runs the apply flow end to end through MainActivity for a helper whose profile has no photo. An
 * employer posts a job, a new helper signs up with onboarding and the marketplace ack already set,
 * and a deep link opens the job. Tapping apply must first bring up the photo prompt with no
 * application stored yet. Picking a gallery image through a result intent then stores the photo
 * and sends the application. waitUntil polls a condition while pumping the looper and fails after
 * 30 seconds with a description of what was there.
 */
package app.job

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.applications.ApplicationsRepository
import app.applications.JobRepository
import app.applications.ProfileRepository
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.links.DeepLinkResolver
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import io.miletec.app.data.service.CreateJobPayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** The photo-first step of applying, through the running app (kept apart from JobDetailTest, whose screen-only tests leave the root on the sign-in screen). */
@RunWith(RobolectricTestRunner::class)
class JobApplyPhotoTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private val auth get() = SupabaseHolder.client.auth
    private fun t(key: String) = TranslationTable.translate(key)

    /**
     * Each step sleeps real time for background calls, then advances the looper by 100 ms; the
     * default 20 steps take about 2 seconds.
     */
    private fun idle(times: Int = 20) = repeat(times) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * The check runs before each one-step idle, so a condition that already holds returns at once;
     * what is only evaluated on timeout, to build the failure message.
     */
    private fun waitUntil(what: () -> String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError(what())
            idle(1)
        }
    }

    @Test
    fun aHelperWithoutAPhotoAddsOneFirstThenTheApplicationIsSent() {
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        val job = runBlocking {
            auth.signUpWith(Email) { email = "emp@x.test"; password = "pw123456" }
            val employer = auth.currentSessionOrNull()!!.user!!.id
            // insertJob returns the inserted row, whose id becomes the deep-link target; !! fails
            // the test if nothing comes back.
            val id = JobRepository.insertJob(CreateJobPayload(employer_id = employer, title = "Move boxes", pay = 40.0))!!.id
            auth.signOut()
            // The helper signs up through SignUpFlow with no helper photo set, which is what makes
            // apply stop at the photo prompt.
            SignUpFlow(AuthViewModel(), "h@x.test", "Ana", context, "pw123456")()
            val me = auth.currentSessionOrNull()!!.user!!.id
            // Onboarding flags and a marketplace ack are set so neither onboarding nor the terms
            // dialog comes before the photo prompt.
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true); set("marketplace_ack_at", "2026-01-01T00:00:00Z")
            }) { filter { eq("id", me) } }
            // The job id is the block's value.
            id
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle(30)
        // The job is opened through the deep-link path /job/<id> rather than by tapping through
        // lists.
        DeepLinkResolver.publishDeepLink("/job/$job")
        waitUntil({ ScreenReader.describe(activity) }) { "Move boxes" in ScreenReader.describe(activity) }
        // the profile (its photo and marketplace ack) loads after the job
        idle()
        assertTrue(ScreenReader.click(activity, t("job.action.apply")))
        // Collects the texts of nodes in dialog windows, each node's text parts joined into one
        // string.
        val texts = { ScreenReader.dialogNodes().mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } } }
        waitUntil({ texts().toString() }) { t("photoPrompt.applyTitle") in texts() }
        // No application exists while the prompt is up, so the photo really comes first.
        assertNull(runBlocking { ApplicationsRepository.getMyApplicationForJob(job) })

        // A 40 by 30 JPEG written to the cache dir serves as the picked image.
        val jpeg = File(context.cacheDir, "pick.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        assertTrue(ScreenReader.clickInDialog(t("v3.editProfile.chooseGallery")))
        idle(1)
        // The gallery option starts an activity for result; its intent is taken from the shadow
        // and answered with RESULT_OK and the file's Uri, as a picker would.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(jpeg)))
        // The application is only sent after the photo, so a pending status marks the whole flow
        // done.
        waitUntil({ "no application" }) { runBlocking { ApplicationsRepository.getMyApplicationForJob(job) }?.status == "pending" }
        // The helper photo URL must now contain /avatars/; orEmpty turns a null URL into a failed
        // contains.
        assertTrue(runBlocking { ProfileRepository.fetchMyProfile()!!.photoUrlHelper }.orEmpty().contains("/avatars/"))
        controller.pause().stop().destroy()
        idle()
    }
}

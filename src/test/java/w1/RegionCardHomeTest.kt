/*
 * Robolectric tests that open MainActivity as the helper made by helperWithJobsNear(4) and check
 * the region card on the home screen and its job-alert toggle. Each test pauses the choreographer,
 * so idle() drives the work: 30 rounds of a 100 ms real sleep and a 100 ms looper step, about 3 s
 * of each, letting backend answers land between frames. The second test stops the shared backend
 * after the card has loaded to make the save fail.
 */
package w1

import android.os.Looper
import app.applications.ProfileRepository
import app.i18n.TranslationTable
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The region card on the helper's home, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class RegionCardHomeTest {
    /**
     * "Austin" matches the location the helper set-up writes.
     */
    private val title get() = TranslationTable.translate("expansion.title.city").format("Austin")

    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun helperHomeShowsTheCardWithFourJobsNearAndTheAlertSavesFortyMiles() {
        ShadowChoreographer.setPaused(true)
        helperWithJobsNear(4)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        // The whole screen description is the failure message, so a missing title shows what was
        // on screen.
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains(title))
        // Tapping the "off" label turns the alert on; the profile must then hold a 40-mile radius
        // and the label must switch to "on".
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("expansion.alert.off")))
        idle()
        val saved = runBlocking { ProfileRepository.fetchMyProfile()!! }
        assertEquals(40, saved.jobAlertRadiusMi)
        assertTrue(ScreenReader.describe(activity).contains(TranslationTable.translate("expansion.alert.on")))
        controller.pause().stop().destroy()
        idle()
    }

    @Test
    fun aFailedAlertSaveRevertsTheToggle() {
        ShadowChoreographer.setPaused(true)
        helperWithJobsNear(4)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains(title))
        // Stopped only after the card has loaded, so only the alert save fails.
        backend.stop()
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("expansion.alert.off")))
        idle()
        assertEquals(TranslationTable.translate("expansion.alert.error"), ShadowToast.getTextOfLatestToast())
        // After the failed save, the toggle is back on its "off" label.
        assertTrue(ScreenReader.describe(activity).contains(TranslationTable.translate("expansion.alert.off")))
        controller.pause().stop().destroy()
        idle()
    }
}

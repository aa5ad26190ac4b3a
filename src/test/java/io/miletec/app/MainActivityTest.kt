/*
 * Starts MainActivity signed out on a fresh backend and checks two things: what start-up restores
 * from shared preferences, and what it does with an incoming link. Each test builds the activity,
 * advances the main looper by 2 s of test time and then tears it down.
 */
package io.miletec.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.links.AppLanguage
import app.links.LanguagePreference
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun signedOut() {
        // Frames run only as the test clock moves, so the sign-in screen's endless glow can't hold idle().
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
    }

    @Test
    fun startRestoresLanguageAndModeAndShowsTheRootScreen() {
        // commit() writes synchronously, so both values are stored before the activity starts.
        context.getSharedPreferences("miletec_language", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit()
        context.getSharedPreferences("miletec_mode", Context.MODE_PRIVATE).edit().putString("active_mode", "employer").commit()
        // Setting prefs to null before the start makes both managers take up the values just
        // written instead of reusing a preference instance held from an earlier test.
        LanguagePreference.prefs = null
        ActiveModeManager.prefs = null

        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(AppLanguage.EN, LanguagePreference.language.value)
        assertEquals(ActiveMode.Employer, ActiveModeManager.activeMode.value)
        val screen = ScreenReader.describe(controller.get())
        // describe() indents its node lines, as in "  [button]", so after trimming, any line that
        // starts with a bracket shows that at least one labelled node or visible view is on
        // screen.
        assertTrue(screen, screen.lines().any { it.trimStart().startsWith("[") })
        controller.pause().stop().destroy()
    }

    @Test
    fun referralLinkStoresThePendingCode() {
        // A referral link whose path carries the code ab12.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://go.miletec.example/r/ab12"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        val saved = context.getSharedPreferences("hf_referral", Context.MODE_PRIVATE).getString("hf_pending_referral_code", null)
        // The code is saved in upper case, so ab12 reads back as AB12.
        assertEquals("AB12", saved)
        controller.pause().stop().destroy()
    }
}

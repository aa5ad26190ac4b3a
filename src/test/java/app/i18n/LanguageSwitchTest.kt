/*
 * Checks that picking English in the profile menu's language row changes texts across the app and
 * is stored for the next launch. setUpUser signs a user up through SignUpFlow and marks onboarding
 * done, so MainActivity is expected to open on the tabs. The test clicks through the activity with
 * ScreenReader and pumps the looper with idle() between steps. The stored choice is read back from
 * SharedPreferences under app_language. reset in @After detaches prefs and returns
 * LanguagePreference to PT so later tests start in Portuguese.
 */
package app.i18n

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.links.AppLanguage
import app.links.LanguagePreference
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.MainActivity
import io.miletec.app.ScreenReader
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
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

/** The profile menu's language row: choosing EN turns the texts English, and a new start keeps it. */
@RunWith(RobolectricTestRunner::class)
class LanguageSwitchTest {
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUpUser() {
        ShadowChoreographer.setPaused(true)
        TestBackend.fresh()
        runBlocking {
            // SignUpFlow is invoked as a function and leaves the new user signed in; the id is
            // then read from the session.
            SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")()
            val me = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            // Onboarding chosen and completed are both set so MainActivity skips onboarding.
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true)
            }) { filter { eq("id", me) } }
        }
    }

    @After
    fun reset() {
        // prefs is detached before the language goes back to PT, so the reset does not go through
        // the preferences the test wrote to.
        LanguagePreference.prefs = null
        LanguagePreference.setLanguage(AppLanguage.PT)
    }

    /**
     * Thirty rounds of a real 100 ms sleep plus 100 ms of looper time, so background work finishes
     * and its results are dispatched.
     */
    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun choosingEnglishChangesTheTextsAndSurvivesARestart() {
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = first.get()
        // The app starts in Portuguese, so the tab is found by its current translation and the
        // sign-out row reads Sair.
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("tab.profile")))
        idle()
        // The quoted form looks for Sair as a whole text in the description rather than inside a
        // longer one.
        assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains("\"Sair\""))
        assertTrue(ScreenReader.click(activity, TranslationTable.translate("profile.language")))
        idle()
        // The picker's row for English: its flag, name and code.
        assertTrue(ScreenReader.clickInDialog("${AppLanguage.EN.languageTitle} English EN"))
        idle()
        // The profile rows and the tab bar, drawn by other composables, both turn English.
        for (text in listOf("Sign out", "Home")) assertTrue(ScreenReader.describe(activity), ScreenReader.describe(activity).contains("\"$text\""))
        // The choice is stored as the code en under app_language.
        assertEquals("en", context.getSharedPreferences("miletec_language", Context.MODE_PRIVATE).getString("app_language", null))
        first.pause().stop().destroy()
        idle()

        // A fresh process: the preference holds nothing until MainActivity reads the saved choice.
        LanguagePreference.prefs = null
        // langMutable is written directly rather than through setLanguage, so only the in-memory
        // value returns to PT while the stored en remains.
        LanguagePreference.langMutable.value = AppLanguage.PT
        val second = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        // Only MainActivity's start can have restored EN, since prefs and the language were both
        // reset just before.
        assertEquals(AppLanguage.EN, LanguagePreference.language.value)
        assertTrue(ScreenReader.describe(second.get()), ScreenReader.describe(second.get()).contains("\"Profile\""))
        second.pause().stop().destroy()
        idle()
    }
}

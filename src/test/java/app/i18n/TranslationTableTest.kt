/*
 * Unit tests for TranslationTable and LanguagePreference. translate returns the text for the
 * language set through LanguagePreference, or the key itself when none exists. The full table must
 * have a non-blank text for every AppLanguage. pickForLanguage chooses between an original text
 * and its i18n map, and setLanguage and toggle save the code once prefs is attached. All tests
 * share LanguagePreference's global state, so reset detaches prefs and returns to PT after each
 * one.
 */
package app.i18n

import android.app.Application
import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.links.AppLanguage
import app.links.LanguagePreference
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A plain Application: the lookup and the preference need nothing the app starts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslationTableTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun reset() {
        LanguagePreference.prefs = null
        LanguagePreference.setLanguage(AppLanguage.PT)
    }

    @Test
    fun translateFollowsTheLanguage() {
        // The same key gives one text per language, switched only through setLanguage.
        LanguagePreference.setLanguage(AppLanguage.PT)
        assertEquals("Data", TranslationTable.translate("job.info.date"))
        LanguagePreference.setLanguage(AppLanguage.EN)
        assertEquals("Date", TranslationTable.translate("job.info.date"))
        LanguagePreference.setLanguage(AppLanguage.ES)
        assertEquals("Fecha", TranslationTable.translate("job.info.date"))
    }

    @Test
    fun keyOfTheFormerSecondPartIsFound() {
        LanguagePreference.setLanguage(AppLanguage.EN)
        // This key resolves to its English text like any other.
        assertEquals("Share profile", TranslationTable.translate("userprof.shareProfile"))
    }

    @Test
    fun missingKeyComesBackAsItself() {
        // A key with no entry comes back unchanged, so a missing text shows its key.
        assertEquals("weekday.xyz", TranslationTable.translate("weekday.xyz"))
    }

    @Test
    fun everyKeyHasItsTextInEachLanguage() {
        @Suppress("UNCHECKED_CAST")
        val table = TranslationTable.translations() as Map<String, Map<String, String>> + TranslationTable.buildTranslations()
        // Keys from translations() and buildTranslations() are merged with + and all checked; a
        // key is listed when any language code has a null or blank text.
        val lacking = table.filter { (_, texts) -> AppLanguage.values().any { texts[it.code].isNullOrBlank() } }.keys
        // An empty set means every key is complete in every language.
        assertEquals(emptySet<String>(), lacking)
    }

    @Test
    fun pickForLanguageKeepsTheOriginalInItsOwnLanguage() {
        // The es entry is only a space, so it counts as blank.
        val i18n = mapOf("en" to "Cleaning", "es" to " ")
        // Asked for the original's own language pt, the original comes back even though i18n has
        // no pt entry.
        assertEquals("Limpeza", TranslationTable.pickForLanguage("pt", i18n, "Limpeza", "pt"))
        // For en the i18n text is used.
        assertEquals("Cleaning", TranslationTable.pickForLanguage("en", i18n, "Limpeza", "pt"))
        // The blank es text falls back to the original.
        assertEquals("Limpeza", TranslationTable.pickForLanguage("es", i18n, "Limpeza", "pt"))
    }

    @Test
    fun setLanguageAndToggleAreSaved() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("miletec_language", Context.MODE_PRIVATE)
        // Attaching prefs is what lets setLanguage and toggle write the code under app_language.
        LanguagePreference.prefs = prefs
        LanguagePreference.setLanguage(AppLanguage.ES)
        assertEquals("es", prefs.getString("app_language", null))
        // Toggling goes round: ES is last, so PT comes next.
        LanguagePreference.toggle(AppLanguage.ES)
        assertEquals(AppLanguage.PT, LanguagePreference.language.value)
        // The wrapped choice is saved too.
        assertEquals("pt", prefs.getString("app_language", null))
    }

    @Test
    fun composerFormRecomposesWhenTheLanguageChanges() {
        LanguagePreference.setLanguage(AppLanguage.PT)
        // The composer form reads the language inside composition, so the Text recomposes after
        // setLanguage without the test setting content again.
        compose.setContent { Text(Translations.translate("job.info.date", currentComposer)) }
        compose.onNodeWithText("Data").assertExists()
        LanguagePreference.setLanguage(AppLanguage.EN)
        compose.onNodeWithText("Date").assertExists()
    }
}

/*
 * Checks that a category arriving through a deep link filters the helper's jobs tab and appears as
 * an active-filter chip whose tap clears the filter. A user signs up and is marked onboarded in
 * helper mode, one job per category is inserted, and MainActivity starts with the choreographer
 * paused. idle then advances the main looper in fixed steps. Chips are found in the merged
 * semantics trees of the activity's compose roots, because two clickable nodes carry the same
 * category label.
 */
package app.helpers

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthViewModel
import app.auth.SignUpFlow
import app.i18n.TranslationTable
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.links.DeepLinkResolver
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The jobs tab's active-filter chips, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ActiveFiltersTest {
    @Before
    fun paused() = ShadowChoreographer.setPaused(true)

    /**
     * 30 steps of 100 ms real sleep plus 100 ms of looper time, about 3 s of each.
     */
    private fun idle() = repeat(30) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun aLinkedCategoryShowsAsAChipWhoseTapClearsIt() {
        val context: Context = ApplicationProvider.getApplicationContext()
        TestBackend.fresh()
        runBlocking {
            SignUpFlow(AuthViewModel(), "ana@x.test", "Ana", context, "pw123456")()
            val me = SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
            // Helper mode is set both in the profile row and in ActiveModeManager below, so the
            // backend and the in-memory mode agree.
            SupabaseHolder.client.postgrest.from("profiles").update({
                set("onboarding_mode_chosen", true); set("onboarding_completed", true); set("active_mode", "helper")
            }) { filter { eq("id", me) } }
            // Two jobs in different categories give the filter something to exclude.
            listOf("Clean a house" to "Cleaning", "Paint a wall" to "Painting").forEach { (title, category) ->
                SupabaseHolder.client.postgrest.from("jobs").insert(buildJsonObject {
                    put("employer_id", me); put("title", title); put("category", category)
                })
            }
        }
        ActiveModeManager.activeModeState.value = ActiveMode.Helper
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val activity = controller.get()
        // After this link only the Cleaning job must remain.
        DeepLinkResolver.publishDeepLink("/search?category=Cleaning")
        idle()
        // Laid out before reading, so describe reports the current frame.
        ScreenReader.layOut(activity)
        val screen = ScreenReader.describe(activity)
        assertTrue(screen, screen.contains("Clean a house"))
        assertFalse(screen, screen.contains("Paint a wall"))

        // The category row's chip comes first; the second one named like it is the active filter's.
        val cleaning = TranslationTable.translate("cat.house_cleaning")
        // A node matches only if its joined text equals the translated Cleaning label and it has a
        // click action.
        val chips = ScreenReader.composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } == cleaning && n.config.getOrNull(SemanticsActions.OnClick) != null }
        // The screen dump is the failure message if the count isn't 2.
        assertEquals(screen, 2, chips.size)
        // The second match is the active filter's chip; calling its click action clears the
        // filter.
        chips[1].config[SemanticsActions.OnClick].action!!()
        idle()
        ScreenReader.layOut(activity)
        val after = ScreenReader.describe(activity)
        assertTrue(after, after.contains("Paint a wall"))
        // Once cleared, the Painting job is back and the quoted clear-filters label is gone.
        assertFalse(after, after.contains("\"${TranslationTable.translate("v3.search.clearFilters")}\""))
        controller.pause().stop().destroy()
        idle()
    }
}

/*
 * Drives PlaceSearchField inside a compose rule. Typing a prefix has to bring up a stored place as
 * a suggestion. Clicking the suggestion has to write a shorter label through the value callback
 * and report that label and its coordinates through the pick callback.
 */
package app.address.search

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import io.miletec.app.TestBackend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The city field: typed text gives stored places, a pick gives its label and coordinates. */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {
    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun typedCityIsSuggestedAndPicked() {
        TestBackend.fresh()
        val value = mutableStateOf("")
        var picked: Triple<String, Double?, Double?>? = null
        compose.setContent {
            // The value lambda writes into state that the next composition reads, so the field
            // shows both typed and picked text. The pick lambda records its three arguments for
            // the final check.
            PlaceSearchComposables.PlaceSearchField(value.value, { value.value = it }, { label, lat, lng -> picked = Triple(label, lat, lng) }, "City")
        }
        compose.onNode(hasSetTextAction()).performTextInput("Aus")
        // Suggestions arrive asynchronously, so the test waits up to 30 seconds for the full label
        // to appear.
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Austin, TX, USA")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Austin, TX, USA").performClick()
        compose.waitUntil(30_000) { picked != null }
        assertEquals("Austin, TX", value.value)
        // The suggestion reads "Austin, TX, USA", but the field value and the picked label are
        // both "Austin, TX".
        assertEquals(Triple("Austin, TX", 30.27, -97.74), picked)
    }
}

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
import io.miletec.stubs.TestSql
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
        val server = TestBackend.fresh()
        TestSql.exec(server, "insert into cities (place_id, name, state, lat, lng) values (?, ?, ?, ?, ?)", "city:austin-tx", "Austin", "TX", 30.27, -97.74)
        val value = mutableStateOf("")
        var picked: Triple<String, Double?, Double?>? = null
        compose.setContent {
            PlaceSearchComposables.PlaceSearchField(value.value, { value.value = it }, { label, lat, lng -> picked = Triple(label, lat, lng) }, "City")
        }
        compose.onNode(hasSetTextAction()).performTextInput("Aus")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Austin, TX, USA")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Austin, TX, USA").performClick()
        compose.waitUntil(30_000) { picked != null }
        assertEquals("Austin, TX", value.value)
        assertEquals(Triple("Austin, TX", 30.27, -97.74), picked)
    }
}

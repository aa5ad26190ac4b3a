package app.onboarding

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.i18n.TranslationTable
import app.links.ActiveMode
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.JobDto
import io.miletec.app.ui.screens.onboarding.OnboardingDraftStore
import io.miletec.app.TestBackend
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db get() = SupabaseHolder.client.postgrest

    @Before fun start() { TestBackend.fresh() }

    private fun signUp(name: String): String = runBlocking {
        SupabaseHolder.client.auth.signUpWith(Email) { email = "$name@t.example"; password = "secret123" }
        SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id
    }

    private fun wizard(uid: String) = OnboardingViewModel().apply { context = app; pendingRoute = uid }

    @Test fun nearbyJobsWithin40Miles() = runBlocking {
        signUp("boss")
        for ((title, lat) in listOf("near" to 30.77, "far" to 31.27)) {
            db.from("jobs").insert(buildJsonObject {
                put("employer_id", SupabaseHolder.client.auth.currentSessionOrNull()!!.user!!.id)
                put("title", title); put("latitude", lat); put("longitude", -97.74)
            })
        }
        SupabaseHolder.client.auth.signOut()
        val uid = signUp("cai")
        db.from("profiles").update({ set("latitude", 30.27); set("longitude", -97.74) }) { filter { eq("id", uid) } }
        db.from("jobs").insert(buildJsonObject { put("employer_id", uid); put("title", "mine"); put("latitude", 30.27); put("longitude", -97.74) })
        val nearest = mutableStateOf<JobDto?>(null)
        val count = mutableStateOf(0)
        val others = mutableStateOf<List<Pair<JobDto, Double?>>>(emptyList())
        loadNearbyJobs(nearest, mutableStateOf(null), mutableStateOf(false), count, others, mutableStateOf(true))
        assertEquals("near", nearest.value?.title)
        assertEquals(1, count.value)
        // Without coordinates the newest jobs show, the own one still left out.
        db.from("profiles").update({ set<Double?>("latitude", null) }) { filter { eq("id", uid) } }
        loadNearbyJobs(nearest, mutableStateOf(null), mutableStateOf(false), count, others, mutableStateOf(true))
        assertEquals(2, count.value)
    }
}

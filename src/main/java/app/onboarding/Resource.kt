package app.onboarding

import androidx.compose.runtime.mutableStateOf
import app.links.ActiveMode

/** Outcome of a repository call: done, or failed with a user-facing error. */
sealed class AppResult {
    object Success : AppResult()
    class Failure(val error: Throwable) : AppResult()
}

/** The onboarding side of the backend. */
object OnboardingRepository {
    /** Saves [mode] as the chosen mode (SaveRoleJob) and makes it the active one. */
    suspend fun selectMode(mode: ActiveMode): AppResult {
        val loading = mutableStateOf(false)
        val error = mutableStateOf<String?>(null)
        SaveRoleJob(mode, {}, loading, error)
        return error.value?.let { AppResult.Failure(Exception(it)) } ?: AppResult.Success
    }
}

object Resource {
    val onboardingRepository = OnboardingRepository
}

/*
 * Builds a job description request from form state and sends it to AiService.generateText.
 * Non-blank output, capped at 500 characters, is written into errorMessage and followed by a soft
 * haptic pulse. The class can be invoked as a suspend function of a CoroutineScope. The loading
 * flag is raised for the whole call.
 */
package app.job

import app.address.search.ShareHaptics
import app.format.SalaryFormatter
import io.miletec.app.data.service.AiService

class JobSearchSubmitter(
    private val onFinished: ShareHaptics,
    private val isLoading: androidx.compose.runtime.MutableState<Boolean>,
    private val categoryState: androidx.compose.runtime.MutableState<app.address.search.HomeCategorySpec>,
    private val customCategoryState: androidx.compose.runtime.MutableState<String>,
    private val payPeriod: androidx.compose.runtime.MutableState<String>,
    private val salary: androidx.compose.runtime.MutableState<String>,
    private val titleState: androidx.compose.runtime.MutableState<String>,
    private val locationState: androidx.compose.runtime.MutableState<String>,
    private val errorMessage: androidx.compose.runtime.MutableState<String?>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is ignored, and the call simply delegates to run.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        isLoading.value = true

        // The "other" category takes the free text input; other presets send their id.
        val resolvedCategory = if (categoryState.value.id == "other") {
            customCategoryState.value.trim()
        } else {
            categoryState.value.id
        }
        // For example, a payPeriod of "20" gives "$20" followed by SalaryFormatter.suffix(salary).
        // A blank payPeriod sends an empty pay field.
        val normalizedPay = if (payPeriod.value.isNotBlank()) {
            "$" + payPeriod.value + SalaryFormatter.suffix(salary.value)
        } else {
            ""
        }
        // runCatching absorbs any failure from the request, so a failed or blank generation leaves
        // errorMessage unchanged.
        runCatching {
            val fields =
                mapOf(
                    "title" to titleState.value.trim(),
                    "category" to resolvedCategory,
                    "location" to locationState.value.trim(),
                    "pay" to normalizedPay,
                )
            AiService.generateText("job", fields)
        }.onSuccess { result ->
            if (result.isNotBlank()) {
                errorMessage.value = result.take(500)
                onFinished.vibrateSoftPulse()
            }
        }
        // This is reached after success and after caught failures alike, because runCatching never
        // rethrows.
        isLoading.value = false
    }
}

/*
 * Builds a negative feedback message from the chosen reasons and the free text, submits it, and
 * then moves the report UI state forward. When submitFeedback returns, isSending is set to false
 * and reportStep to 2.
 */
package app.address.search

import app.applications.BackendService
import app.i18n.TranslationTable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

suspend fun NegativeSealReportJob(
    selectedNeg: List<String>,
    negativeSeals: SnapshotStateList<String>,
    report0: MutableState<String>,
    isSending: MutableState<Boolean>,
    reportStep: MutableState<Int>
) {
    // Keeps only the selected keys that are still in negativeSeals, and translates each one for
    // the message.
    val reasons = selectedNeg.filter { it in negativeSeals }
        .map { TranslationTable.dynamicTranslate(it) }
    val messageParts = mutableListOf<String>()
    if (reasons.isNotEmpty()) {
        messageParts.add(reasons.joinToString(", "))
    }
    if (report0.value.isNotBlank()) {
        messageParts.add(report0.value.trim())
    }
    // Reasons and free text are joined with a middle dot; if both are empty, an empty message is
    // still submitted.
    val message = messageParts.joinToString(" · ")
    BackendService.instance.submitFeedback("negative", message)
    isSending.value = false
    reportStep.value = 2
}

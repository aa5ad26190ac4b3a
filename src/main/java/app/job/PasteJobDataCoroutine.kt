/*
 * Fills a job-posting form from pasted free text by sending it to AiService.parseJob and copying
 * each parsed field it gets back into the form's state. isParsing is set for the whole call, and
 * pasteError is cleared first and then set on a null result or an exception. The class is also a
 * suspend (CoroutineScope) -> Unit, so an instance can be passed straight to launch. The
 * CoroutineScope argument is ignored. A category is matched against the visible categories first;
 * any other value falls back to "other", with its name kept as free text.
 */
package app.job

import app.i18n.TranslationTable
import app.util.AppHelpers
import app.format.SalaryFormatter
import app.address.search.HomeCategorySpec
import app.address.search.getCategories
import app.address.search.visibleCategories
import androidx.compose.runtime.MutableState
import io.miletec.app.data.service.AiService
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlin.coroutines.cancellation.CancellationException

internal class PasteJobDataCoroutine(
    private val isParsing: MutableState<Boolean>,
    private val pasteError: MutableState<String?>,
    private val pasteText: MutableState<String>,
    private val title: MutableState<String>,
    private val location: MutableState<String>,
    private val description: MutableState<String>,
    private val pay: MutableState<String>,
    private val payType: MutableState<String>,
    private val category: MutableState<HomeCategorySpec?>,
    private val customCategory: MutableState<String>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        isParsing.value = true
        // The old error is cleared before parsing so a message from an earlier attempt does not
        // stay on screen beside a successful result.
        pasteError.value = null
        try {
            val result = AiService.parseJob(pasteText.value)
            if (result == null) {
                pasteError.value = TranslationTable.translate("v3.postJob.pasteFailed")
            } else {
                // Parsed fields that are null leave what the user already typed.
                result.title?.let { title.value = it }
                result.location?.let { location.value = it }
                result.description?.let { description.value = it }
                // Pay is read as a JSON number. Missing, non-numeric, zero or negative values
                // leave pay alone, and toInt truncates, so 1500.75 becomes "1500".
                val amount = result.pay?.jsonPrimitive?.doubleOrNull
                if (amount != null && amount > 0.0) {
                    pay.value = amount.toInt().toString()
                }
                // "Hourly" becomes "hourly" and is stored only if it is in
                // SalaryFormatter.payTypes; otherwise the current pay type stays.
                val normalizedType = result.pay_type?.lowercase()
                if (normalizedType != null && normalizedType in SalaryFormatter.payTypes) {
                    payType.value = normalizedType
                }
                val rawCategory = result.category
                if (rawCategory != null) {
                    val categoryName = rawCategory
                    // The match ignores case and excludes "other", so a parsed "Other" always goes
                    // to the fallback branch.
                    val directMatch =
                        visibleCategories.firstOrNull { it.id.equals(categoryName, ignoreCase = true) && it.id != "other" }
                    if (directMatch != null) {
                        category.value = directMatch
                    } else {
                        // Categories without a visible match go to "other" and keep their name as free text
                        val translatedMatch = getCategories().firstOrNull { it.id.equals(categoryName, ignoreCase = true) }
                        // first throws if no category has id "other", and the generic catch below
                        // then turns that into pasteError.
                        category.value = getCategories().first { it.id == "other" }
                        var customName =
                            if (translatedMatch != null) TranslationTable.translate(translatedMatch.labelKey) else categoryName
                        val normalizedName = categoryName.trim().lowercase()
                        // A name meaning "other" in Portuguese, English or Spanish, or equal to
                        // the translated "other" label, is not useful as a custom name.
                        val isOtherCategory =
                            normalizedName in setOf("outro", "other", "otro") ||
                                    customName.equals(TranslationTable.translate("v3.cat.other"), ignoreCase = true)
                        if (isOtherCategory) {
                            // title was already overwritten by result.title above, so the parsed
                            // title is used here. A blank title falls back to the raw category
                            // text.
                            val currentTitle = title.value
                            customName = currentTitle.ifBlank { categoryName }
                        }
                        customCategory.value = customName
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // AppHelpers.userFacingError builds the message from the translated failure text and
            // the exception.
            pasteError.value = AppHelpers.userFacingError(TranslationTable.translate("v3.postJob.pasteFailed"), e)
        } finally {
            isParsing.value = false
        }
    }
}

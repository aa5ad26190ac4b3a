/*
 * Reports a no-show for a job and reflects the outcome in three Compose states: a loading flag, an
 * error message, and a refresh counter that is bumped only on success.
 */
package app.job

import androidx.compose.runtime.MutableState
import app.applications.JobRepository
import app.i18n.TranslationTable
import app.util.AppHelpers

/**
 * The error is cleared before the call, and finally resets loading on both paths. A message
 * containing "no_show_too_early" (case-sensitive) gets its own translated text; a null message is
 * treated as empty.
 */
suspend fun runNoShowAction(jobId: String, actionLoading: MutableState<Boolean>, errorMessage: MutableState<String?>, refreshTick: MutableState<Int>) { actionLoading.value = true; errorMessage.value = null; try { JobRepository.reportNoShow(jobId); refreshTick.value = refreshTick.value + 1 } catch (error: Exception) { val raw = error.message ?: ""; errorMessage.value = if (raw.contains("no_show_too_early", ignoreCase = false)) TranslationTable.translate("job.noShow.tooEarly") else AppHelpers.userFacingError(TranslationTable.translate("job.action.load"), error) } finally { actionLoading.value = false } }

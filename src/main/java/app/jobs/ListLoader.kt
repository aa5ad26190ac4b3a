/*
 * Runs a repository selection for the query and key. If it throws, it shows a translated error
 * toast. The callback then receives whether the selection succeeded, and the state is refreshed
 * with the pending candidates in either case.
 */
package app.jobs

import android.content.Context
import androidx.compose.runtime.MutableState
import app.applications.ApplicationsRepository
import app.i18n.TranslationTable
import app.address.search.ToastHelper

object ListLoader {
  suspend fun load(
    context: Context,
    callback: (Boolean) -> Unit,
    query: String,
    key: String,
    appliedFilterLabels: MutableState<Any?>
  ) {
    val result = runCatching { ApplicationsRepository.select(query, key) }
    if (result.isFailure) {
      ToastHelper.show(context, TranslationTable.translate("common.error"))
    }
    callback(result.isSuccess)
    // This call is outside runCatching, so a failure here propagates to the caller after the
    // callback has already run.
    appliedFilterLabels.value = ApplicationsRepository.listPendingCandidates()
  }
}

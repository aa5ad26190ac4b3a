/*
 * Blocks the given user through BlockRepository, then shows a translated confirmation toast and
 * runs onDone.
 */
package app.profile

import android.content.Context
import app.address.search.ToastHelper
import app.applications.BlockRepository
import app.i18n.TranslationTable

class BlockUserAction(
    private val userId: String,
    private val context: Context,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        BlockRepository.blockUser(userId)
        ToastHelper.showInfo(
            context,
            TranslationTable.translate("v3.block.blockedToast")
        )
        // Runs last, so the caller is notified only after blockUser returned without throwing.
        onDone()
    }
}

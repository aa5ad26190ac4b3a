/*
 * Unblocks the given user through BlockRepository and then shows a translated confirmation toast;
 * unlike blocking, it takes no completion callback.
 */
package app.profile

import android.content.Context
import app.address.search.ToastHelper
import app.applications.BlockRepository
import app.i18n.TranslationTable

class UnblockUserAction(
    private val userId: String,
    private val context: Context
) {
    suspend operator fun invoke() {
        BlockRepository.unblockUser(userId)
        ToastHelper.showInfo(
            context,
            TranslationTable.translate("v3.block.unblockedToast")
        )
    }
}

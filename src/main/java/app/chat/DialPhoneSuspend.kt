/*
 * Looks up a contact for a phone number, turns the chosen number into a tel: URI and opens the
 * dialer, or shows a toast when no dialable number comes out.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.applications.ApplicationsRepository
import app.address.search.ToastHelper
import app.i18n.TranslationTable
import app.util.PhoneFormatter
import kotlinx.coroutines.CoroutineScope

class DialPhoneSuspend(private val phoneNumber: String, private val context: Context, private val loadingState: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    val contactResult = ApplicationsRepository.getContact(phoneNumber)
    // A blank first number falls back to the second one
    val phoneDisplay = contactResult.first?.takeIf { it.isNotBlank() } ?: contactResult.second
    // The flag is cleared right after the lookup and before the dial attempt, so the button comes
    // back whatever the dialer does.
    loadingState.value = false
    // A null number is passed on as an empty string; a null formatter result leaves uriString null
    // and leads to the toast.
    val uriString = PhoneFormatter.toDialNumber(phoneDisplay ?: "")?.let { "tel:$it" }
    if (uriString == null) {
        ToastHelper.showInfo(context, TranslationTable.translate("chat.call.noPhone"))
    } else {
        try { context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(uriString))) } catch (e: Throwable) {}
    }
}
}

/*
 * Builds a referral message from text and the device language and hands it to another app: kind 0
 * opens a wa.me link through ACTION_VIEW, and other kinds show a system chooser over a plain-text
 * ACTION_SEND.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.applications.ReferralClient
import app.i18n.TranslationTable
import java.util.Locale

/**
 * Shares the referral message: kind 0 opens WhatsApp, any other kind shows the system share chooser.
 */
class ShareAction(
    private val text: String,
    private val context: Context,
    private val kind: Int,
) : Callback {
    override fun invoke() {
        if (kind == 0) {
            if (text.isBlank()) return
            val url = ReferralClient.buildShareMessage(text, Locale.getDefault().language)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://wa.me/?text=${Uri.encode(url)}")
            }
            // runCatching swallows a startActivity failure, such as no app handling the link; the
            // chooser path below has no such guard.
            runCatching {
                context.startActivity(intent)
            }
        } else {
            if (text.isBlank()) return
            val url = ReferralClient.buildShareMessage(text, Locale.getDefault().language)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            context.startActivity(Intent.createChooser(intent, TranslationTable.translate("referral.invite")))
        }
    }
}

/*
 * Renders one of three small handshake dialog pieces chosen by kind. Kind 0 shows the safety
 * warning and then a 4dp spacer. Kind 1 shows the "got it" label. Any other value shows the cancel
 * label in the button colour and semibold weight. The companion keeps shared instances for kinds
 * 0, 1 and 2.
 */
package app.chat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui.showSafetyWarning
import app.theme.AppColors
import app.util.StringResources

class HandshakeSlots(val kind: Int) {
    companion object {
        @JvmField
        val SPACER_ITEM = HandshakeSlots(0)

        @JvmField
        val GOT_IT_BUTTON = HandshakeSlots(1)

        @JvmField
        val CANCEL_BUTTON = HandshakeSlots(2)
    }

    @Composable
    operator fun invoke() {
        // Any kind other than 0 or 1 falls through to the cancel label.
        when (kind) {
            0 -> {
                showSafetyWarning()
                Spacer(Modifier.height(4.dp))
            }
            1 -> Text(StringResources.get("common.gotIt"))
            else -> Text(StringResources.get("common.cancel"), color = AppColors.buttonColor, fontWeight = FontWeight.SemiBold)
        }
    }
}

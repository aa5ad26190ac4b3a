package app.util

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.address.search.formatE164
import app.address.search.parsePhone
import androidx.compose.material3.IconButton
import androidx.compose.ui.unit.dp
import app.icons.WhatsAppLogo

object PhoneFormatter {
    /** The number as the dialer takes it: digits with a leading '+' kept; null when it has no digits. */
    fun toDialNumber(phone: String): String? {
        val digits = phone.filter { it.isDigit() }
        if (digits.isEmpty()) return null
        return if (phone.trim().startsWith("+")) "+$digits" else digits
    }

    /** A phone number shown as written, in international form when it parses ([parsePhone], [formatE164]). */
    @JvmStatic
    @Composable
    fun FormattedText(phone: String) {
        val (country, digits) = parsePhone(phone)
        Text(if (digits.isEmpty()) phone else formatE164(country, digits))
    }

    /** The WhatsApp button. */
    @Composable
    @JvmStatic
    fun WhatsAppIcon(onClick: () -> Unit) {
        IconButton(onClick = onClick) { WhatsAppLogo(24.dp, false) }
    }
}

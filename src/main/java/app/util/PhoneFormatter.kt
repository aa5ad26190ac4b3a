package app.util

object PhoneFormatter {
    /** The number as the dialer takes it: digits with a leading '+' kept; null when it has no digits. */
    fun toDialNumber(phone: String): String? {
        val digits = phone.filter { it.isDigit() }
        if (digits.isEmpty()) return null
        return if (phone.trim().startsWith("+")) "+$digits" else digits
    }
}

package app.phone

/**
 * The stored form of a phone typed in the phone field: "+1 (555) 010-1234" gives "+15550101234".
 * A value with no local number (the field's empty "+1 ") gives null.
 */
fun String.normalizePhone(): String? {
    val digits = filter(Char::isDigit)
    if (digits.length < 7) return null
    // Without a dial code the number is a US one.
    return if (trim().startsWith("+")) "+$digits" else "+1$digits"
}

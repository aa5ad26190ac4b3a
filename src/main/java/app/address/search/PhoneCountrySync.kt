/*
 * Syncs the editable country and digits to selectedPhone, re-parsing it only when the current pair
 * formats to a different string.
 */
package app.address.search

import androidx.compose.runtime.MutableState

fun phoneCountrySync(
    selectedPhone: String, selectedCountry: MutableState<PhoneCountry>,
    editPhone: MutableState<String>,
) {
    val current = formatE164(
        c = selectedCountry.value,
        digits = editPhone.value,
    )
    // Matching strings leave in-progress edits untouched.
    if (selectedPhone != current) {
        val parsed = parsePhone(raw = selectedPhone)
        selectedCountry.value = parsed.first
        editPhone.value = parsed.second
    }
}

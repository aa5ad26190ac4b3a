package app.address.search

import androidx.compose.runtime.MutableState

fun phoneCountrySync(
    selectedPhone: String, selectedCountry: MutableState<PhoneCountry>,
    editPhone: MutableState<String>,
) {
    val current = PhoneInputSupport.formatE164(
        country = selectedCountry.value,
        rawInput = editPhone.value,
    )
    // Reparses only when the external number differs from the one built from current state, so
    // matching edits are kept.
    if (selectedPhone != current) {
        // first is the country, second the local input.
        val parsed = PhoneInputSupport.parsePhone(input = selectedPhone)
        selectedCountry.value = parsed.first
        editPhone.value = parsed.second
    }
}

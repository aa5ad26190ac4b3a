package app.address.search

/**
 * Data class, so entries with equal fields compare equal.
 */
data class PhoneCountry(
    val code: String,
    val dial: String,
    val flag: String,
    val name: String,
    val mask: String,
)

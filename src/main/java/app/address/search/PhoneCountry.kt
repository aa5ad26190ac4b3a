package app.address.search

/**
 * Data class, so entries with equal fields compare equal. dial holds the calling code without its
 * plus sign; formatE164 and the menu add the plus.
 */
data class PhoneCountry(
    val code: String,
    val dial: String,
    val flag: String,
    val name: String,
    val mask: String,
)

package app.address.search

/**
 * dial holds the calling code without its plus sign. formatE164 and the menu add the plus.
 */
data class PhoneCountry(
    val code: String,
    val dial: String,
    val flag: String,
    val name: String,
    val mask: String,
)

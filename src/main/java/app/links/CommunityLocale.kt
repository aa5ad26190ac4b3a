/*
 * Maps a community id to a language code, a flag emoji and a string key, and formats pay units.
 * needsTranslation combines languageCode with two translation maps to decide whether text from one
 * community has a usable translation into the current language.
 */
package app.links

object CommunityLocale {
  val communities = listOf("brazilian", "hispanic", "american", "other")

  fun languageCode(community: String?): String? = when (community) {
    "brazilian" -> "pt"
    "hispanic" -> "es"
    "american" -> "en"
    else -> null
  }

  /** The pay unit after an amount: "daily" per day, "fixed" nothing, anything else per hour. */
  fun format(payType: String?): String = when (payType) { "daily" -> "/dia"; "fixed" -> ""; else -> "/h" }

  fun flagEmoji(community: String?): String = when (community) {
    "brazilian" -> "🇧🇷"
    "hispanic" -> "🌎"
    "american" -> "🇺🇸"
    else -> "🌐"
  }

  fun communityKey(id: String): String = when (id) {
    "brazilian" -> "community.brazilian"
    "hispanic" -> "community.hispanic"
    "american" -> "community.american"
    else -> "community.other"
  }

  fun needsTranslation(
    community: String?,
    translations: Map<String, String>?,
    fallbackTranslations: Map<String, String>?,
    currentLang: String,
  ): Boolean {
    // A null community, or any id other than the three mapped ones, gives false.
    val code = languageCode(community) ?: return false
    if (code == currentLang) return false
    // Example: community "hispanic" with currentLang "en" gives code "es", so the result is true
    // when either map holds a non-blank "en" entry.
    return !translations?.get(currentLang).isNullOrBlank() || !fallbackTranslations?.get(currentLang).isNullOrBlank()
  }
}

package app.links

/** The languages the app's texts come in; [code] is what prefs and the backend store. */
enum class AppLanguage(val code: String) {
    PT("pt"),
    EN("en"),
    ES("es");

    /** Flag and short name shown on the language pill. */
    val languageTitle: String get() = when (this) { PT -> "🇧🇷"; EN -> "🇺🇸"; ES -> "🇪🇸" }
    val languageSubtitle: String get() = code.uppercase()

    companion object {
        val all: List<AppLanguage> = entries
    }
}

package app.links

/** The languages the app's texts come in; [code] is what prefs and the backend store. */
enum class AppLanguage(val code: String) {
    PT("pt"),
    EN("en"),
    ES("es");

    companion object {
        val all: List<AppLanguage> = entries
    }
}

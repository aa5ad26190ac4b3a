package app.onboarding

/** A helper trait switch: its profile [key] and the translation key of its [label]. */
data class Trait(val key: String, val label: String)

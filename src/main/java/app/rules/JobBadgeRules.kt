package app.rules

/** A job shows its badge when the backend set one. */
object JobBadgeRules {
    fun hasBadge(badge: String?): Boolean = !badge.isNullOrBlank()
}

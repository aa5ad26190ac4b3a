package app.links

/** Route to a profile: the user's public profile, or the signed-in user's own profile tab when [userId] is null. */
data class ProfileTarget(val userId: String?) : Route

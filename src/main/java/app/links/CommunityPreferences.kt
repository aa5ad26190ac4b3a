package app.links

import kotlinx.coroutines.flow.StateFlow

/** The community of the signed-in user, as last read with the profile (ProfileCache). */
object CommunityPreferences {
    fun selectedCommunity(): StateFlow<String?> = ProfileCache.community
}

package app.links

import app.applications.ProfileRepository
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** What was last read of the signed-in user's profile: its community. */
object ProfileCache {
    val community = MutableStateFlow<String?>(null)

    /** Keeps the community read with the profile; a failed read leaves the earlier value. */
    fun save(community: String?) {
        this.community.value = community
    }

    /** Forgets what was read, so the next profile read fills it again. */
    @JvmStatic
    fun clear() {
        community.value = null
    }

    /** The public profile the home shell shows over its tabs; null while none is open. */
    val profile = MutableStateFlow<PublicProfile?>(null)

    fun open(target: PublicProfile) { profile.value = target }

    /** Opens [state] in the home shell's sheet. */
    fun open(state: ApplicationsState) { ActionStore.sheet.value = state }

    /** Reads the signed-in user's profile again, which saves its community. */
    @JvmStatic
    fun reload() { CoroutineLauncher.launch { ProfileRepository.fetchMyProfile() } }

    /** Shows [route] in the home shell as a link to it would. */
    @JvmStatic
    fun update(route: Route) {
        DeepLinkResolver.publishDeepLink(when (route) {
            NoConversation -> "/chat"
            is ProfileTarget -> route.userId?.let { "/user/$it" } ?: "/profile"
            is PublicProfile -> "/user/${route.userId}"
            else -> return
        })
    }
}

package session

import app.links.ActiveModeManager
import app.links.ProfileCache

/** Clears what was kept of the signed-in user before the session ends. */
object SessionCleanup {
    fun prepare() {
        ProfileCache.save(null)
        ActiveModeManager.cachedUserId = null
    }
}

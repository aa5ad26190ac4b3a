package app.navigation

import app.links.DeepLinkResolver

/** A request to open an in-app path such as "/profile". */
class RouteEvent(val path: String)

/** Opens in-app paths through the deep-link channel the home shell follows. */
class AppNavigator {
    fun navigate(event: RouteEvent) = DeepLinkResolver.publishDeepLink(event.path)
}

/** The shell's tabs: the one it opens on. */
object Screens {
    const val defaultTab = "home"
}

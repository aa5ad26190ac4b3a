package app.links

/**
 * Sealed, so implementations stay in this module and package, and a when over it can be
 * exhaustive.
 */
sealed interface ApplicationsState

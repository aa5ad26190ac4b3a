package app.job

import concepts.ConceptsBootstrapper

/**
 * Runs the concept catalog refresh.
 */
internal class RefreshTask {
    suspend fun run() {
        // Whether anything is actually refreshed is decided inside refreshIfStale.
        ConceptsBootstrapper.refreshIfStale()
    }
}

package app.myratings

import app.screens.refreshRatings

/** Calls [refreshRatings] with its flag set to false. */
suspend fun reloadRatings(
    ratingsState: U.d0_2<*>,
    uploadState: U.d0_2<*>,
    pendingState: U.d0_2<*>,
    selectedTabState: U.d0_2<*>,
    jobState: U.d0_2<*>,
    syncState: U.d0_2<*>
) = refreshRatings(ratingsState, uploadState, pendingState, selectedTabState, jobState, syncState, false)

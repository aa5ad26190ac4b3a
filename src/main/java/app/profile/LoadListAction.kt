package app.profile

import androidx.compose.runtime.MutableState
import app.applications.BlockRepository
import io.miletec.app.data.service.BlockService.BlockedProfile

/**
 * Fetches the list from the repository, stores it in @p[resultState] and clears @p[loadingState].
 */
suspend fun loadListAction(
    resultState: MutableState<List<BlockedProfile>>,
    loadingState: MutableState<Boolean>,
) {
    // If this throws, resultState is unchanged and loadingState stays true.
    resultState.value = BlockRepository.getBlockedProfiles()
    loadingState.value = false
}

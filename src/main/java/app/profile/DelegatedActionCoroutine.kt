package app.profile

import app.chat.ui.ExperienceIcons

// Hands the three states to the shared loader.
class DelegatedActionCoroutine(
    val userState: U.d0_2<Boolean>,
    val flagState: U.d0_2<Boolean>,
    val listState: U.d0_2<Boolean>,
) : suspend (C6.D_2) -> Unit {
    /**
     * All three states share one type, so a swapped argument would still compile.
     */
    override suspend fun invoke(scope: C6.D_2) {
        ExperienceIcons.load(
            userState,
            flagState,
            listState,
        )
    }
}

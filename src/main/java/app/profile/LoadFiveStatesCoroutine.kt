/*
 * Suspend wrapper that passes the five states, in order, to ApplicationCard.syncFiveStates so it
 * can be called from a coroutine.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.cards.ApplicationCard

/** Loads the five given states. */
suspend fun loadFiveStatesCoroutine(
    stateOne: MutableState<Any?>,
    stateTwo: MutableState<Any?>,
    stateThree: MutableState<Any?>,
    stateFour: MutableState<Any?>,
    stateFive: MutableState<Any?>,
) {
    ApplicationCard.syncFiveStates(stateOne, stateTwo, stateThree, stateFour, stateFive)
}

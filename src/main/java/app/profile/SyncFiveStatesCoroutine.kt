/*
 * Suspend wrapper that forwards the five states, in the same order, to
 * ApplicationCard.syncFiveStates and does nothing else.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.cards.ApplicationCard

/** Re-syncs the five given states. */
suspend fun syncFiveStatesCoroutine(
    stateOne: MutableState<Any?>,
    stateTwo: MutableState<Any?>,
    stateThree: MutableState<Any?>,
    stateFour: MutableState<Any?>,
    stateFive: MutableState<Any?>,
) {
    ApplicationCard.syncFiveStates(stateOne, stateTwo, stateThree, stateFour, stateFive)
}

/*
 * Suspend wrapper that forwards the three states, in order, to PhoneFormatter.syncThreeStates.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.phone.PhoneFormatter

/** Re-syncs the three given states. */
suspend fun syncThreeStatesCoroutine(stateFirst: MutableState<Any?>, stateSecond: MutableState<Any?>, stateThird: MutableState<Any?>) {
    PhoneFormatter.syncThreeStates(stateFirst, stateSecond, stateThird)
}

/*
 * Hands the profile, email, phone, address and bio states, in that order, to
 * ApplicationCard.refreshStates and does nothing else.
 */
package app.profile

import androidx.compose.runtime.MutableState
import app.card.ApplicationCard

suspend fun deleteAccountFlow(
    profileState: MutableState<String>,
    emailState: MutableState<String>,
    phoneState: MutableState<String>,
    addressState: MutableState<String>,
    bioState: MutableState<String>,
) {
    ApplicationCard.refreshStates(profileState, emailState, phoneState, addressState, bioState)
}

package app.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.cards.CardActionComposables

@Composable
fun ColumnScope.DropdownMenuItems(
    strategyId: Int,
    onPrimaryClick: Function0<Unit>,
    onSecondaryClick: Function0<Unit>,
    expandedState: MutableState<Boolean>
) {
    // A strategyId of 0 uses the HomeCardComposables labels and icons. Any other value uses
    // CardActionComposables.
    if (strategyId == 0) {
        // Every item collapses the menu before it runs its callback.
        DropdownMenuItem(text = HomeCardComposables.editCardComposable(), onClick = {
            expandedState.value = false
            onPrimaryClick()
        }, leadingIcon = HomeCardComposables.pauseCardComposable())
        DropdownMenuItem(text = HomeCardComposables.secondaryCardComposable(), onClick = {
            expandedState.value = false
            onSecondaryClick()
        }, leadingIcon = HomeCardComposables.secondaryCardIconComposable())
    } else {
        DropdownMenuItem(text = CardActionComposables.editCardActionComposable(), onClick = {
            expandedState.value = false
            onPrimaryClick()
        }, leadingIcon = CardActionComposables.pauseCardActionComposable())
        DropdownMenuItem(text = CardActionComposables.secondaryCardActionComposable(), onClick = {
            expandedState.value = false
            onSecondaryClick()
        }, leadingIcon = CardActionComposables.secondaryCardActionIconComposable())
    }
}

/*
 * Renders two dropdown entries, edit and pause, each with a localized label and an outlined icon.
 * Every entry writes false to the shared expanded state before calling its callback, so the menu
 * is closed before the callback runs. Edit entries call onPrimaryClick and pause entries call
 * onSecondaryClick. The choice of branch depends only on whether strategyId is zero.
 */
package app.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Pause
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import app.util.stringResource

@Composable
fun ColumnScope.DropdownMenuItems(
    strategyId: Int,
    onPrimaryClick: Function0<Unit>,
    onSecondaryClick: Function0<Unit>,
    expandedState: MutableState<Boolean>
) {
    if (strategyId == 0) {
        // The menu is collapsed first, so the callback always runs with the menu already closed.
        DropdownMenuItem(text = { Text(stringResource("home.cardEdit")) }, onClick = {
            expandedState.value = false
            onPrimaryClick()
        }, leadingIcon = { Icon(Icons.Outlined.Edit, null) })
        DropdownMenuItem(text = { Text(stringResource("home.cardPause")) }, onClick = {
            expandedState.value = false
            onSecondaryClick()
        }, leadingIcon = { Icon(Icons.Outlined.Pause, null) })
    } else {
        DropdownMenuItem(text = { Text(stringResource("home.cardEdit")) }, onClick = {
            expandedState.value = false
            onPrimaryClick()
        }, leadingIcon = { Icon(Icons.Outlined.Edit, null) })
        DropdownMenuItem(text = { Text(stringResource("home.cardPause")) }, onClick = {
            expandedState.value = false
            onSecondaryClick()
        }, leadingIcon = { Icon(Icons.Outlined.Pause, null) })
    }
}

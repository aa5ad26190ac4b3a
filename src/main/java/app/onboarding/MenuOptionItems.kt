/*
 * Draws one dropdown item per entry of menuOptions, labelled by MenuOptionLabel; a click passes
 * the option, the callback and the expanded, selection and input states on to selectMenuOption.
 */
package app.onboarding

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.data.MenuOption
import app.data.menuOptions
import app.menu.selectMenuOption
import app.ui.MenuOptionLabel

@Composable
fun ColumnScope.MenuOptionItems(
    onOptionSelected: (MenuOption) -> Unit,
    expanded: MutableState<Boolean>,
    selection: MutableState<MenuOption?>,
    input: MutableState<String>
) {
    // Items keep the order of menuOptions; an empty list leaves the menu with no items.
    for (option in menuOptions) {
        DropdownMenuItem(
            text = { MenuOptionLabel(option) },
            onClick = { selectMenuOption(option, onOptionSelected, expanded, selection, input) }
        )
    }
}

/*
 * Renders one of two list-item layouts chosen by kind. Kind 0 shows the text state with an action.
 * Any other kind shows a phone-mask placeholder while the text is empty, followed by the
 * composable passed in p1. Both branches require textState to hold a non-null value.
 */
package app.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import app.address.search.PhoneCountry
import app.components.TextWithAction
import app.theme.AppColors

private class ListItemComposable(
    private val kind: Int,
    private val textState: MutableState<String?>,
    private val profileState: MutableState<*>,
) {

    @Composable
    fun Content(p1: Any?) {
        if (kind == 0) {
            val text = textState.value!!
            // remember creates the ItemLoadBlock once for this composition position and reuses it
            // on recomposition.
            val onLoad = remember { ItemLoadBlock(profileState, null) }
            TextWithAction(text, null, onLoad, null)
        } else {
            // In this branch, p1 must be a composable lambda; it is always invoked, after the
            // placeholder when one is shown.
            val content = p1 as @Composable () -> Unit
            // Only an empty text shows the placeholder, and profileState must then hold a
            // PhoneCountry; for example, a mask "## ###" displays "00 000".
            if (textState.value!!.length == 0) {
                // Shows the phone mask with every placeholder digit as '0'
                Text(
                    text = (profileState.value as PhoneCountry).mask.replace('#', '0'),
                    color = AppColors.placeholder,
                    fontSize = 15.sp,
                )
            }
            content()
        }
    }
}

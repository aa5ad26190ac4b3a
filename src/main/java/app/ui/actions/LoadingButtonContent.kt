package app.ui.actions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.util.StringResources

/** A button's content: a spinner while [loading] holds true, else its label; [kind] names the caller. */
fun LoadingButtonContent(loading: Any?, kind: Int): @Composable RowScope.() -> Unit = {
    if ((loading as MutableState<*>).value == true) {
        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = Color.White, strokeWidth = 2.dp)
    } else {
        Text(StringResources.localized("common.continue"))
    }
}

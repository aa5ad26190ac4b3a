/*
 * Builds two composable bodies around one shared MutableState and an id string. The row body shows
 * a small white spinner when the state holds true, and otherwise a send icon, a 7dp gap and the id
 * in bold. The decoration body draws the id as a hint while the state holds an empty string, then
 * draws the wrapped content.
 */
package app.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.icons.sendIcon
import app.theme.AppColors

class ButtonContent(private val id: String, private val isLoading: androidx.compose.runtime.MutableState<Any?>) {
    @Composable
    fun androidx.compose.foundation.layout.RowScope.Content() {
            // The value is cast here, so it must be a Boolean or the cast throws; while it is
            // true, neither the icon nor the label is emitted.
            if (isLoading.value as Boolean) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            } else {
                Icon(
                    imageVector = sendIcon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )

                Spacer(Modifier.width(7.dp))
                Text(
                    text = id,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )

            }

    }
    @Composable
    fun InnerContent(inner: @Composable () -> Unit) {
        // Placeholder shown while the field is empty
        if ((isLoading.value as String).isEmpty()) {
            Text(
                text = id,
                color = AppColors.hint,
                fontSize = 14.sp
            )
        }
        // inner runs on every call, after the hint when one is shown.
        inner()
    }

}

@file:JvmName("TrustLevelUiKt")
@file:JvmMultifileClass

package app.ui.trust

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.TranslationTable
import app.theme.AppColors

/** The accent of the trust sheet's notice. */
val TrustAccent = Color(0xFF0A6A4A)

/** One checked point of the trust sheet: its icon and label. */
@Composable
fun TrustPoint(label: String, icon: ImageVector) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = TrustAccent)
        Text(label, color = AppColors.textPrimary, fontSize = 15.sp)
    }
}

/** The line between two points of the trust sheet. */
@Composable
fun TrustPointDivider() {
    HorizontalDivider(Modifier.padding(start = 48.dp), thickness = 0.5.dp, color = AppColors.border)
}

/** One radio row per option (value, label); picking a row hands its value to [onSelect]. */
@Composable
fun <T> selectableOptions(options: List<Pair<T, String>>, selected: T, onSelect: (T) -> Unit) {
    for ((value, label) in options) {
        Row(Modifier.fillMaxWidth().clickable { onSelect(value) }, verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = value == selected, onClick = { onSelect(value) })
            Text(label, color = AppColors.textPrimary, fontSize = 14.sp)
        }
    }
}

/** The label of the trust sheet's closing button. */
val trustModalButtonContent: @Composable RowScope.() -> Unit = {
    Text(TranslationTable.translate("common.gotIt"), fontWeight = FontWeight.SemiBold, fontSize = 16.sp)
}

package app.ui.availability

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.tr
import app.theme.AppColors
import androidx.compose.foundation.layout.padding
import app.i18n.tr

/** Small composables of the availability screens. */
object AvailabilityComposables {

    /** One bullet of a list: icon, then a title with its text under it. */
    @Composable
    @JvmStatic
    fun BulletItem(icon: ImageVector, title: String, subtitle: String) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Icon(icon, contentDescription = null, tint = AppColors.Primary, modifier = Modifier.size(18.dp))
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
                Text(subtitle, fontSize = 13.sp, color = AppColors.TextSecondary)
            }
        }
    }

    /** The radar's header: the helper's name over a short line. */
    @JvmStatic
    @Composable
    fun RadarProfileHeader(name: String, subtitle: String) {
        Column {
            Text(name, fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
            Text(subtitle, fontSize = 13.sp, color = AppColors.textSecondary)
        }
    }

    /** The availability's nudge for a missing photo (or, when [missingPhoto] is false, bio): add it now, or later. */
    @JvmStatic
    @Composable
    fun MissingProfileNotice(missingPhoto: Boolean, onAdd: () -> Unit, onLater: () -> Unit) {
        val key = if (missingPhoto) "v3.avail.missingPhoto" else "v3.avail.missingBio"
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(tr(key + "Title"), fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = AppColors.textPrimary)
            Text(tr(key + "Body"), fontSize = 13.sp, color = AppColors.textSecondary)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = onAdd) { Text(tr(key + "Cta")) }
                TextButton(onClick = onLater) { Text(tr("v3.avail.missingLater")) }
            }
        }
    }

    /** A tappable suggestion card with its open action. */
    @JvmStatic
    @Composable
    fun SuggestionCard(onClick: () -> Unit) = app.scroll.ApplicationCard.CardContent(onClick)
}

/*
 * Draws one rounded category chip: an icon, a 6 dp gap and a label in a row. The chip's background
 * and content colors switch on selected, and a tap calls onClick. The function takes the change
 * flags and the Composer before its own arguments, and hands them with the body to composeWith.
 */
@file:JvmName("SearchScreenKt")
@file:JvmMultifileClass

package app.helpers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.screens.composeWith
import app.theme.AppColors

/** A category chip with its icon; the selected one is filled. Called in compiled form (flags and Composer first). */
fun SegmentButton(changed: Int, composer: Composer, onClick: () -> Unit, label: String, icon: ImageVector, selected: Boolean) =
    composeWith(composer, changed) {
        // Clip comes before background, so the fill follows the 20 dp rounded shape. Clickable
        // comes before padding, so the whole padded chip takes the tap, not only the icon and
        // text.
        Row(
            Modifier.clip(RoundedCornerShape(20.dp))
                .background(if (selected) AppColors.Primary else AppColors.chipBackground)
                .clickable { onClick() }
                .padding(horizontal = 14.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has a null content description, so the label is the chip's only text. Its
            // tint uses the same selected test as the label color, so icon and text always match.
            Icon(icon, null, Modifier.size(16.dp), tint = if (selected) AppColors.onAccentColor else AppColors.chipContent)
            Spacer(Modifier.width(6.dp))
            // A selected chip draws its label and icon in onAccentColor over Primary. An
            // unselected chip uses chipContent over chipBackground.
            Text(label, color = if (selected) AppColors.onAccentColor else AppColors.chipContent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        }
    }

/*
 * Draws one home-catalogue category as a rounded, pressable row holding its tinted icon and its
 * translated label. Both handlers receive the card's own category back, so a caller can give every
 * card in a list the same pair of handlers and still tell which category was tapped or
 * long-pressed. The card keeps no state of its own.
 */
package app.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.search.HomeCategorySpec
import app.i18n.localized
import app.theme.AppColors

/** One category of the home catalogue as a card: its icon and label; a tap is [onClick], a long press [onAction]. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CategoryCard(category: HomeCategorySpec, onClick: (HomeCategorySpec) -> Unit, onAction: (HomeCategorySpec) -> Unit) {
    // Clip comes before the background and the click modifier, so the fill and the press
    // indication both keep the 14 dp corners. The minimum height of 44 dp keeps a usable touch
    // target for short labels. Padding comes last, so the padded area takes touches too.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.ChipBackground)
            .border(1.dp, AppColors.ChipBorder, RoundedCornerShape(14.dp))
            .combinedClickable(onClick = { onClick(category) }, onLongClick = { onAction(category) })
            .heightIn(min = 44.dp)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the label beside it already names the
        // category.
        Icon(category.icon, null, Modifier.size(20.dp), tint = category.tint)
        // One line with an ellipsis stops a long translated label from making the card taller.
        Text(category.labelKey.localized(), color = AppColors.TextSecondary, fontSize = 13.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

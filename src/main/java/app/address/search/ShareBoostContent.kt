/*
 * Draws the body of the share-boost dialog: a rounded card with a corner close button, an icon
 * tile, title, subtitle, a labeled preview of the shared text, three stacked ShareActionButton
 * rows and a hint row. It keeps no state of its own. Every value comes from the parameters, and
 * each tap only calls the matching callback.
 */
package app.address.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import i18n.localizedString
import app.theme.AppColors as Palette

/**
 * Parameters are shown as given, with no checks. An empty title, subtitle, preview or hint still
 * takes its slot and padding, which leaves blank space.
 */
@Composable
internal fun ShareBoostContent(
    onClose: () -> Unit,
    background: Brush,
    title: String,
    subtitle: String,
    previewText: String,
    onWhatsApp: () -> Unit,
    onShare: () -> Unit,
    onCopy: () -> Unit,
    icon: ImageVector,
    hint: String,
) {
    // The outer 24dp horizontal padding comes before clip and background, so it is a transparent
    // margin around the card. The 16dp padding after them insets the content inside the
    // Palette.Surface fill.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Palette.Surface)
            .padding(16.dp),
    ) {
        // 오른쪽 위 닫기 버튼
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(26.dp)
                .clip(RoundedCornerShape(13.dp))
                .background(Palette.SurfaceMuted)
                .clickable { onClose() },
            contentAlignment = Alignment.Center,
        ) {
            // A 13dp corner radius on the 26dp box makes the button a circle. The 14dp glyph has a
            // null content description, so it is treated as decorative.
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Palette.TextSecondary,
            )
        }
        // The column is drawn after the close button in the same Box, so it stacks above it. Its
        // centered alignment applies to every child except the label that overrides it.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 2.dp)
                    .size(44.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(background),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = Color.White,
                )
            }
            Text(
                text = title,
                modifier = Modifier.padding(top = 10.dp),
                color = Palette.TextPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The 8dp side insets keep wrapped subtitle lines narrower than the title. Line height
            // is fixed at 17sp for the 12.5sp text.
            Text(
                text = subtitle,
                modifier = Modifier.padding(start = 8.dp, top = 3.dp, end = 8.dp),
                color = Palette.TextSecondary,
                fontSize = 12.5.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp,
            )
            // align(Alignment.Start) overrides the column's centered alignment for this label
            // only, so it sits at the start edge above the preview box.
            Text(
                text = localizedString("shareBoost.previewLabel"),
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 2.dp, top = 14.dp, bottom = 5.dp),
                color = Palette.TextSecondary.copy(alpha = 0.8f),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 0.6.sp,
            )
            // Clip, fill and border all use the same 12dp shape before the text is padded. The
            // text color is fixed rather than taken from the palette, and the monospace font gives
            // every character the same width.
            Text(
                text = previewText,
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(Palette.SurfaceMuted)
                    .border(1.dp, Palette.TextSecondary.copy(alpha = 0.12f), RoundedCornerShape(12.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                color = Color(0xFF20232B),
                fontSize = 11.5.sp,
                fontFamily = FontFamily.Monospace,
                lineHeight = 17.sp,
            )

            Spacer(modifier = Modifier.height(14.dp))
            // whatsAppGreen is declared in ShareBoostSheet.kt. Each icon is passed as a composable
            // lambda because ShareActionButton takes its icon that way.
            ShareActionButton(
                text = localizedString("shareBoost.whatsapp"),
                containerColor = whatsAppGreen,
                contentColor = Color.White,
                icon = ShareBoostIcons.WhatsApp,
                onClick = onWhatsApp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            ShareActionButton(
                text = localizedString("shareBoost.share"),
                containerColor = Palette.Accent,
                contentColor = Color.White,
                icon = ShareBoostIcons.Share,
                onClick = onShare,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This is the only button given a border, so it is the only outlined one. Its fill is
            // transparent, and its text and 35%-alpha outline use the accent color.
            ShareActionButton(
                text = localizedString("shareBoost.copy"),
                containerColor = Color.Transparent,
                contentColor = Palette.Accent,
                icon = ShareBoostIcons.Copy,
                onClick = onCopy,
                border = Palette.Accent.copy(alpha = 0.35f),
            )

            // The hint row sits 11dp below the last button and is centered by the column, with 4dp
            // between the 12dp accent info icon and the text.
            Row(
                modifier = Modifier.padding(top = 11.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.Info,
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = Palette.Accent,
                )
                Text(
                    text = hint,
                    color = Palette.TextSecondary.copy(alpha = 0.85f),
                    fontSize = 11.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

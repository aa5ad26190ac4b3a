/*
 * Renders a centered prompt that asks the user to allow location. helperMode switches the heading,
 * the body and the first bullet between helper and employer text. The composable holds no state
 * and only forwards taps: onAllow comes from the primary button and onLater from the text link
 * beneath it.
 */
package app.helpers

import app.icons.PrimerIcons
import app.theme.AppColors
import app.ui.components.BulletRow
import app.ui.components.PrimaryButton
import components.EyebrowChip
import components.ResourceImage
import app.util.FilterIcons
import app.util.StringResources
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.miletec.app.R

@Composable
fun LocationPrimerSheet(
    helperMode: Boolean,
    onAllow: () -> Unit,
    onLater: () -> Unit
) {
    // The first padding gives 24 dp on both sides and none vertically. The second adds 30 dp at
    // the bottom, so the content ends 30 dp above the edge.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp, 0.dp).padding(bottom = 30.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ResourceImage(R.drawable.ic_location, 118)
        Spacer(Modifier.height(8.dp))
        // The eyebrow label is the same in both modes.
        EyebrowChip(StringResources.get("locPrimer.eyebrow"))
        Spacer(Modifier.height(6.dp))
        // Helper mode uses the titleHelper key and employer mode the titleEmployer key. The body
        // below follows the same pattern.
        val heading = if (helperMode) StringResources.get("locPrimer.titleHelper") else StringResources.get("locPrimer.titleEmployer")
        Text(
            heading,
            color = AppColors.TextPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(7.dp))
        val body = if (helperMode) StringResources.get("locPrimer.subHelper") else StringResources.get("locPrimer.subEmployer")
        Text(
            body,
            color = AppColors.TextSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(18.dp))
        // The bullets are inset a further 12 dp, so they sit 36 dp from each edge, with 12 dp
        // between rows.
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp, 0.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The first bullet's icon comes from PrimerIcons in helper mode but from FilterIcons
            // in employer mode.
            val firstIcon = if (helperMode) PrimerIcons.helper() else FilterIcons.employer()
            val firstLine = if (helperMode) StringResources.get("locPrimer.helper1") else StringResources.get("locPrimer.employer1")
            BulletRow(firstIcon, firstLine)
            // The map and privacy bullets are identical in both modes.
            BulletRow(Icons.Outlined.Map, StringResources.get("locPrimer.map"))
            BulletRow(PrimerIcons.privacy(), StringResources.get("locPrimer.privacy"))
        }
        Spacer(Modifier.height(20.dp))
        PrimaryButton(StringResources.get("map.locateAllow"), onAllow)
        Spacer(Modifier.height(4.dp))
        // clickable is applied before padding, so the 10 dp padding is part of the tappable area.
        Text(
            StringResources.get("map.locateLater"),
            modifier = Modifier.clickable { onLater() }.padding(10.dp),
            color = AppColors.TextSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        // The caption uses a fixed colour literal rather than a value from AppColors.
        Text(
            StringResources.get("locPrimer.caption"),
            color = Color(0xFF9AA4B1),
            fontSize = 11.5.sp,
            textAlign = TextAlign.Center
        )
    }
}

/*
 * Draws the handshake controls for a chat and picks the layout from mode. Mode 0 shows confirm and
 * deny side by side as equal-width status rows. Any other mode stacks a rate row, an undo text
 * link and a progress header in a column. The caller supplies both callbacks. The enabled flag
 * goes straight to the row helpers but is inverted for the undo link.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.SectionHeader
import app.chat.ui.SelectableRow
import app.chat.ui.showStatusRow
import app.theme.AppColors
import app.util.StringResources

/**
 * Only mode 0 has its own layout; every other value, not just 1, draws the column.
 */
class HandshakeContent(
    private val enabled: Boolean,
    private val onConfirm: () -> Unit,
    private val onDeny: () -> Unit,
    private val mode: Int
) {

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                // Both boxes take weight 1f, so the two buttons split the row width evenly after
                // the 8dp gap.
                Box(Modifier.weight(1f)) {
                    showStatusRow(
                        StringResources.get("chat.handshake.pending.confirm"),
                        AppColors.statusColor,
                        enabled, onConfirm
                    )
                }
                Box(Modifier.weight(1f)) {
                    showStatusRow(
                        StringResources.get("chat.handshake.pending.deny"),
                        AppColors.buttonColor,
                        enabled, onDeny
                    )
                }
            }

            else -> Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
                // The rate row reuses onConfirm, so in the column layout confirming and rating go
                // through the same callback.
                SelectableRow(
                    StringResources.get("chat.handshake.both.rate"),
                    AppColors.rateColor,
                    enabled, onConfirm
                )
                // The undo link is clickable only when enabled is false, the reverse of the rate
                // row above, and a tap calls onDeny; the fixed 26dp height and one-line text keep
                // it compact.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(26.dp)
                        .clickable(enabled = !enabled) { onDeny() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        StringResources.get(
                            "chat.handshake.both.undo"
                        ),
                        color = AppColors.buttonColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                }
                // The header comes last, below both actions, and always receives true as its
                // second argument.
                SectionHeader(StringResources.get("chat.handshake.progressBoth"), true)
            }
        }
    }
}

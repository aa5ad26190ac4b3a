/*
 * Renders one of seven small UI pieces from a single composable receiver lambda, picking the
 * branch by kind and casting content to the type that branch needs. The caller must pair each kind
 * with content of the matching type, since nothing checks the pair before the cast, and the
 * receiver scope is never read. Kinds 4 and 5 use remember so their objects persist across
 * recompositions.
 */
package app.job

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.ContextAction
import app.icons.clearIcon
import app.notifications.ui.NotifSection
import app.notifications.ui.NotificationSectionHeader
import app.profile.HelpCategory
import app.startup.BadgeState
import app.ui.ActionButtons
import app.ui.HelpCategoryRow
import app.util.AppColors
import app.util.localizedString

/** Composable content for several screens, selected by [kind]; [content] carries the data it shows. */
@OptIn(ExperimentalMaterial3Api::class)
class ComposeContentLambda(private val kind: Int, private val content: Any?) : @Composable Any.() -> Unit {
    /**
     * Needed because the casts to List<Pair<ImageVector, String>> and () -> Unit cannot check
     * their type arguments at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: Any) {
        // Kinds 0 to 5 have their own branches; any other value, negative ones included, falls
        // through to the badge.
        when (kind) {
            0 -> {
                // Emits one InfoChip per pair, in list order; an empty list emits nothing.
                for ((icon, label) in content as List<Pair<ImageVector, String>>) {
                    InfoChip(label, icon)
                }
            }
            1 -> DatePicker(state = content as DatePickerState, showModeToggle = false)
            2 -> NotificationSectionHeader((content as NotifSection).title)
            3 -> HelpCategoryRow(content as HelpCategory)
            4 -> {
                val context = content as Context
                // Keyed on context, so both actions are built once and rebuilt only when a
                // different Context arrives.
                val first = remember(context) { ContextAction(context, 7) }
                val second = remember(context) { ContextAction(context, 8) }
                ActionButtons(first, second)
            }
            5 -> {
                val onClearAll = content as () -> Unit
                // Clip comes before background so the fill takes the circle shape, and padding
                // comes after clickable so the padded area also responds to taps; the remembered
                // lambda keeps the same click handler until onClearAll changes.
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(AppColors.chipBackground)
                        .clickable(onClick = remember(onClearAll) { { onClearAll() } })
                        .padding(horizontal = 10.dp, vertical = 6.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(clearIcon(), contentDescription = null, modifier = Modifier.size(11.dp), tint = AppColors.mutedText)
                    Text(
                        localizedString("v3.search.clearAll"),
                        color = AppColors.mutedText,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            else -> {
                // For example, count 12 sets overflow, showing "9+" with 4dp side padding, while
                // count 5 shows "5" with no padding, leaving the 16dp minimum circle.
                val count = (content as BadgeState).count
                // Counts above nine are shown as "9+".
                val overflow = count > 9
                // Offset is applied first, moving the drawn badge 10dp right and 8dp up without
                // changing the space it takes in layout.
                Box(
                    modifier = Modifier
                        .offset(x = 10.dp, y = (-8).dp)
                        .defaultMinSize(minWidth = 16.dp, minHeight = 16.dp)
                        .clip(CircleShape)
                        .background(AppColors.badgeBackground)
                        .padding(horizontal = if (overflow) 4.dp else 0.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        if (overflow) "9+" else count.toString(),
                        color = Color.White,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

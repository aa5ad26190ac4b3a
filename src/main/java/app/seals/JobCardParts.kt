/*
 * Building blocks of a job card: the click modifier, the letter thumbnail, the badge chips and the
 * long-press menu entries. Texts come from StringResources and colours from the theme. The menu
 * entries get the expanded state from the caller and set it to false before acting. The save entry
 * launches its toggle on the caller's coroutine scope, because toggleSaved suspends.
 */
package app.seals

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.links.CommunityLocale
import app.theme.AppColors
import app.ui.actions.CardJobActions
import app.ui.icons.BookmarkFilledIcon
import app.ui.icons.BookmarkIcon
import app.ui.icons.ShareIcon
import app.util.StringResources
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Tap opens the card, long press its menu; nothing when [disabled], no press ripple when [plain]. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.jobCardClickable(disabled: Boolean, plain: Boolean, onLongClick: () -> Unit, onClick: () -> Unit): Modifier =
    if (plain) combinedClickable(null, null, !disabled, onLongClick = onLongClick, onClick = onClick)
    else combinedClickable(enabled = !disabled, onLongClick = onLongClick, onClick = onClick)

/** The job's square thumbnail: the first letter of its category (or title) on a soft tile. */
@Composable
fun JobThumbnail(imageSlug: String?, title: String, category: String?, size: Int) {
    // The tile is clipped to 12 dp corners before the background is painted, so the colour follows
    // the rounded shape.
    Box(
        Modifier.size(size.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.primarySoft),
        contentAlignment = Alignment.Center,
    ) {
        // The letter falls back from category to imageSlug to title, but only on null, so an empty
        // category gives no letter. The font is size / 2.5 sp, so a size of 50 gives 20 sp text.
        Text((category ?: imageSlug ?: title).take(1).uppercase(), color = AppColors.primary, fontSize = (size / 2.5).sp)
    }
}

/** The badge row: another community's flag, the backend badge, urgent, the schedule and featured. */
@Composable
fun FlowRowScope.JobBadgesContent(otherCommunity: Boolean, dto: JobDto, hasBadge: Boolean, schedule: String?) {
    // Chips appear in this fixed order, each only when its own condition holds, so the row can be
    // empty.
    if (otherCommunity) StatusChip(CommunityLocale.flagEmoji(dto.community), null, JobStatusStyle.NEUTRAL)
    // The badge value is looked up as a StringResources key, not shown as it is.
    if (hasBadge) StatusChip(StringResources.get(dto.badge.orEmpty()), null, JobStatusStyle.SUCCESS)
    // is_urgent and is_featured count only when exactly true, so null is treated as false.
    if (dto.is_urgent == true) StatusChip(StringResources.get("card.urgent"), null, JobStatusStyle.WARNING)
    if (schedule != null) StatusChip(schedule, null, JobStatusStyle.NEUTRAL)
    if (dto.is_featured == true) StatusChip(StringResources.get("seal.boost"), null, JobStatusStyle.SUCCESS)
}

/** The long-press menu: share, save or unsave; each item closes the menu first. */
@Composable
fun ColumnScope.JobCardMenuItems(scope: CoroutineScope, dto: JobDto, ctx: Context, expanded: MutableState<Boolean>, isSaved: Boolean) {
    // A new CardJobActions is created on each composition of the menu. The class holds no fields,
    // so every copy behaves the same.
    val actions = CardJobActions()
    DropdownMenuItem(text = { Text(StringResources.get("share.chooserTitle")) }, leadingIcon = { Icon(ShareIcon, null) }, onClick = {
        expanded.value = false
        actions.share(ctx, dto)
    })
    // Label and icon follow isSaved as passed in. They change only when the caller passes a new
    // value after the toggle.
    DropdownMenuItem(
        text = { Text(StringResources.get(if (isSaved) "edit.autosave.saved" else "common.save")) },
        leadingIcon = { Icon(if (isSaved) BookmarkFilledIcon else BookmarkIcon, null) },
        onClick = {
            expanded.value = false
            scope.launch { actions.toggleSaved(dto) }
        },
    )
}

/**
 * Chip styles used by JobBadgesContent: SUCCESS for the backend badge and featured, WARNING for
 * urgent, NEUTRAL for the flag and the schedule.
 */
enum class JobStatusStyle { SUCCESS, WARNING, NEUTRAL }

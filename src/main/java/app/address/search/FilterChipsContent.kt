/*
 * Builds composable lambdas for a dismissible tip card and for a wrapping set of category filter
 * chips. Neither renders on its own: each returns content for the caller to place inside an
 * animated visibility scope or a flow row scope. All state comes from outside. The tip reads and
 * writes a Boolean preference key and a visibility flag, while the chips report taps through
 * onSelect and flip a shared expanded flag. The caller decides which categories are passed in,
 * whether the full list or a trimmed one.
 */
package app.address.search

import android.content.SharedPreferences
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.localized
import app.theme.AppColors.ChipBackground
import app.theme.AppColors.ChipBorder
import app.theme.AppColors.LinkText
import app.theme.AppColors.Primary
import app.theme.AppColors.PrimaryTint
import app.theme.AppColors.SeeAllBackground
import app.theme.AppColors.SeeAllOutline
import app.theme.AppColors.TextSecondary

// Tip card with a "got it" button that stores the dismissal in preferences
fun tipCardContent(
    title: String,
    message: String,
    preferences: SharedPreferences,
    key: String,
    visible: MutableState<Boolean>
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier
            .widthIn(max = 280.dp)
            .shadow(16.dp, RoundedCornerShape(14.dp))
            .clip(RoundedCornerShape(14.dp))
            .background(Primary)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Title and message are shown as given, with the message slightly faded; the only limit on
        // their size is the 280 dp width cap.
        Text(text = title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        Text(text = message, color = Color.White.copy(alpha = 0.92f), fontSize = 12.sp)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.22f))
                    .clickable {
                        // The dismissal is stored before the card hides, so a later read of the
                        // same key returns true; apply writes to disk asynchronously.
                        preferences.edit().putBoolean(key, true).apply()
                        // Clears the shared flag that the caller uses to decide whether the card
                        // is visible.
                        visible.value = false
                    }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            ) {
                Text(
                    text = "common.gotIt".localized(),
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            }
        }
    }
}

// Category chips followed by a chip that toggles between showing all and fewer categories
@OptIn(ExperimentalLayoutApi::class)
fun filterChipsContent(
    categories: List<HomeCategorySpec>,
    selectedId: String,
    onSelect: (HomeCategorySpec) -> Unit,
    expanded: MutableState<Boolean>,
    allCategories: List<HomeCategorySpec>
): @Composable FlowRowScope.() -> Unit = {
    categories.forEach { category ->
        val selected = selectedId == category.id
        // A chip is selected only when its id exactly equals selectedId, so an id that matches no
        // category leaves every chip unselected. Tapping a chip, even the selected one, just calls
        // onSelect.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(if (selected) PrimaryTint else ChipBackground)
                .border(1.dp, if (selected) Primary.copy(alpha = 0.35f) else ChipBorder, CircleShape)
                .clickable { onSelect(category) }
                .heightIn(min = 36.dp)
                .padding(horizontal = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            // Labels are localization keys, resolved here and cut to a single ellipsized line.
            Text(
                text = category.labelKey.localized(),
                color = if (selected) Primary else TextSecondary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(SeeAllBackground)
            .drawBehind {
                // The outline is drawn by hand. A corner radius of half the height makes a pill
                // shape, so a 36 dp tall chip gets 18 dp corners, which matches the circle clip.
                // The 1 dp width is converted to pixels for the stroke.
                drawRoundRect(
                    color = SeeAllOutline,
                    cornerRadius = CornerRadius(size.height / 2),
                    style = Stroke(width = 1.dp.toPx())
                )
            }
            .clickable { expanded.value = !expanded.value }
            .heightIn(min = 36.dp)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label follows the shared flag, so it switches on each tap together with whatever the
        // caller shows for that flag.
        val text = if (expanded.value) {
            "v3.filters.seeLess".localized()
        } else {
            // The count comes from allCategories, not from the categories shown, so with 12 in
            // total and 6 visible the format receives 12.
            String.format("v3.filters.seeAllPlus".localized(), allCategories.size)
        }
        Text(
            text = text,
            color = LinkText,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 1
        )
    }
}

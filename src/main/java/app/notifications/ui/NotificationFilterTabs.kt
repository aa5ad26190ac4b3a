/*
 * Draws a rounded track of equal-width filter tabs, with an animated pill behind the selected tab
 * and an optional count badge on each tab. The pill's position comes from selectedIndex, while
 * label and badge colours come from comparing each tab with selectedFilter, so the caller must
 * keep both pointing at the same tab. Tapping a tab only writes that tab into selectedFilter;
 * recomputing selectedIndex is left to the caller.
 */
package app.notifications.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.appClickable
import app.theme.AccentColor
import app.theme.SelectedTabBrush
import app.theme.TabTrackColor
import app.theme.TextSecondaryColor

/**
 * Row of notification filter tabs of equal width.
 * A highlight pill slides under the selected tab; tabs with a count show a badge.
 */
@Composable
internal fun NotificationFilterTabs(
    tabs: List<Triple<NotificationTab, String, Int>>,
    selectedIndex: Int,
    selectedFilter: MutableState<NotificationTab>
) {
    // BoxWithConstraints exposes maxWidth, which the pill needs to size itself to exactly one tab.
    BoxWithConstraints(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Width left inside the 4.dp track padding, split evenly between the tabs
        val tabWidth = (maxWidth - 8.dp) / tabs.size
        // The pill animates toward selectedIndex * tabWidth; a damping ratio below 1 lets it
        // overshoot slightly before settling. For example, with maxWidth 368.dp and four tabs,
        // tabWidth is (368 - 8) / 4 = 90.dp, so selecting index 2 moves the pill to 180.dp.
        val pillOffset by animateDpAsState(
            targetValue = selectedIndex * tabWidth,
            animationSpec = spring(dampingRatio = 0.82f, stiffness = 420f),
            label = "notifPill"
        )

        // The clip and background come before the padding, so the 4.dp inset is painted in the
        // track colour. The pill offset and the tab row are both measured from inside that inset.
        Box(
            Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(TabTrackColor)
                .padding(4.dp)
        ) {
            // Sliding highlight behind the selected tab
            Box(
                Modifier
                    .offset(x = pillOffset)
                    .width(tabWidth)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(11.dp))
                    .background(SelectedTabBrush)
            )

            // This row is placed after the pill inside the Box, so it draws on top of it and
            // receives the taps.
            Row(Modifier.fillMaxSize()) {
                // Each Triple is destructured as tab, label and badge count.
                for ((tab, tabLabel, count) in tabs) {
                    val isSelected = selectedFilter.value == tab

                    // weight(1f) splits the inner width evenly among the tabs, matching the
                    // tabWidth used for the pill, so each label stays centred over its highlight.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clip(RoundedCornerShape(11.dp))
                            .appClickable(true, false, onClick = { selectedFilter.value = tab }),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            tabLabel,
                            color = if (isSelected) Color.White else TextSecondaryColor,
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.SemiBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        // A badge appears only for positive counts; a count of zero or less shows
                        // just the label.
                        if (count > 0) {
                            Spacer(Modifier.width(4.dp))
                            // A selected tab sits on the pill's brush, so its badge uses
                            // translucent white; an unselected tab gets a faint accent tint
                            // instead.
                            val badgeBackground = if (isSelected) Color.White.copy(alpha = 0.28f)
                                else AccentColor.copy(alpha = 0.14f)
                            Box(
                                Modifier
                                    .clip(CircleShape)
                                    .background(badgeBackground)
                                    .padding(horizontal = 5.dp, vertical = 1.dp)
                            ) {
                                Text(
                                    count.toString(),
                                    color = if (isSelected) Color.White else AccentColor,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

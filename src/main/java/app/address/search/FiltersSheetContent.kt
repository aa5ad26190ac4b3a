/*
 * Builds a full-screen filter sheet in three stacked parts: a fixed header, a scrolling list of
 * filter sections, and a fixed bottom bar with the results button. Every section reads and writes
 * the same filterState. The header's clear action and the bottom button therefore always see the
 * latest selection. showAdvancedFilters picks which sections and which button label appear, while
 * category and distance show in both layouts. The caller owns scrollState, filterState and
 * resultCount, and the sheet reports back only through onDismiss and onSeeResults.
 */
package app.address.search

import app.profile.ProfileCardsContent
import app.ui.actions.FilterSectionRenderer
import app.ui.components.titledRowDefault
import app.theme.AppColors
import app.util.StringResources
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.GridView
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * resultCount is only displayed here and never derived from filterState, so the caller must update
 * it as the selection changes for the button label to stay current.
 */
@Composable
fun FiltersSheetContent(
    scrollState: ScrollState,
    onDismiss: () -> Unit,
    filterState: MutableState<FilterSelection>,
    showAdvancedFilters: Boolean,
    isMetric: Boolean,
    onSeeResults: (FilterSelection) -> Unit,
    resultCount: Int,
) {
    // The header and bottom bar keep their natural height. The middle column's weight(1f) gives
    // the filter list all the remaining height, and that list scrolls within it.
    Column(Modifier.fillMaxSize().background(AppColors.background)) {
        // Header: close button, centered title and clear action
        Box(Modifier.fillMaxWidth().statusBarsPadding()) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A 36dp box with an 18dp corner radius (half its size) becomes a circle. The
                // border uses the same shape so it follows the clip exactly.
                Box(
                    Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(AppColors.surface)
                        .border(1.dp, AppColors.border, RoundedCornerShape(18.dp))
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Outlined.Close,
                        StringResources.get("common.close"),
                        Modifier.size(16.dp),
                        tint = AppColors.textPrimary,
                    )
                }
                // weight(1f) makes the title fill the span between the close button and the
                // right-hand slot. The title is centered within that span, which matches the
                // screen center only when both side slots are equally wide.
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(
                        StringResources.get("filters.title"),
                        color = AppColors.textPrimary,
                        fontWeight = FontWeight.Bold,
                        fontSize = 17.sp,
                    )
                }
                // Clear replaces the whole selection with FilterSelection.DEFAULT, which
                // recomposes every section reading filterState. It appears only while
                // activeFilterCount is above zero.
                if (filterState.value.activeFilterCount > 0) {
                    Text(
                        StringResources.get("common.clear"),
                        Modifier.clickable { filterState.value = FilterSelection.DEFAULT },
                        color = AppColors.accent,
                        fontWeight = FontWeight.Bold,
                        fontSize = 14.sp,
                    )
                } else {
                    // This 36dp spacer matches the close button's width so the title stays
                    // centered while Clear is hidden.
                    Spacer(Modifier.size(36.dp))
                }
            }
        }
        // Scrollable filter sections
        Column(
            Modifier.weight(1f).verticalScroll(scrollState).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // With spacedBy(12.dp), this 2dp spacer puts 14dp above the first card.
            Spacer(Modifier.height(2.dp))
            // Each section passes a title, an icon and a content lambda to titledRowDefault. The
            // integer given to FilterSectionRenderer selects which section it draws, and every
            // call shares the same filterState.
            titledRowDefault(StringResources.get("filters.category"), Icons.Outlined.GridView, { FilterSectionRenderer(filterState, 0) })
            // The advanced layout shows indices 1 and 2, and the basic layout shows index 3 in the
            // same position, so later sections keep their order in both layouts.
            if (showAdvancedFilters) {
                titledRowDefault(StringResources.get("filters.minRating"), Icons.Outlined.Star, { FilterSectionRenderer(filterState, 1) })
                titledRowDefault(StringResources.get("filters.payRange"), Icons.Outlined.Payments, { FilterSectionRenderer(filterState, 2) })
            } else {
                titledRowDefault(StringResources.get("v3.filters.payHour"), Icons.Outlined.Payments, { FilterSectionRenderer(filterState, 3) })
            }
            // Distance appears in both layouts. Its card (in miles) takes isMetric and, while that is
            // false, adds the set-your-city hint under the options.
            titledRowDefault(StringResources.get("filters.distance"), Icons.Outlined.Place, { Column { ProfileCardsContent(isMetric, 1, filterState)(this) } })
            // The advanced layout ends with index 4, while the basic one ends with indices 5 and
            // 6. Each layout therefore shows five sections in total.
            if (showAdvancedFilters) {
                titledRowDefault(StringResources.get("filters.when"), Icons.Outlined.CalendarMonth, { FilterSectionRenderer(filterState, 4) })
            } else {
                titledRowDefault(StringResources.get("v3.filters.posted"), Icons.Outlined.Schedule, { FilterSectionRenderer(filterState, 5) })
                titledRowDefault(StringResources.get("v3.filters.prefs"), Icons.Outlined.Tune, { FilterSectionRenderer(filterState, 6) })
            }
            // This trailing spacer leaves room after the last card so it does not sit flush
            // against the bottom bar when the list is scrolled to the end.
            Spacer(Modifier.height(12.dp))
        }
        // Bottom bar with the results button
        Column(Modifier.fillMaxWidth().background(AppColors.surface)) {
            // A 0.5dp line in the border color separates the scrolling list from the bar.
            Box(Modifier.fillMaxWidth().height(0.5.dp).background(AppColors.border))
            // navigationBarsPadding comes after the fixed paddings, so the 14dp bottom gap is
            // added on top of the system navigation bar inset.
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(top = 12.dp, bottom = 14.dp)
                    .navigationBarsPadding(),
            ) {
                // The shadow comes before clip in the chain, so it is drawn around the rounded
                // 16dp shape instead of being cut off by it.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .shadow(
                            10.dp,
                            RoundedCornerShape(16.dp),
                            ambientColor = AppColors.accent.copy(alpha = 0.25f),
                            spotColor = AppColors.accent.copy(alpha = 0.45f),
                        )
                        .clip(RoundedCornerShape(16.dp))
                        .background(AppColors.accent)
                        .clickable {
                            // The selection is handed to onSeeResults before onDismiss runs, so
                            // the caller receives it before the sheet is closed.
                            onSeeResults(filterState.value)
                            onDismiss()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    // The string key depends on the layout, but both patterns are filled with the
                    // same single integer by String.format. For example, a resultCount of 12 fills
                    // the placeholder with 12.
                    Text(
                        String.format(StringResources.get(if (showAdvancedFilters) "v3.filters.seeResults" else "v3.filters.seeJobs"), resultCount),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                    )
                }
            }
        }
    }
}

/*
 * Draws the category filter pills for a screen whose chosen category lives in one shared state:
 * null means all categories, and any other value is the id of a HomeCategorySpec. Each chip reads
 * that state to decide whether it is selected and writes it on tap, so choosing one pill deselects
 * the previous one on the next recomposition.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.search.HomeCategorySpec
import app.i18n.localized
import app.theme.AppColors

/** The chip for every category: selected while [state] holds no category id; a tap clears it. */
@Composable
fun AllCategoriesChip(state: MutableState<Any?>) {
    // The pill is selected whenever the state is null, and a tap sets it back to null.
    CategoryPill("v3.filters.all".localized(), state.value == null) { state.value = null }
}

/** The chip of [category]: selected while [state] holds its id; a tap selects it. */
@Composable
fun CategoryChip(category: HomeCategorySpec, state: MutableState<Any?>) {
    // The comparison is by equality with category.id, so storing another chip's id deselects this
    // one.
    CategoryPill(category.labelKey.localized(), state.value == category.id) { state.value = category.id }
}

// Drawn as the home category chips are (filterChipsContent).
@Composable
private fun CategoryPill(label: String, selected: Boolean, onClick: () -> Unit) {
    // Clipping comes before the background and border so both follow the circle; a selected pill
    // gets the tint and a 35% alpha primary border, and every pill is at least 36 dp high.
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .clip(CircleShape)
            .background(if (selected) AppColors.PrimaryTint else AppColors.ChipBackground)
            .border(1.dp, if (selected) AppColors.Primary.copy(alpha = 0.35f) else AppColors.ChipBorder, CircleShape)
            .clickable(onClick = onClick)
            .heightIn(min = 36.dp)
            .padding(horizontal = 14.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A single line, so long labels don't make a pill taller.
        Text(label, color = if (selected) AppColors.Primary else AppColors.TextSecondary, fontSize = 13.sp, fontWeight = FontWeight.Medium, maxLines = 1)
    }
}

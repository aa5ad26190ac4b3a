package app.onboarding

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.components.CategoryCard
import app.data.Category
import app.data.categories

fun LazyGridScope.categoryItems(
    onItemClick: (Category) -> Unit,
    onItemAction: (Category) -> Unit
) {
    // Keys by id keep each card's state tied to its category when the list changes.
    items(categories, key = { it.id }) { category ->
        CategoryCard(category, onItemClick, onItemAction)
    }
}

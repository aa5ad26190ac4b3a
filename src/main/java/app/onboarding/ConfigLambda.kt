/*
 * Adds one grid item per entry from getCategories, keyed by its id, each rendered as a
 * CategoryCard that receives both click callbacks.
 */
package app.onboarding

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import app.components.CategoryCard
import app.address.search.HomeCategorySpec as Category
import app.address.search.getCategories

fun LazyGridScope.categoryItems(
    onItemClick: (Category) -> Unit,
    onItemAction: (Category) -> Unit
) {
    items(getCategories(), key = { it.id }) { category ->
        CategoryCard(category, onItemClick, onItemAction)
    }
}

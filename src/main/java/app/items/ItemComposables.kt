/*
 * Renders an item's edit and delete icon buttons side by side. Edit is tinted in the primary text
 * colour and delete in the error colour. Each button passes its tap straight to the caller's
 * callback.
 */
@file:JvmName("ItemComposables")

package app.items

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import app.model.ItemModel
import app.theme.AppColors

/** An item's edit and delete buttons. */
@Composable
fun ItemActions(item: ItemModel, onEdit: () -> Unit, onDelete: () -> Unit) {
    Row {
        IconButton(onClick = onEdit) { Icon(Icons.Outlined.Edit, contentDescription = null, tint = AppColors.textPrimary) }
        IconButton(onClick = onDelete) { Icon(Icons.Outlined.Delete, contentDescription = null, tint = AppColors.error) }
    }
}

/*
 * Each function returns one fixed Material filled icon, so dialog code asks for an icon by its
 * role and changing a line here changes that icon wherever it's used.
 */
package app.job

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material.icons.filled.Warning
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the job dialogs (JobDialogContent, ContactDialogContent). */
internal fun editIcon(): ImageVector = Icons.Filled.Edit
internal fun cancelIcon(): ImageVector = Icons.Filled.Close
internal fun reportIcon(): ImageVector = Icons.Filled.Flag
internal fun warningIcon(): ImageVector = Icons.Filled.Warning
internal fun phoneIcon(): ImageVector = Icons.Filled.Phone
/**
 * Auto-mirrored, so the chat bubble flips in right-to-left layouts.
 */
internal fun whatsAppIcon(): ImageVector = Icons.AutoMirrored.Filled.Chat

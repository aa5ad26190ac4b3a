/*
 * Draws the body of a contact dialog: an avatar and a name, then a loading spinner, a "none" text
 * or the phone number with call, WhatsApp and copy buttons. The phone is reduced to digits and '+'
 * before it goes to the call and WhatsApp actions. The copy action gets the phone as displayed.
 * Every button and the close text end up at the same onAction callback, through ContactAction or
 * directly.
 */
package app.job

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.job.JobDetailScreen as ComposeHelpers
import app.theme.AppColors
import app.ui.components.Avatar
import app.icons.DocumentIcons
import app.util.StringResources

internal class ContactDialogContent(
    private val title: String,
    private val showPlaceholder: Boolean,
    private val phone: String?,
    private val onAction: () -> Unit,
    private val context: Context,
) {

    @Composable
    operator fun invoke() {
        // Each chain starts from this bare Modifier, so the column, spinner and close text share
        // no sizing or padding.
        val contentModifier = Modifier
        // The clip comes before the background so the rectangular surface fill is cut to the 24dp
        // rounded corners.
        Column(
            modifier = contentModifier
                .clip(RoundedCornerShape(24.dp))
                .background(AppColors.surface, RectangleShape)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Avatar(null, title, 64.dp)
            Text(
                text = title,
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // While showPlaceholder is true the phone is ignored and no action buttons appear, but
            // the close text below still shows.
            if (showPlaceholder) {
                CircularProgressIndicator(
                    modifier = contentModifier.size(24.dp),
                    color = AppColors.primary,
                )
            } else {
                val resolvedPhone = phone
                // Null, empty and whitespace-only numbers all count as absent; the localized
                // "common.no" text is shown and there are no action buttons.
                if (resolvedPhone == null || resolvedPhone.isBlank()) {
                    Text(
                        text = StringResources.localized("common.no"),
                        color = AppColors.textSecondary,
                        fontSize = 15.sp,
                    )
                } else {
                    Text(
                        text = resolvedPhone,
                        color = AppColors.textSecondary,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    // Keep only what a dialer or WhatsApp link accepts
                    val digitsOnly = StringBuilder().apply {
                        // For example "+55 (11) 98765-4321" becomes "+5511987654321". A '+' is
                        // kept wherever it appears, and this runs again on every recomposition.
                        for (i in resolvedPhone.indices) {
                            val character = resolvedPhone[i]
                            if (character.isDigit() || character == '+') append(character)
                        }
                    }.toString()
                    // Each button builds ContactAction with a different argument order, so the
                    // order picks the constructor. Only the copy button gets resolvedPhone instead
                    // of digitsOnly.
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        ComposeHelpers.IconLabelButton(
                            phoneIcon(),
                            StringResources.localized("v3.empJobDetail.phone"),
                            AppColors.primary,
                            onClick = {
                                ContactAction(onAction, context, digitsOnly).invoke()
                            },
                        )
                        ComposeHelpers.IconLabelButton(
                            whatsAppIcon(),
                            "WhatsApp",
                            AppColors.whatsApp,
                            onClick = {
                                ContactAction(digitsOnly, onAction, context).invoke()
                            },
                        )
                        ComposeHelpers.IconLabelButton(
                            DocumentIcons.copy(),
                            StringResources.localized("common.copy"),
                            AppColors.textPrimary,
                            onClick = {
                                ContactAction(context, resolvedPhone, onAction).invoke()
                            },
                        )
                    }
                }
            }
            Text(
                text = StringResources.localized("common.close"),
                modifier = contentModifier
                    .clickable {
                        // Close calls the same onAction that every ContactAction receives, so the
                        // dialog's owner handles closing and the contact actions through one
                        // callback.
                        onAction()
                    }
                    .padding(8.dp),
                color = AppColors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/*
 * Builds the share-boost dialog. ShareBoostPreviewCard chooses a gradient, an icon and localized
 * texts from the mode, then passes them with the callbacks to ShareBoostContent inside a Dialog,
 * which lays out three ShareActionButton rows. @file:JvmName makes the file's top-level members
 * compile into a JVM class named ShareBoostComponents.
 */
@file:JvmName("ShareBoostComponents")

package app.address.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import i18n.localizedString
import app.theme.AppColors as Palette

/**
 * Internal rather than private because ShareBoostContent uses it for the WhatsApp button.
 */
internal val whatsAppGreen = Color(0xFF25D366)
/**
 * Private, and used only as the first stop of the job-mode gradient.
 */
private val primaryColor = Color(0xFF0A7A3B)

/**
 * Draws a full-width 42dp row, clickable as a whole, that shows the icon, a 7dp gap and bold text,
 * centered together.
 */
@Composable
@JvmName("ShareActionButton")
internal fun ShareActionButton(
    text: String,
    containerColor: Color,
    contentColor: Color,
    icon: @Composable () -> Unit,
    onClick: () -> Unit,
    border: Color? = null,
) {
    val buttonShape = RoundedCornerShape(12.dp)
    val buttonModifier = Modifier
        .fillMaxWidth()
        .height(42.dp)
    // 테두리 색이 주어졌을 때만 테두리를 그린다
    val borderModifier = if (border != null) {
        Modifier.border(
            width = 1.5.dp,
            color = border,
            shape = buttonShape,
        )
    } else Modifier

    // Clip comes first, so the optional border, the fill and the click ripple all stay inside the
    // 12dp rounded shape.
    Row(
        modifier = buttonModifier
            .clip(buttonShape)
            .then(borderModifier)
            .background(containerColor)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Spacer(modifier = Modifier.width(7.dp))

        Text(
            text = text,
            color = contentColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
fun ShareBoostPreviewCard(
    mode: PreviewMode?,
    previewText: String,
    onWhatsApp: () -> Unit,
    onShare: () -> Unit,
    onCopy: () -> Unit,
    onClose: () -> Unit,
) {
    // Every mode check compares with PreviewMode.Helper, so a null mode or any other value gets
    // the job variant: the job gradient, the Work icon and the .job text keys.
    val backgroundGradient = if (mode == PreviewMode.Helper) {
        Brush.linearGradient(listOf(
            Palette.HelperGradientStart,
            Palette.Accent,
        ))
    } else {
        Brush.linearGradient(listOf(
            primaryColor,
            Palette.JobGradientEnd,
        ))
    }

    val icon = if (mode == PreviewMode.Helper) Icons.Filled.Person else Icons.Filled.Work
    // Each key ends in .helper or .job, and all three are resolved through localizedString just
    // below.
    val titleKey = if (mode == PreviewMode.Helper) "shareBoost.title.helper" else "shareBoost.title.job"
    val subKey = if (mode == PreviewMode.Helper) "shareBoost.sub.helper" else "shareBoost.sub.job"
    val hintKey = if (mode == PreviewMode.Helper) "shareBoost.hint.helper" else "shareBoost.hint.job"
    val title = localizedString(titleKey)
    val subtitle = localizedString(subKey)
    val hint = localizedString(hintKey)

    // The dialog stays up while this card is composed. A back press, an outside tap
    // (DialogProperties defaults) and the close button all call onClose, and the caller must stop
    // composing the card to hide it.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(),
        content = {
            ShareBoostContent(
                onClose = onClose,
                background = backgroundGradient,
                title = title,
                subtitle = subtitle,
                previewText = previewText,
                onWhatsApp = onWhatsApp,
                onShare = onShare,
                onCopy = onCopy,
                icon = icon,
                hint = hint,
            )
        },
    )
}

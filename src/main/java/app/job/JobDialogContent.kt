/*
 * Holds ready-made composable slots for the job detail dialogs and action rows, each a stateless
 * @Composable () -> Unit stored once on a singleton so callers can pass the same instance instead
 * of writing an inline lambda. Text slots look up their string through localizedString every time
 * they are composed, so no text is cached here. Icon slots draw a fixed-size icon whose tint
 * matches the text label declared just before it. The only values the slots share are the theme
 * colours.
 */
package app.job

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.i18n.localizedString
import app.theme.AppColors.Danger
import app.theme.AppColors.TextPrimary
import app.theme.AppColors.TextSecondary
import app.theme.AppColors.Warning
import app.theme.AppColors.WarningBackground

// Shared composable slots used by the job detail dialogs and action rows.
internal object JobDialogContent {

    /**
     * Title slots use bold TextPrimary text, while the message slots use TextSecondary at 14sp, so
     * a dialog's title stands out from its body.
     */
    val deselectTitle: @Composable () -> Unit = {
        Text(
            text = localizedString("v3.empJobDetail.deselectConfirmTitle"),
            color = TextPrimary,
            fontWeight = FontWeight.Bold
        )
    }

    val deselectMessage: @Composable () -> Unit = {
        Text(
            text = localizedString("v3.empJobDetail.deselectConfirmMsg"),
            color = TextSecondary,
            fontSize = 14.sp
        )
    }

    val noShowReportTitle: @Composable () -> Unit = {
        Text(
            text = localizedString("job.noShow.report"),
            color = TextPrimary,
            fontWeight = FontWeight.Bold
        )
    }

    val noShowConfirmBody: @Composable () -> Unit = {
        Text(
            text = localizedString("job.noShow.confirmBody"),
            color = TextSecondary,
            fontSize = 14.sp
        )
    }

    val editJob: @Composable () -> Unit = {
        Text(text = localizedString("v3.empJobDetail.editJob"), color = TextPrimary)
    }

    /**
     * Draws editIcon() at 18dp in TextPrimary, the same colour as editJob; the null
     * contentDescription marks it as decorative, so accessibility services skip it and read only
     * the label.
     */
    val firstSection: @Composable () -> Unit = {
        Icon(
            imageVector = editIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = TextPrimary
        )
    }

    val cancelJob: @Composable () -> Unit = {
        Text(text = localizedString("v3.empJobDetail.cancelJob"), color = Danger)
    }

    /**
     * Draws cancelIcon() in Danger, the same tint as cancelJob above, at the same 18dp size as the
     * other action icons.
     */
    val contactSection: @Composable () -> Unit = {
        Icon(
            imageVector = cancelIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Danger
        )
    }

    /**
     * No colour is given, so Text falls back to the surrounding LocalContentColor, which lets the
     * enclosing dialog decide the tint.
     */
    val contactProfileTitle: @Composable () -> Unit = {
        Text(text = localizedString("v3.contact.profileTitle"))
    }

    val contactProfileMessage: @Composable () -> Unit = {
        Text(text = localizedString("v3.contact.profileMsg"))
    }

    val photoApplyTitle: @Composable () -> Unit = {
        Text(text = localizedString("photoPrompt.applyTitle"))
    }

    val photoApplyBody: @Composable () -> Unit = {
        Text(text = localizedString("photoPrompt.applyBody"))
    }

    val reportJob: @Composable () -> Unit = {
        Text(text = localizedString("job.reportJob"), color = Danger)
    }

    /**
     * Draws reportIcon() in Danger, matching reportJob.
     */
    val secondSection: @Composable () -> Unit = {
        Icon(
            imageVector = reportIcon(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = Danger
        )
    }

    // Description of the negotiable pay option followed by a highlighted warning row.
    val payNegotiableSection: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The description and the warning text below both use 12.5sp with a 17sp line height,
            // so the two blocks read as one typographic unit.
            Text(
                text = localizedString("post.payOptNegotiableDesc"),
                color = TextSecondary,
                fontSize = 12.5.sp,
                lineHeight = 17.sp
            )
            // background comes before padding, so the 10dp inset falls inside the rounded
            // WarningBackground fill; reversing the order would leave the padding outside the
            // coloured area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(WarningBackground, RoundedCornerShape(11.dp))
                    .padding(10.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // At 15dp this icon is smaller than the 18dp action icons so it sits level with
                // the 12.5sp text; its description is null because the warning text beside it
                // carries the meaning.
                Icon(
                    imageVector = warningIcon(),
                    contentDescription = null,
                    modifier = Modifier.size(15.dp),
                    tint = Warning
                )
                Text(
                    text = localizedString("post.payNegotiableWarn"),
                    color = Warning,
                    fontSize = 12.5.sp,
                    lineHeight = 17.sp
                )
            }
        }
    }
}

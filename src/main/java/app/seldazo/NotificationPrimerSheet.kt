/*
 * Builds the body of a bottom sheet as a ColumnScope content lambda. The body is one centered
 * column holding an illustration, an eyebrow chip, a title, a subtitle, three icon bullets, an
 * activate button and a "later" text button. Title and subtitle are chosen with the same
 * precedence: isPost first, then isApply, then the helper or employer role. The bullets depend on
 * the role alone. The two callbacks go to the two buttons unchanged, so acting on the user's
 * choice is left to the caller.
 */
package app.seldazo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.employerFirstBulletIcon
import app.common.employerThirdBulletIcon
import app.common.helperThirdBulletIcon
import app.common.localizedString
import app.icons.helperFirstBulletIcon
import app.symbols.sharedSecondBulletIcon
import app.theme.AppColors.TextPrimary
import app.theme.AppColors.TextSecondary
import app.ui.components.BulletRow
import components.EyebrowChip as Eyebrow
import app.ui.components.PrimaryButton
import components.ResourceImage as PrimerIllustration

/**
 * Content of the notification primer bottom sheet. Title, subtitle and bullets depend on whether
 * the user is posting, applying, or browsing as a helper or an employer.
 */
internal fun notificationPrimerSheet(
    isPost: Boolean,
    isApply: Boolean,
    isHelper: Boolean,
    onActivate: () -> Unit,
    onDismiss: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(bottom = 30.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PrimerIllustration(2131165447, 118)
        Spacer(Modifier.height(8.dp))
        Eyebrow(localizedString("notifPrimer.eyebrow"))
        Spacer(Modifier.height(6.dp))
        // The first true flag wins. For example, isPost = true and isApply = true gives the post
        // title, and isHelper is ignored.
        val title = if (isPost) {
            localizedString("notifPrimer.postTitle")
        } else if (isApply) {
            localizedString("notifPrimer.applyTitle")
        } else {
            // The role flag only matters when both isPost and isApply are false.
            localizedString(if (isHelper) "notifPrimer.titleHelper" else "notifPrimer.titleEmployer")
        }
        Text(
            text = title,
            color = TextPrimary,
            fontSize = 22.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(7.dp))
        // These are the same conditions as the title, so the title and subtitle always come from
        // the same case, such as postTitle with postSubtitle.
        val subtitle = if (isPost) {
            localizedString("notifPrimer.postSubtitle")
        } else if (isApply) {
            localizedString("notifPrimer.applySubtitle")
        } else {
            localizedString(if (isHelper) "notifPrimer.subtitleHelper" else "notifPrimer.subtitleEmployer")
        }
        Text(
            text = subtitle,
            color = TextSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        Spacer(Modifier.height(18.dp))
        // Icon and label of each bullet
        val bulletRows = if (isHelper) {
            // The list is chosen by isHelper only, so a post or apply sheet still shows its role's
            // bullets. Both lists use sharedSecondBulletIcon in the middle row.
            listOf(
                helperFirstBulletIcon to localizedString("notifPrimer.helper1"),
                sharedSecondBulletIcon to localizedString("notifPrimer.helper2"),
                helperThirdBulletIcon to localizedString("notifPrimer.helper3"),
            )
        } else {
            listOf(
                employerFirstBulletIcon to localizedString("notifPrimer.employer1"),
                sharedSecondBulletIcon to localizedString("notifPrimer.employer2"),
                employerThirdBulletIcon to localizedString("notifPrimer.employer3"),
            )
        }
        // This inner column adds a 12dp inset and aligns to the start, so the bullet rows line up
        // on the left while the rest of the sheet stays centered. spacedBy puts 12dp between rows.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each Pair is split into its icon and label, and the rows are drawn in list order.
            for ((icon, label) in bulletRows) {
                BulletRow(icon = icon, label = label)
            }
        }
        Spacer(Modifier.height(20.dp))
        // onActivate is passed straight through, and nothing here closes the sheet when it is
        // tapped.
        PrimaryButton(
            text = localizedString("notifPrimer.activate"),
            onClick = onActivate,
        )
        Spacer(Modifier.height(4.dp))
        // This button is the only place the sheet calls onDismiss.
        TextButton(onClick = onDismiss) {
            Text(localizedString("notifPrimer.later"))
        }
    }
}

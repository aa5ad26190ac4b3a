/*
 * Draws the two steps of the referral intro. The first shows a title, a subtitle and a full-width
 * continue button that calls onNext. The second hands its share callback to showWhatsAppButton.
 * The steps share no state; the caller chooses which one is shown.
 */
@file:JvmName("ReferralComposables")

package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.tr
import app.theme.AppColors

/** The referral intro's first step: what inviting gives, then go on. */
@Composable
fun Step1Content(onNext: () -> Unit) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(tr("referral.title"), color = AppColors.TextPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text(tr("referral.subtitle"), color = AppColors.TextSecondary, fontSize = 14.sp)
        Button(onClick = onNext, modifier = Modifier.fillMaxWidth()) { Text(tr("common.continue")) }
    }
}

/** The referral intro's second step: invite on WhatsApp. */
@Composable
fun Step2Content(onShare: () -> Unit) {
    // All of this step's layout comes from showWhatsAppButton, and onShare is passed straight
    // through.
    showWhatsAppButton(onShare)
}

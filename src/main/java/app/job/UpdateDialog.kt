/*
 * Draws a blocking update prompt and a borderless text field. UpdateDialog stacks a translucent
 * full-screen Box under a centred rounded card. In the card, each heading picks its translation
 * key from hard, two version chips show the installed and the latest version, and a full-width
 * button calls openUpdate(context). Only the soft variant adds a tappable "later" row, which calls
 * UpdateChecker.snoozeUpdatePrompt. The hard variant replaces it with a lock icon and a note, so
 * its only action is updating. The function keeps no state, so whether the prompt goes away after
 * a tap depends entirely on its caller. FormTextField overlays a placeholder on a BasicTextField.
 */
package app.job

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowForward
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.EyebrowChip
import components.ResourceImage
import i18n.tr
import app.applications.UpdateChecker
import app.theme.AppColors.Accent
import app.theme.AppColors.Card as CardSurface
import app.theme.AppColors.TextPrimary
import app.theme.AppColors.TextSecondary
import update.openUpdate
import widgets.VersionChip

/**
 * Update prompt drawn over a dimmed full-screen backdrop.
 *
 * Soft vs hard is driven by [hard]; soft shows a "later" action, hard
 * shows a footer note instead.
 */
@Composable
fun UpdateDialog(
    context: Context,
    currentVersion: String,
    latestVersion: String,
    hard: Boolean,
) {
    // The backdrop colour is reduced to 45% opacity with copy(alpha), so the screen below stays
    // faintly visible. contentAlignment centres the card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0F172A).copy(alpha = 0.45f)),
        contentAlignment = Alignment.Center,
    ) {
        // Modifier order matters here. The first padding leaves a 20dp margin before clip and
        // background, so the card does not touch the screen edges. The last padding then insets
        // the content inside the coloured shape.
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(32.dp))
                .background(CardSurface)
                .padding(horizontal = 22.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ResourceImage(2131165450, 132)
            Spacer(Modifier.height(8.dp))

            EyebrowChip(
                if (hard) tr("update.eyebrow.hard") else tr("update.eyebrow.soft"),
            )
            Spacer(Modifier.height(6.dp))

            Text(
                text = if (hard) tr("update.hard.title") else tr("update.soft.title"),
                color = TextPrimary,
                fontSize = 23.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(7.dp))

            Text(
                text = if (hard) tr("update.hard.subtitle") else tr("update.soft.subtitle"),
                modifier = Modifier.padding(horizontal = 8.dp),
                color = TextSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
            Spacer(Modifier.height(16.dp))

            // Installed version -> available version
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The translated string is used as a format pattern, so it needs one specifier for
                // the version. For example, "v%s" with "1.2.0" gives "v1.2.0". A pattern without a
                // specifier silently drops the version, and one with two specifiers throws
                // MissingFormatArgumentException.
                VersionChip(tr("update.youHave").format(currentVersion), false)
                // A null content description marks the arrow as decorative, so accessibility
                // services skip it.
                Icon(
                    Icons.AutoMirrored.Rounded.ArrowForward,
                    null,
                    Modifier.size(15.dp),
                    tint = Color(0xFFB6BEC9),
                )
                // Same pattern rule as the installed chip; only the Boolean passed to VersionChip
                // differs.
                VersionChip(tr("update.available").format(latestVersion), true)
            }
            Spacer(Modifier.height(18.dp))

            // clip comes before background and clickable, so both the fill and the touch ripple
            // follow the 16dp corners. The whole 52dp-high box is the tap target, not just the
            // label.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Accent)
                    .clickable { openUpdate(context) },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = tr("update.now"),
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
            }

            // Soft prompts add a way out; hard prompts get a footer instead, so the update button
            // is their only action.
            if (!hard) {
                Spacer(Modifier.height(4.dp))
                // The tap only calls snoozeUpdatePrompt; nothing in this function changes what is
                // drawn afterwards.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .clickable { UpdateChecker.snoozeUpdatePrompt(context) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = tr("update.later"),
                        color = TextSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            } else {
                Spacer(Modifier.height(12.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The lock icon and the footer text share one grey, so the note reads as a
                    // single muted unit.
                    Icon(
                        Icons.Rounded.Lock,
                        null,
                        Modifier.size(13.dp),
                        tint = Color(0xFF8A94A3),
                    )
                    Text(
                        text = tr("update.hard.footer"),
                        color = Color(0xFF8A94A3),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }
}

/**
 * Borderless text input; single-line unless [multiline] is set.
 */
@Composable
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    multiline: Boolean,
) {
    // singleLine is the negation of multiline, so the default call with false yields a one-line
    // field.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        textStyle = TextStyle(color = TextPrimary, fontSize = 15.sp),
        singleLine = !multiline,
        cursorBrush = SolidColor(Accent),
        decorationBox = { innerTextField ->
            Box {
                // The placeholder appears only while value is exactly empty; a single space hides
                // it. It is drawn before innerTextField, so the typed text sits on top of it.
                if (value.isEmpty()) {
                    Text(text = placeholder, color = TextSecondary, fontSize = 15.sp)
                }
                // BasicTextField's decorationBox must call innerTextField exactly once, or the
                // editable text is not shown.
                innerTextField()
            }
        },
    )
}

/*
 * Draws the account-deletion sheet inside a caller's ColumnScope: a titled header, a permanence
 * notice, four bulleted warnings, a typed-confirmation field, and confirm and cancel buttons. The
 * sheet keeps no state of its own; its text field writes into the caller's typedText, and the
 * caller passes confirmEnabled back in. That one flag drives the field's border colour, the
 * confirm button's colours and whether the confirm button reacts to taps. firstAction runs on
 * confirm and secondAction on cancel, and the sheet itself never compares the typed text with
 * confirmInfo.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteForever
import app.theme.AppColors
import app.theme.AppFonts
import app.util.StringResources

// Bottom sheet content: description, warning list, typed confirmation and the two buttons
@Composable
fun ColumnScope.DeleteAccountSheet(
    typedText: MutableState<String>,
    confirmEnabled: Boolean,
    firstAction: () -> Unit,
    secondAction: () -> Unit,
    confirmInfo: String,
) {
    // The two padding calls add up, so the content has 22dp at the sides, 8dp at the top and 8 +
    // 22 = 30dp at the bottom. Children are spaced 18dp apart.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 22.dp, vertical = 8.dp)
            .padding(bottom = 22.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 44dp circle holds the 20dp icon centred, which leaves 12dp of accent background
            // around it on each side.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .clip(CircleShape)
                    .background(AppColors.accentBackground),
                contentAlignment = Alignment.Center,
            ) {
                // The icon has no content description, so it counts as decorative and the title
                // text beside it carries the meaning.
                Icon(
                    imageVector = Icons.Outlined.DeleteForever,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.accent,
                )
            }
            Text(
                StringResources.get("edit.deleteAccount"),
                color = AppColors.textPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.family,
            )
        }
        Text(
            StringResources.get("edit.delete.permanent"),
            color = AppColors.textSecondary,
            fontSize = 14.sp,
        )
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The four warning keys are fixed and appear in the listed order. Each one becomes its
            // own bulleted row.
            listOf(
                StringResources.get("edit.delete.item1"), StringResources.get("edit.delete.item2"),
                StringResources.get("edit.delete.item3"), StringResources.get("edit.delete.item4"),
            ).forEach { item ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The row aligns to the top, so the bullet stays beside the first line when a
                    // warning wraps.
                    Text("\u2022", color = AppColors.accent, fontWeight = FontWeight.Bold)
                    Text(item, color = AppColors.textPrimary, fontSize = 13.sp)
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The prompt joins its parts with single spaces: the prefix, confirmInfo, then the
            // suffix. For example, a confirmInfo of "DELETE" produces "<prefix> DELETE <suffix>".
            Text(
                StringResources.get("edit.delete.typeToConfirmPrefix") + " " + confirmInfo + " " +
                    StringResources.get("edit.delete.typeToConfirmSuffix"),
                color = AppColors.textSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The border switches to the accent colour at 60% alpha once confirmEnabled is true.
            // Otherwise it uses the plain border colour, which gives visual feedback that the
            // typed text was accepted.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.fieldBackground)
                    .border(
                        1.dp,
                        if (confirmEnabled) AppColors.accent.copy(alpha = 0.6f) else AppColors.border,
                        RoundedCornerShape(12.dp),
                    )
                    .padding(12.dp),
            ) {
                // Every keystroke is written straight into the caller's typedText. This is the
                // only value the sheet changes, and it is how the caller learns what was typed.
                BasicTextField(
                    value = typedText.value,
                    onValueChange = { typedText.value = it },
                    textStyle = TextStyle(
                        color = AppColors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    ),
                    cursorBrush = SolidColor(AppColors.accent),
                    decorationBox = { innerTextField ->
                        // the expected text is shown as placeholder while nothing is typed
                        if (typedText.value.isEmpty()) {
                            // The placeholder uses Text's default styling rather than the field's
                            // textStyle.
                            Text(confirmInfo)
                        }
                        innerTextField()
                    },
                )
            }
        }
        // The confirm button is only clickable while confirmEnabled is true, so firstAction cannot
        // fire before the caller enables it. Its background and label colour switch on the same
        // flag.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(if (confirmEnabled) AppColors.accent else AppColors.buttonDisabled)
                .clickable(enabled = confirmEnabled) { firstAction() },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                StringResources.get("edit.delete.confirmButton"),
                color = if (confirmEnabled) Color.White else AppColors.textDisabled,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // Cancel is always clickable, whatever the value of confirmEnabled. The padding comes
        // after clickable, so the 8dp vertical padding is inside the touch area.
        Text(
            StringResources.get("common.cancel"),
            modifier = Modifier
                .fillMaxWidth()
                .clickable { secondAction() }
                .padding(vertical = 8.dp),
            color = AppColors.textMuted,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}

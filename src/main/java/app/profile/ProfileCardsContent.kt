/*
 * Builds the ColumnScope content lambda for one of three profile cards, choosing the branch by the
 * integer kind and casting the untyped payload to what that branch needs. Kind 0 expects a
 * ProfileDto and draws verification rows, kind 1 expects a MutableState<FilterSelection> and binds
 * it to a distance picker, and every other kind draws the trust sheet, using the payload as the
 * button's click handler. The expanded flag changes which parts each branch shows. The caller must
 * pair each kind with the matching payload type, or the cast inside the branch throws
 * ClassCastException when the lambda runs.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.search.FilterSelection
import app.i18n.TranslationTable
import app.theme.AppColors.ButtonBg as ButtonBackground
import app.theme.AppColors.CardBackground
import app.theme.AppColors.Border as CardBorder
import app.theme.AppColors.InfoBackground as NoticeBackground
import app.theme.AppColors.TextPrimary
import app.theme.AppColors.TextSecondary
import app.ui.trust.TrustAccent
import app.ui.trust.TrustPoint
import app.ui.trust.TrustPointDivider
import app.ui.trust.selectableOptions
import app.ui.trust.trustModalButtonContent
import app.util.StringResources
import io.miletec.app.R
import io.miletec.app.data.dto.ProfileDto

/**
 * Content bodies for the profile's verification card (kind 0), the distance
 * filter card (kind 1) and the trust bottom sheet (any other kind).
 */
internal fun ProfileCardsContent(expanded: Boolean, kind: Int, payload: Any): @Composable ColumnScope.() -> Unit = {
    when (kind) {
        // ── Verificación ──
        0 -> {
            // Kind 0 requires a ProfileDto payload; any other type throws ClassCastException here.
            val dto = payload as ProfileDto
            Column(Modifier.padding(horizontal = 14.dp)) {
                // The photo row and its divider appear only in the collapsed card, so the expanded
                // card lists just email and phone.
                if (!expanded) {
                    // The third argument is true only when photoVerified equals the exact string
                    // "approved"; any other value, including a different case, passes false.
                    ProfileRow(
                        Icons.Outlined.PhotoCamera,
                        TranslationTable.translate("userprof.verifPhoto"),
                        dto.photoVerified == "approved"
                    )
                    RowDivider()
                }
                // Comparing with true yields false for false and, where the field is nullable,
                // also for null.
                ProfileRow(Icons.Outlined.Email, TranslationTable.translate("userprof.verifEmail"), dto.emailVerified == true)
                RowDivider()
                ProfileRow(Icons.Outlined.Phone, TranslationTable.translate("userprof.verifPhone"), dto.phoneVerified == true)
            }
        }
        // ── Distance filter ──
        1 -> {
            // Generic types are erased, so this cast checks only that the payload is a
            // MutableState; a wrong element type would fail later, at the copy call.
            val selected = payload as MutableState<FilterSelection>
            // The null key stands for no distance limit and carries the translated "any" label;
            // the other keys are mile limits as Doubles.
            val options = listOf<Pair<Double?, String>>(
                null to StringResources.text("v3.filters.distAny"),
                5.0 to "5 mi",
                10.0 to "10 mi",
                25.0 to "25 mi",
                50.0 to "50 mi",
            )
            // remember with no keys keeps the same lambda across recompositions. The lambda reads
            // selected.value when it runs, so it always copies the current selection. For example,
            // picking "25 mi" stores maxDistanceMi = 25.0 and keeps every other FilterSelection
            // field unchanged.
            val onSelect = remember {
                { mi: Double? -> selected.value = selected.value.copy(maxDistanceMi = mi) }
            }
            // The current maxDistanceMi is passed as the selected key, so a null value selects the
            // "any" option.
            selectableOptions(
                options,
                selected.value.maxDistanceMi,
                onSelect,
            )
            // The hint that a distance filter needs a city is shown only when the card is
            // collapsed.
            if (!expanded) {
                Spacer(Modifier.height(8.dp))
                Text(
                    StringResources.text("filters.distanceNeedsCity"),
                    color = TextSecondary,
                    fontSize = 12.sp,
                )
            }
        }
        // ── Trust sheet ──
        else -> {
            // The two padding calls stack, giving 8dp at the top and 8 + 28 = 36dp at the bottom,
            // with 18dp between the header, the points card, the notice and the button.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 22.dp, vertical = 8.dp)
                    .padding(bottom = 28.dp),
                verticalArrangement = Arrangement.spacedBy(18.dp),
            ) {
                Column(
                    Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The shield image is decorative, so it has no content description and screen
                    // readers skip it.
                    Image(
                        painter = painterResource(R.drawable.escudo),
                        contentDescription = null,
                        modifier = Modifier.size(64.dp),
                    )
                    Text(
                        StringResources.text("trust.modal.title"),
                        color = TextPrimary,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        StringResources.text("trust.modal.subtitle"),
                        color = TextSecondary,
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center,
                    )
                }
                // Checked points: e-mail, phone and identity
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(CardBackground)
                        .border(0.5.dp, CardBorder, RoundedCornerShape(16.dp))
                        .padding(vertical = 4.dp)
                ) {
                    // These three points are fixed labels and do not depend on any profile data.
                    TrustPoint(label = StringResources.text("trust.modal.email"), icon = Icons.Outlined.Email)
                    TrustPointDivider()
                    TrustPoint(label = StringResources.text("trust.modal.phone"), icon = Icons.Outlined.Phone)
                    TrustPointDivider()
                    TrustPoint(label = StringResources.text("trust.modal.id"), icon = Icons.Outlined.Badge)
                }
                // The disclaimer notice is shown only in the expanded sheet.
                if (expanded) {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(NoticeBackground)
                            .border(1.dp, TrustAccent.copy(alpha = 0.35f), RoundedCornerShape(16.dp))
                            .padding(horizontal = 14.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The info icon uses the same accent tint as the notice border, which
                        // draws that accent at 35% alpha.
                        Icon(
                            Icons.Outlined.Info,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = TrustAccent,
                        )
                        Text(
                            StringResources.text("trust.modal.disclaimer"),
                            color = TextPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 18.sp,
                        )
                    }
                }
                // Here the payload is cast to () -> Unit at composition time. Because of erasure,
                // any zero-argument function passes the cast, while a payload of any other type
                // throws.
                Button(
                    onClick = payload as () -> Unit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ButtonBackground, contentColor = Color.White),
                    content = trustModalButtonContent,
                )
            }
        }
    }
}

/*
 * Shows a confirmation sheet after a job application: a dimmed full-screen backdrop with a white
 * card that scales in and holds an illustration with a celebration effect, a title, a three-step
 * timeline, an optional photo nudge and two buttons. On first composition a LaunchedEffect sets
 * showCard to start the entry animation. If shouldPromptReview(context) returns true, it also sets
 * showContent, and the whole sheet is then replaced by a rating dialog whose dismissal closes the
 * screen. StepRow draws one timeline entry and ApplySkeleton draws the illustration above the
 * title. Each tappable action calls onClose first and then its own callback, if it has one.
 */
package app.job

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import effects.CelebrationEffect
import app.seldazo.ReviewPrompter.shouldPromptReview
import app.ui.haptics.rememberHaptics
import app.util.StringResources
import icons.Emoji
import icons.avatarIcon
import app.profile.checkIcon
import icons.personIcon
import icons.photoIcon
import icons.securityIcon
import icons.shareIcon
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import rating.showRatingDialog
import app.theme.AppColors
import app.theme.AppFonts

val defaultFlags = 0

/**
 * Brand colour used as the fill of the "see other jobs" button below; declared top-level, so it is
 * visible across the package.
 */
val cardColor = AppColors.brand

/**
 * Entry sheet for the post-application screen. Only userProfile affects layout: when it is null
 * the photo nudge is skipped. The navigation callbacks are always invoked right after onClose, so
 * the caller should expect the close and the navigation to arrive back to back.
 */
@Composable
fun ApplySuccess(
    job: JobDto?,
    ownerProfile: ProfileDto?,
    userProfile: ProfileDto?,
    onSeeOtherJobs: () -> Unit,
    onOpenApplications: () -> Unit,
    onEditProfile: () -> Unit,
    onClose: () -> Unit,
) {
    // Starts false so the first frame draws the card at scale 0.92 with a transparent backdrop;
    // flipping it to true animates both to their final values.
    val showCard = remember { mutableStateOf(false) }
    // Once true, the early return below stops the sheet from composing and only the rating dialog
    // is shown.
    val showContent = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val haptics = rememberHaptics()
    // Keyed on Unit, so it runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        showCard.value = true
        // When this returns false, showContent stays false and the normal sheet is shown.
        if (shouldPromptReview(context)) {
            showContent.value = true
        }
    }
    DisposableEffect(Unit) {
        onDispose { }
    }
    // The early return also skips the BackHandler and the backdrop, so while the dialog is up,
    // back presses and outside taps are not routed to onClose by this function.
    if (showContent.value) {
        // The dismissal lambda hides the dialog and then closes the screen; the string "apply" is
        // passed as the second argument to showRatingDialog.
        showRatingDialog({
            showContent.value = false
            onClose()
        }, "apply")
        return
    }
    // A damping ratio below 1 lets the scale spring slightly past 1f before settling, and
    // stiffness 1500 keeps the move from 0.92 to 1.0 short.
    val cardScale = animateFloatAsState(
        targetValue = if (showCard.value) 1f else 0.92f,
        animationSpec = spring(dampingRatio = 0.82f, stiffness = 1500f),
        label = "cardScale"
    )
    // Uses the default animation spec. This value only dims the backdrop: multiplied by 0.45, it
    // takes the black overlay from fully clear to 45% opacity, while the card itself only scales.
    val cardAlpha = animateFloatAsState(
        targetValue = if (showCard.value) 1f else 0f,
        label = "cardAlpha"
    )
    // Registered only while the sheet is composed, so back closes the screen instead of leaving it
    // behind.
    BackHandler { onClose() }
    // The backdrop click is enabled only once showCard is true, so it stays inert until the
    // LaunchedEffect has run.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = cardAlpha.value * 0.45f))
            .clickable(enabled = showCard.value) { onClose() }
    ) {
        // Scale is applied before clip and background, so the rounded white card grows as one
        // piece. The inner padding(24.dp) comes after verticalScroll, so it scrolls with the
        // content. The scroll keeps the buttons reachable when the card is taller than the screen.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = 24.dp)
                .scale(cardScale.value)
                .clip(RoundedCornerShape(32.dp))
                .background(Color.White)
                .clickable(enabled = false) { }
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Stacks the celebration effect on top of the illustration in one centred box; 260 is
            // passed straight to CelebrationEffect.
            Box(contentAlignment = Alignment.Center) {
                ApplySkeleton()
                CelebrationEffect(260)
            }
            Spacer(modifier = Modifier.height(18.dp))
            Text(
                text = StringResources.get("apply.success.title"), color = AppColors.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.heading, textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = StringResources.get("apply.success.subtitle"), color = AppColors.textSecondary, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.height(18.dp))
            // Half-dp rule separating the header from the steps list.
            Box(
                modifier = Modifier.fillMaxWidth().height(0.5.dp).background(AppColors.divider)
            )
            Spacer(modifier = Modifier.height(18.dp))
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = StringResources.get("apply.steps.title"), color = AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(12.dp))
                // Only the first step is marked done, so it draws a filled circle with a white
                // icon; the other two use the tinted pending style from StepRow.
                StepRow(
                    checkIcon(), AppColors.success, true, StringResources.get("apply.step1.title"), StringResources.get("apply.step1.desc"), false
                )
                StepRow(
                    securityIcon(), AppColors.primary, false, StringResources.get("apply.step2.title"), StringResources.get("apply.step2.desc"), false
                )
                // last = true drops the connector line and bottom padding under the final step.
                // Tapping the chat step closes the screen, then opens the chat (as the other buttons do).
                Box(modifier = Modifier.clickable { onClose(); onOpenApplications() }) {
                StepRow(
                    shareIcon(), AppColors.primary, false, StringResources.get("apply.step3.title"), StringResources.get("apply.step3.desc"), true
                )
                }
            }
            // Without a profile the photo nudge is not shown at all.
            if (userProfile != null) {
                // Copied to a local so the null check can smart-cast it for the isBlank() call; a
                // blank value such as "  " counts as no photo.
                val photoUrl = userProfile.photoUrl
                // Users without a profile photo are nudged to add one
                if (photoUrl == null || photoUrl.isBlank()) {
                    Spacer(modifier = Modifier.height(18.dp))
                    // Tapping anywhere in the nudge row closes the sheet and then opens profile
                    // editing.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp))
                            .background(AppColors.success.copy(alpha = 0.1f))
                            .clickable {
                                onClose()
                                onEditProfile()
                            }
                            .padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier.size(42.dp).clip(CircleShape).background(AppColors.success.copy(alpha = 0.16f)), contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = photoIcon(), contentDescription = null, modifier = Modifier.size(20.dp), tint = AppColors.success
                            )
                        }
                        Spacer(modifier = Modifier.width(12.dp))
                        // weight(1f) gives the two texts all remaining width, which keeps the star
                        // icon pinned to the row's end.
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            Text(
                                text = StringResources.get("apply.photoNudge.title"), color = AppColors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = StringResources.get("apply.photoNudge.sub"), color = AppColors.textSecondary, fontSize = 12.sp, lineHeight = 16.sp
                            )
                        }
                        Icon(
                            imageVector = Emoji.star(), contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.textSecondary
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(22.dp))
            // Primary action: a full-width, 56dp tall button in cardColor that closes the sheet
            // and then shows other jobs.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(RoundedCornerShape(18.dp))
                    .background(cardColor)
                    .clickable {
                        onClose()
                        onSeeOtherJobs()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = StringResources.get("apply.success.seeOtherJobs"), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
            }
            // heightIn(min = 44.dp) keeps the close target at least 44dp tall even though its text
            // is smaller.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .clickable { onClose() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = StringResources.get("common.close"), color = AppColors.primary, fontSize = 15.sp, fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Draws one timeline step: an icon circle with a vertical connector on the left and a title and
 * description on the right. Row height is set to IntrinsicSize.Min, so the Row takes the height of
 * its tallest child, usually the text column. That is what gives the connector's weight(1f) a
 * bounded height to fill.
 */
@Composable
@JvmName("StepRow")
fun StepRow(
    icon: ImageVector,
    color: Color,
    done: Boolean,
    title: String,
    desc: String,
    last: Boolean,
) {
    Row(
        modifier = Modifier.height(IntrinsicSize.Min)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A done step fills the circle with the full colour and tints the icon white; a
            // pending step uses a 10% tint of the colour with the icon in the full colour.
            Box(
                modifier = Modifier.size(30.dp).clip(CircleShape).background(if (done) color else color.copy(alpha = 0.1f)), contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = icon, contentDescription = null, modifier = Modifier.size(15.dp), tint = if (done) Color.White else color
                )
            }
            // weight(1f) stretches the 1.5dp connector over whatever height the circle leaves in
            // the row. Without the intrinsic height on the Row it would have no bounded height to
            // fill.
            if (!last) {
                Box(
                    modifier = Modifier.width(1.5.dp).weight(1f).background(AppColors.divider)
                )
            }
        }
        Spacer(modifier = Modifier.width(14.dp))
        // The 16dp bottom padding adds the gap between steps and also makes the row taller, so the
        // connector reaches down to the next step's circle.
        Column(
            modifier = Modifier.padding(bottom = if (last) 0.dp else 16.dp)
        ) {
            Text(
                text = title, color = AppColors.textPrimary, fontSize = 14.5.sp, fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = desc, color = AppColors.textSecondary, fontSize = 12.5.sp, lineHeight = 16.sp
            )
        }
    }
}

/**
 * Draws a fixed 240 by 150 dp illustration inside a centred Box. A tinted circle sits behind, then
 * a row of a mini profile card, three dots with an arrow, and an avatar with a badge. Last, a
 * check badge is drawn on top at the top centre. Because Box draws its children in declaration
 * order, each later element appears over the earlier ones.
 */
@Composable
fun ApplySkeleton() {
    Box(
        modifier = Modifier.size(240.dp, 150.dp), contentAlignment = Alignment.Center
    ) {
        // Declared first so it sits behind the row, and nudged 6dp down so it reads as a backdrop
        // for the lower part of the scene.
        Box(
            modifier = Modifier.size(132.dp).offset(y = 6.dp).clip(CircleShape).background(AppColors.illustrationBackground)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shadow is applied before clip, so the shadow is drawn outside the rounded corners
            // and is not cut off by them.
            Column(
                modifier = Modifier
                    .width(78.dp)
                    .shadow(6.dp, RoundedCornerShape(10.dp))
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .border(1.dp, Color.Black.copy(alpha = 0.06f), RoundedCornerShape(10.dp))
                    .padding(9.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // The header row of the mini card: a small person badge next to a grey bar
                // standing in for a name.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp), verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.size(14.dp).clip(CircleShape).background(AppColors.primary), contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = personIcon(), contentDescription = null, modifier = Modifier.size(8.dp), tint = Color.White
                        )
                    }
                    Box(
                        modifier = Modifier.width(34.dp).height(5.dp).clip(RoundedCornerShape(2.dp)).background(Color.Black.copy(alpha = 0.12f))
                    )
                }
                Box(
                    modifier = Modifier.width(52.dp).height(4.dp).clip(RoundedCornerShape(2.dp)).background(Color.Black.copy(alpha = 0.08f))
                )
                Box(
                    modifier = Modifier.width(40.dp).height(4.dp).clip(RoundedCornerShape(2.dp)).background(Color.Black.copy(alpha = 0.08f))
                )
                // Arrangement.End pushes the small check badge to the right edge of the mini card.
                Row(
                    modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End
                ) {
                    Box(
                        modifier = Modifier.size(12.dp).clip(CircleShape).background(AppColors.success), contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = checkIcon(), contentDescription = null, modifier = Modifier.size(8.dp), tint = Color.White
                        )
                    }
                }
            }
            Row(
                modifier = Modifier.padding(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(3.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                // Three 3dp dots followed by a play arrow form the link that points from the mini
                // card to the avatar.
                repeat(3) {
                    Box(
                        modifier = Modifier.size(3.dp).clip(CircleShape).background(AppColors.success)
                    )
                }
                Icon(
                    imageVector = Icons.Filled.PlayArrow, contentDescription = null, modifier = Modifier.size(10.dp), tint = AppColors.success
                )
            }
            Box(
                modifier = Modifier.size(54.dp), contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = avatarIcon(), contentDescription = null, modifier = Modifier.size(44.dp), tint = Color.Black.copy(alpha = 0.1f)
                )
                // The badge is offset 2dp down so it sits lower on the faint avatar icon drawn
                // beneath it.
                Box(
                    modifier = Modifier.size(18.dp).offset(y = 2.dp).clip(CircleShape).background(AppColors.success), contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = personIcon(), contentDescription = null, modifier = Modifier.size(10.dp), tint = Color.White
                    )
                }
            }
        }
        // Declared last, so it is drawn over the rest; aligned to the top centre of the 150dp box,
        // it sits above the row.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .size(44.dp)
                .shadow(8.dp, CircleShape)
                .clip(CircleShape)
                .background(AppColors.success),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = checkIcon(), contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White
            )
        }
    }
}

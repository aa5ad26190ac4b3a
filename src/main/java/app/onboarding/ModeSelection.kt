/*
 * Builds an onboarding screen where the user picks one of two modes, Helper or Employer, and then
 * saves that choice before moving on. ModeSelectionScreen holds the selected mode, a saving flag
 * and an error message as Compose state, and draws two OnboardingOptionCard instances over a
 * full-screen background image. A card tap only changes the selection. The Continue button sends
 * the selected mode to the onboarding repository in a coroutine, calls onChosen on success, and
 * otherwise shows the error text under the cards. The top-level colors are shared by the card and
 * the screen.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feedback.rememberClickFeedback
import app.i18n.localized
import app.icons.arrowForwardIcon
import app.links.ActiveMode as OnboardingMode
import app.profile.checkIcon
import app.theme.AppColors
import app.theme.AppFonts
import app.ui.components.pressableClick
import kotlinx.coroutines.launch

/**
 * Tints shared by both composables: accentColor colors the Helper card and the selected-card
 * shadow, primaryTint colors the Employer card, darkTint is used for the Continue label and
 * spinner, and subtleColor and strongColor feed the background and bottom-bar gradients.
 */
val accentColor = AppColors.accent
val primaryTint = Color(0xFF6D28D9)
val darkTint = Color(0xFF0047C7)
val subtleColor = Color(0x1A001857)
val strongColor = Color(0x66000C2C)

// ── Mode card ────────────────────────────────────────────────

@Composable
@JvmName("OnboardingOptionCard")
fun OnboardingOptionCard(
    index: Int,
    eyebrow: String,
    title: String,
    subtitle: String,
    iconRes: Int,
    color: Color,
    benefits: List<String>,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The animatable starts at 0 and is remembered, so its progress survives recomposition.
    // LaunchedEffect keyed on Unit runs once when the card enters composition, not again on each
    // selection change. It passes the card's index, 0 for Helper and 1 for Employer, to
    // StaggeredFadeIn along with the animatable.
    val fadeIn = remember { androidx.compose.animation.core.Animatable(0f) }
    LaunchedEffect(Unit) { StaggeredFadeIn(index, fadeIn) }

    val shape = RoundedCornerShape(22.dp)
    val ink = Color(0xFF0F172A)
    val mutedInk = Color(0xFF66707E)
    val checkGreen = Color(0xFF0F9D6E)
    // An unselected card has a translucent white gradient over the dark image, so its text is
    // white. A selected card is nearly opaque white, so its text switches to dark ink.
    val titleColor = if (selected) ink else Color.White

    // fadeIn.value drives both scale and alpha. At 0 the card is at scale 0.96 and invisible, at
    // 0.5 it is at 0.98 and half visible, and at 1 it is at full size and opaque. The shadow's
    // ambient and spot colors are both accentColor when selected and both black otherwise, even
    // though the two conditions are written in opposite order.
    Column(
        Modifier
            .fillMaxWidth()
            // Cards grow from 96% to full size while fading in
            .scale(fadeIn.value * 0.04f + 0.96f)
            .alpha(fadeIn.value)
            .shadow(
                if (selected) 18.dp else 12.dp,
                shape,
                ambientColor = if (!selected) Color.Black else accentColor,
                spotColor = if (selected) accentColor else Color.Black,
            )
            .clip(shape)
            .then(
                if (selected) Modifier.background(Color.White.copy(alpha = 0.97f))
                else Modifier.background(
                    Brush.linearGradient(
                        listOf(Color.White.copy(alpha = 0.18f), Color.White.copy(alpha = 0.06f))
                    )
                )
            )
            .border(
                if (selected) 1.5.dp else 1.dp,
                Color.White.copy(alpha = if (selected) 0.9f else 0.22f),
                shape
            )
            .pressableClick(onClick = onClick)
            .padding(16.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .size(56.dp)
                    .shadow(
                        if (selected) 3.dp else 8.dp,
                        RoundedCornerShape(15.dp),
                        spotColor = Color(0xFF000A28)
                    )
                    .clip(RoundedCornerShape(15.dp))
                    .background(if (selected) Color(0xFFEDF2FB) else Color.White),
                contentAlignment = Alignment.Center
            ) {
                Image(
                    painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(42.dp)
                )
            }
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                // The eyebrow text takes the card's own color only when selected. When unselected
                // it uses a dimmed white so it stays readable on the translucent card.
                Text(
                    eyebrow,
                    fontSize = 10.sp,
                    color = if (selected) color else Color.White.copy(alpha = 0.66f),
                    letterSpacing = 1.1.sp,
                    fontWeight = FontWeight.Black
                )
                Text(
                    title,
                    fontSize = 18.5.sp,
                    color = titleColor,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.display
                )
            }
            // This is the selection indicator. Selected cards show a circle filled with the card's
            // color and a white check inside. Unselected cards show an empty white ring.
            Box(
                Modifier
                    .size(26.dp)
                    .clip(CircleShape)
                    .then(
                        if (selected) Modifier.background(color)
                        else Modifier.border(2.dp, Color.White.copy(alpha = 0.5f), CircleShape)
                    ),
                contentAlignment = Alignment.Center
            ) {
                if (selected)
                    Icon(
                        imageVector = checkIcon(),
                        contentDescription = null,
                        tint = Color.White,
                        modifier = Modifier.size(14.dp)
                    )
            }
        }
        Spacer(Modifier.height(10.dp))
        Text(
            subtitle, fontSize = 13.sp,
            color = if (!selected) Color.White.copy(alpha = 0.88f) else mutedInk,
            lineHeight = 18.sp
        )
        // The divider and benefit list exist only while the card is selected, so choosing a card
        // makes it taller. With an empty benefits list, only the divider and its spacing are
        // drawn.
        if (selected) {
            Spacer(Modifier.height(11.dp))
            Box(
                Modifier.fillMaxWidth()
                    .height(1.dp)
                    .background(ink.copy(alpha = 0.08f))
            )
            Spacer(Modifier.height(11.dp))
            Column(
                verticalArrangement =
                    Arrangement.spacedBy(8.dp)
            ) {
                // Each benefit gets one row with a green check badge, in list order. Both screens
                // pass three entries.
                benefits.forEach { b ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            Modifier
                                .size(18.dp)
                                .clip(CircleShape)
                                .background(checkGreen.copy(alpha = 0.14f)),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = checkIcon(),
                                contentDescription = null,
                                tint = checkGreen,
                                modifier = Modifier.size(11.dp)
                            )
                        }
                        Text(
                            b, fontSize = 13.5.sp,
                            color = ink,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}

// ── Main screen ──────────────────────────────────────────────

@Composable
fun ModeSelectionScreen(onChosen: (OnboardingMode) -> Unit) {
    // The click handler is not a composable, so it needs a scope tied to this composition to
    // launch the save.
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
    val clickFeedback = rememberClickFeedback()
    // Selection starts as null, so no card is highlighted and Continue is disabled. Each card's
    // onClick replaces the value, so at most one card compares equal and shows as selected.
    var selected by remember { androidx.compose.runtime.mutableStateOf<OnboardingMode?>(null) }
    var isSaving by remember { androidx.compose.runtime.mutableStateOf(false) }
    // Holds the message from the last failed save. It is cleared at the start of every new
    // attempt.
    var saveError by remember { androidx.compose.runtime.mutableStateOf<String?>(null) }

    Box(Modifier.fillMaxSize()) {
        // Cropped to fill the screen behind all content. The resource is referenced by its numeric
        // id.
        Image(
            painterResource(2131165313),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // strongColor has the higher alpha, so this overlay over the image gets denser from top to
        // bottom.
        Box(
            Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(subtleColor, strongColor)))
        )

        // Only this column scrolls. The bottom bar is a sibling in the outer Box and stays fixed
        // on top of it.
        Column(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
        ) {
            Spacer(Modifier.height(48.dp))
            Text(
                localized("onboard.mode.title"),
                color = Color.White,
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.display
            )
            Spacer(Modifier.height(5.dp))
            Text(
                localized("onboard.mode.subtitle"),
                color = Color.White.copy(alpha = 0.9f),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 19.sp
            )
            Spacer(Modifier.height(18.dp))

            // Helper card
            OnboardingOptionCard(
                index = 0,
                iconRes = 2131165526,
                color = accentColor,
                eyebrow = localized("onboard.mode.helper.eyebrow"),
                title = localized("onboard.mode.helper.title"),
                subtitle = localized("onboard.mode.helper.subtitle"),
                benefits = listOf(
                    localized("onboard.mode.helper.benefit1"),
                    localized("onboard.mode.helper.benefit2"),
                    localized("onboard.mode.helper.benefit3"),
                ),
                selected = selected == OnboardingMode.Helper,
                onClick = {
                    clickFeedback.perform()
                    selected = OnboardingMode.Helper
                },
            )

            Spacer(Modifier.height(12.dp))

            // Employer card
            OnboardingOptionCard(
                index = 1,
                iconRes = 2131165525,
                color = primaryTint,
                eyebrow = localized("onboard.mode.employer.eyebrow"),
                title = localized("onboard.mode.employer.title"),
                subtitle = localized("onboard.mode.employer.subtitle"),
                benefits = listOf(
                    localized("onboard.mode.employer.benefit1"),
                    localized("onboard.mode.employer.benefit2"),
                    localized("onboard.mode.employer.benefit3"),
                ),
                selected = selected == OnboardingMode.Employer,
                onClick = {
                    clickFeedback.perform()
                    selected = OnboardingMode.Employer
                },
            )

            // The error text appears only while saveError is non-null, directly under the Employer
            // card.
            saveError?.let {
                Spacer(Modifier.height(12.dp))
                Text(
                    it, color = AppColors.error,
                    fontSize = 13.sp
                )
            }

            // Keeps the last card clear of the bottom bar
            Spacer(Modifier.height(130.dp))
        }

        // Aligned to the bottom of the outer Box, so it overlays the scrolling column. Its fade
        // from transparent to strongColor blends into the background overlay.
        Box(
            Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, strongColor)))
                .navigationBarsPadding()
                .padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 16.dp)
        ) {
            // Continue is enabled only with a selection and no save in flight. Examples: nothing
            // selected gives false; Helper selected and idle gives true; Helper selected while
            // saving gives false and shows the spinner.
            val canContinue = selected != null && !isSaving
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .then(
                        if (canContinue) Modifier.shadow(
                            16.dp,
                            RoundedCornerShape(18.dp),
                            ambientColor = Color.Black,
                            spotColor = Color.Black
                        )
                        else Modifier
                    )
                    .clip(RoundedCornerShape(18.dp))
                    .background(
                        if (canContinue) Brush.verticalGradient(listOf(Color.White, Color(0xFFEAF1FF)))
                        else SolidColor(Color.White.copy(alpha = 0.16f))
                    )
                    .border(
                        1.dp,
                        Color.White.copy(alpha = if (canContinue) 0.9f else 0.22f),
                        RoundedCornerShape(18.dp)
                    )
                    .pressableClick(false, canContinue, onClick = {
                        if (selected == null) return@pressableClick
                        val mode = selected!!
                        clickFeedback.perform()
                        isSaving = true
                        saveError = null
                        coroutineScope.launch {
                            // The mode value was read from selected before the coroutine started,
                            // so the mode saved and the one passed to onChosen stay the same even
                            // if the user taps the other card while the call is pending. On
                            // success, onChosen receives that mode. On failure, the error's
                            // message is stored for display.
                            val result = Resource.onboardingRepository
                                .selectMode(mode)
                            when (result) {
                                is AppResult.Success -> onChosen(mode)
                                is AppResult.Failure -> saveError =
                                    result.error.message
                            }
                            // Runs after both branches, so after either outcome the spinner is
                            // replaced by the label and Continue can be pressed again if a mode is
                            // still selected.
                            isSaving = false
                        }
                    }),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // While saving, the spinner replaces both the label and the arrow, and the
                    // button keeps its height.
                    if (isSaving) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            color = darkTint,
                            strokeWidth = 2.dp
                        )
                    } else {
                        // The label and the arrow share this color: darkTint when the button is
                        // enabled, dimmed white when it is disabled.
                        val contentColor = if (canContinue) darkTint else Color.White.copy(alpha = 0.7f)
                        Text(
                            localized("common.continue"),
                            color = contentColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Icon(
                            imageVector = arrowForwardIcon(),
                            contentDescription = null,
                            tint = contentColor,
                            modifier = Modifier.size(15.dp)
                        )
                    }
                }
            }
        }
    }
}

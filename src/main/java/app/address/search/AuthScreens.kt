/*
 * Builds the sign-in screen, a bottom tab bar with its tab cells, a self-dismissing message card
 * and a small Appendable helper. authScreen collects the view model's UI state and the current
 * language, and flips one flag after its first composition. That flag drives the shared spring
 * animations, and their values go down to heroTitleBlock, heroSection and legalFooter. Sign-in
 * requests go out through the view model, and success comes back only through
 * state.isAuthenticated, which triggers onAuthenticated. selectableList lays out tabItem cells,
 * deciding which one is active and whether a tap selects or acts. JvmMultifileClass merges these
 * top-level functions with any other file sharing the AuthScreens JVM name into one facade class.
 */
@file:JvmName("AuthScreens")
@file:JvmMultifileClass

package app.address.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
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
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import app.auth.AuthViewModel
import app.address.i18n.localizedString
import app.links.LanguagePreference
import app.theme.AppColors
import app.theme.AppFonts
import dev.chrisbanes.haze.hazeChild
import io.miletec.app.R
import kotlinx.coroutines.delay

/**
 * Children of the root Box draw in declaration order: the glow blobs, then the scrolling content,
 * then the language pill, then the email sheet. The sheet therefore covers everything when open.
 * Both sign-in entry points are disabled while state.isLoading is true, so a second request cannot
 * start from this screen during one in flight.
 */
@Composable
fun authScreen(
    onAuthenticated: () -> Unit,
    viewModel: AuthViewModel = viewModel(),
) {
    // Each emission of uiState recomposes the screen, which is how loading, error and
    // authenticated changes reach the UI.
    val state by viewModel.uiState.collectAsState()
    val language by LanguagePreference.language.collectAsState()
    val uriHandler = LocalUriHandler.current
    val context = LocalContext.current

    // showHero starts false so the first frame renders at the springs' start values; remember
    // keeps both flags across recompositions but resets them if the screen leaves composition.
    var showHero by remember { mutableStateOf(false) }
    var showEmailSheet by remember { mutableStateOf(false) }

    // The alpha runs from 0.18 to 0.26 over 3200 ms and back again; Reverse mode avoids a visible
    // jump at the end of each cycle.
    val pulse = rememberInfiniteTransition(label = "bgPulse").animateFloat(
        initialValue = 0.18f,
        targetValue = 0.26f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 3200),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "bgPulseAlpha",
    )

    // Keyed on Unit, this runs once per entry into composition; setting the flag after the first
    // frame gives the springs below a start value to animate from.
    LaunchedEffect(Unit) { showHero = true }
    // All three springs share one spec, so scale (0.85 to 1), opacity (0 to 1) and offset (12 to
    // 0) settle together.
    val heroScale by animateFloatAsState(
        targetValue = if (showHero) 1f else 0.85f,
        animationSpec = spring(dampingRatio = 0.78f, stiffness = 400f),
        label = "heroScale",
    )
    val heroOpacity by animateFloatAsState(
        targetValue = if (showHero) 1f else 0f,
        animationSpec = spring(dampingRatio = 0.78f, stiffness = 400f),
        label = "heroOpacity",
    )
    // The offset is a plain number, not dp; heroSection scales it by 1.33, so the start value 12
    // places the button about 15.96 dp lower.
    val cardOffset by animateFloatAsState(
        targetValue = if (showHero) 0f else 12f,
        animationSpec = spring(dampingRatio = 0.78f, stiffness = 400f),
        label = "cardOffset",
    )

    // Keyed on isAuthenticated, the effect reruns only when that value changes. The explicit
    // comparison means the callback fires only when the value is exactly true. If the screen
    // re-enters composition while the value is still true, it fires again.
    LaunchedEffect(state.isAuthenticated) {
        if (state.isAuthenticated == true) {
            onAuthenticated()
        }
    }

    // The gradient fills the whole screen behind the blobs; the background colors come from
    // AppColors.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(AppColors.GradientTop, AppColors.GradientBottom))),
    ) {
        // Glow blobs behind the content; the top one pulses.
        Box(
            modifier = Modifier
                .size(360.dp)
                .offset(y = (-160).dp)
                .align(Alignment.TopCenter)
                .background(
                    Brush.radialGradient(
                        listOf(AppColors.Accent.copy(alpha = pulse.value), Color.Transparent),
                        radius = 360f,
                    ),
                ),
        )
        // The gradient radius is in pixels while the box size is in dp, so on screens denser than
        // one pixel per dp the glow fades out before reaching the box edge.
        Box(
            modifier = Modifier
                .size(280.dp)
                .offset(y = 120.dp)
                .align(Alignment.Center)
                .background(
                    Brush.radialGradient(
                        listOf(AppColors.AccentSecondary.copy(alpha = 0.1f), Color.Transparent),
                        radius = 280f,
                    ),
                ),
        )

        // verticalScroll lets small screens reach the footer; because padding follows the scroll
        // modifier, the 22 dp side inset belongs to the scrolled content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 22.dp),
            verticalArrangement = Arrangement.spacedBy(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Together with the 28 dp item spacing, this pushes the logo about 98 dp below the top
            // of the scrolled content.
            Spacer(modifier = Modifier.height(70.dp))
            heroTitleBlock(heroScale, heroOpacity)
            heroSection(
                heroOpacity = heroOpacity,
                cardOffset = cardOffset,
                loading = state.isLoading,
                onContinue = { viewModel.signInWithGoogle(context) },
            )
            // Padding after clickable is inside the clickable area, so the 4 dp enlarges the tap
            // target; the link fades in with the hero.
            Text(
                text = localizedString("auth.continueEmail"),
                modifier = Modifier
                    .alpha(heroOpacity)
                    .clickable(enabled = !state.isLoading) { showEmailSheet = true }
                    .padding(vertical = 4.dp),
                color = AppColors.Accent,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // Visibility depends only on whether an error message is present; the banner fades and
            // slides in and fades out.
            AnimatedVisibility(
                visible = state.errorMessage != null,
                enter = fadeIn() + slideInVertically(),
                exit = fadeOut(),
            ) {
                // AnimatedVisibility keeps composing its content during the exit fade, after the
                // message is already null, so the fallback to an empty string keeps the banner
                // from failing while it disappears.
                sectionTitle(state.errorMessage ?: "")
            }
            // The footer fades with the hero; each link opens a fixed address through the platform
            // URI handler.
            legalFooter(
                opacity = heroOpacity,
                onTermsClick = { uriHandler.openUri("https://app.example/terms") },
                onPrivacyClick = { uriHandler.openUri("https://app.example/privacy") },
            )
            Spacer(modifier = Modifier.height(30.dp))
        }

        // The pill shows the current language's title and subtitle; toggle receives the current
        // value so LanguagePreference can pick the next one, and the new emission recomposes every
        // localized string.
        linkRow(
            title = language.languageTitle,
            subtitle = language.languageSubtitle,
            onClick = { LanguagePreference.toggle(language) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
                .padding(top = 12.dp, end = 16.dp),
        )
        // The same view model instance goes to the sheet, so loading, error and authenticated
        // state are shared; closing the sheet only resets the local flag.
        if (showEmailSheet) {
            emailAuthScreen(
                { showEmailSheet = false },
                onAuthenticated,
                viewModel,
            )
        }
    }
}

/**
 * Draws a red-tinted rounded banner with a warning icon and the given text. Clipping comes before
 * the background so the tint follows the 12 dp corners, and the border uses the same shape to line
 * up with it.
 */
@Composable
fun sectionTitle(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.Error.copy(alpha = 0.1f))
            .border(1.dp, AppColors.Error.copy(alpha = 0.3f), RoundedCornerShape(12.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Default.Warning,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = AppColors.Error,
        )
        Text(
            text = text,
            color = AppColors.Error,
            fontSize = 13.sp,
        )
    }
}

/**
 * Builds a bottom bar with a 1 dp divider above it; each item gets weight 1, so n items split the
 * width equally. Action items call onAction and never become the selected tab, while other items
 * report their id through onSelect.
 */
@Composable
fun selectableList(
    items: List<HFTab>,
    selected: String,
    onSelect: (String) -> Unit,
    onAction: () -> Unit,
) {
    // The local may be null, so the bar falls back to a solid background when no haze source is
    // provided.
    val hazeState = LocalHazeState.current
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(AppColors.Border),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .then(
                    // Blur the content behind the bar when a haze source is available.
                    if (hazeState != null) {
                        // hazeChild blurs whatever the shared haze state records behind the bar,
                        // using the nav bar style.
                        Modifier.hazeChild(hazeState, NavBarHazeStyle)
                    } else {
                        // A 92% opaque surface stands in for the blur without one.
                        Modifier.background(AppColors.Surface.copy(alpha = 0.92f))
                    },
                )
                .navigationBarsPadding()
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items.forEach { item ->
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center,
                ) {
                    // For example, with selected equal to "home" and items home, an action item
                    // and profile, only home is active; an action item stays inactive even if its
                    // id matches.
                    val active = !item.isAction && selected == item.id
                    tabItem(
                        tab = item,
                        selected = active,
                        onClick = {
                            if (item.isAction) {
                                onAction()
                            } else {
                                onSelect(item.id)
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * The logo gets both scale and alpha, while the title and subtitle only fade. As a result, the
 * text does not grow during the entrance animation.
 */
@Composable
fun heroTitleBlock(
    logoScale: Float,
    logoOpacity: Float,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Modifier order matters: scale and alpha wrap the shadow and clip, so the glow shadow
        // scales and fades with the logo; clip after shadow rounds the image without cutting off
        // the shadow.
        Image(
            painter = painterResource(id = 2131165303),
            contentDescription = "Help Fácil",
            modifier = Modifier
                .size(108.dp)
                .scale(logoScale)
                .alpha(logoOpacity)
                .shadow(
                    elevation = 30.dp,
                    shape = RoundedCornerShape(26.dp),
                    ambientColor = AppColors.Accent.copy(alpha = 0.55f),
                    spotColor = AppColors.Accent.copy(alpha = 0.55f),
                )
                .clip(RoundedCornerShape(26.dp)),
        )
        Column(
            modifier = Modifier.alpha(logoOpacity),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title uses the display font at 28 sp; both strings are resolved through
            // localizedString on each recomposition.
            Text(
                text = localizedString("auth.heroTitle"),
                color = AppColors.TextPrimary,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.Display,
                textAlign = TextAlign.Center,
            )
            Text(
                text = localizedString("auth.heroSubtitle"),
                color = AppColors.TextSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders a pill-shaped tappable row. Clipping to CircleShape before the background and clickable
 * keeps both the fill and the press ripple inside the pill. The caller's modifier comes first, so
 * its alignment and padding position the pill from outside.
 */
@Composable
fun linkRow(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(CircleShape)
            .background(AppColors.Card)
            .border(0.5.dp, AppColors.Border, CircleShape)
            .clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        // No color is set here, so the title uses the ambient default text color, unlike the
        // subtitle.
        Text(
            text = title,
            fontSize = 16.sp,
        )
        Text(
            text = subtitle,
            color = AppColors.TextPrimary,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Wraps the sign-in button in a column that fades with heroOpacity and shifts down by 1.33 times
 * cardOffset in dp, reaching 0 when the spring settles.
 */
@Composable
fun heroSection(
    heroOpacity: Float,
    cardOffset: Float,
    loading: Boolean,
    onContinue: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .fillMaxWidth()
            .alpha(heroOpacity)
            .offset(y = (1.33f * cardOffset).dp),
    ) {
        googleSignInButton(
            loading = loading,
            onClick = onContinue,
        )
    }
}

/**
 * Renders a 56 dp tappable sign-in button. The tap is ignored while loading is true, and a small
 * spinner appears after the label, which widens the centered row. The logo image comes from the
 * drawable resources.
 */
@Composable
fun googleSignInButton(loading: Boolean, onClick: () -> Unit) {
    // Shadow comes before clip so the shadow is not cut away; clickable comes last, so the press
    // area covers the full rounded box.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .shadow(5.dp, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.Surface)
            .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
            .clickable(enabled = !loading) { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Image(
                painter = painterResource(id = R.drawable.google),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
            Text(
                text = localizedString("auth.googleContinue"),
                color = AppColors.TextPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    color = AppColors.TextPrimary,
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}

/**
 * Renders the legal notice and two underlined links. Overall alpha is 0.95 times the passed
 * opacity, so the footer peaks at 0.95 and sits at 0.475 halfway through the fade-in.
 */
@Composable
fun legalFooter(
    opacity: Float,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .alpha(0.95f * opacity)
            .padding(horizontal = 8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.Lock,
                contentDescription = null,
                modifier = Modifier.size(11.dp),
                tint = AppColors.TextMuted.copy(alpha = 0.75f),
            )
            Text(
                text = localizedString("auth.legalNotice"),
                color = AppColors.TextSecondary,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(18.dp)) {
            // A fixed link color, independent of AppColors, shared by both links.
            val linkColor = Color(0xFF8AB4FF)
            Text(
                text = localizedString("auth.termsOfUse"),
                modifier = Modifier.clickable { onTermsClick() },
                color = linkColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
            )
            Text(
                text = localizedString("auth.privacyPolicy"),
                modifier = Modifier.clickable { onPrivacyClick() },
                color = linkColor,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}

/**
 * Renders one tab cell. Tint is accent for action tabs and for the selected tab, otherwise a fixed
 * gray, animated over 200 ms. A tap performs a haptic tick before calling onClick.
 */
@Composable
fun tabItem(
    tab: HFTab,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val haptic = LocalHapticFeedback.current
    val tint by animateColorAsState(
        targetValue = when {
            tab.isAction -> AppColors.Accent
            selected -> AppColors.Accent
            else -> Color(0xFF94A3B8)
        },
        animationSpec = tween(durationMillis = 200),
        label = "tabTint",
    )
    // The remembered interaction source with a null indication removes the ripple; the haptic tick
    // is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        contentAlignment = Alignment.Center,
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    onClick()
                },
            ),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Icon with an optional badge in its top-end corner.
            Box(contentAlignment = Alignment.TopEnd) {
                // Selected tabs swap to their selected icon; action tabs draw 26 dp instead of 22
                // dp.
                Icon(
                    imageVector = if (selected) tab.selectedIcon else tab.icon,
                    contentDescription = tab.title,
                    modifier = Modifier.size(if (tab.isAction) 26.dp else 22.dp),
                    tint = tint,
                )
                // The qualified name picks the plain overload, not the ColumnScope extension that
                // the enclosing Column would otherwise supply. The badge scales and fades in over
                // 180 ms when the count exceeds zero, and leaves over 150 ms.
                androidx.compose.animation.AnimatedVisibility(
                    visible = tab.badge > 0,
                    enter = scaleIn(tween(180)) + fadeIn(tween(180)),
                    exit = scaleOut(tween(150)) + fadeOut(tween(150)),
                ) {
                    Text(text = tab.badge.toString())
                }
            }
            // The label shares the animated tint and turns semibold when selected.
            Text(
                text = tab.title,
                color = tint,
                fontSize = 10.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
            )
        }
    }
}

/**
 * Shows a message with one action label. The effect is keyed on data, so a new data value restarts
 * the 4 second timer; leaving composition cancels the timer, and then onDismiss is not called from
 * it. Tapping the action runs data.onAction first and then onDismiss.
 */
@Composable
fun infoCard(
    data: UndoData,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Dismiss automatically after a while.
    LaunchedEffect(data) {
        delay(4_000L)
        onDismiss()
    }
    // The first padding acts as an outer margin around the shadowed card; the second pads the text
    // inside the rounded background.
    Row(
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .shadow(12.dp, RoundedCornerShape(14.dp))
            .clip(RoundedCornerShape(14.dp))
            .background(AppColors.Card)
            .border(0.5.dp, AppColors.Border, RoundedCornerShape(14.dp))
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        // weight(1f) gives the message only the width left after the action label, so a long
        // message wraps to at most two lines instead of pushing the label off screen.
        Text(
            text = data.message,
            modifier = Modifier.weight(1f),
            color = AppColors.TextPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 2,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = data.actionLabel,
            modifier = Modifier.clickable {
                data.onAction()
                onDismiss()
            },
            color = AppColors.Accent,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Appends one element to the receiver using the first matching case, in order: a transform, when
 * given, always wins. Next, null and CharSequence values are appended directly; a null becomes the
 * text "null" under the Appendable contract. Chars use the Char overload, and anything else uses
 * toString. For example, 5 with no transform appends "5", and with a transform producing "#5" it
 * appends "#5".
 */
fun <T> Appendable.appendValue(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

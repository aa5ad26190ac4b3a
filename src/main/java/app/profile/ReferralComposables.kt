/*
 * Builds a referral screen in Jetpack Compose. showScreen fetches the current profile once and
 * shows a spinner until the fetch ends. It then derives the referral code, invite link, referral
 * count and ambassador flag, and passes them down to the header, link card, share buttons and
 * progress panel. All mutable state lives in showScreen: the profile, the loading flag and the
 * copied flag. The child composables hold no state and report taps back through lambdas. Progress
 * is measured against a fixed goal of three referrals, which drives the ambassador fallback, the
 * step dots and the remaining-count message.
 */
package app.profile

import android.content.ClipData
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.applications.ProfileRepository
import app.i18n.localizedString
import app.icons.WhatsAppLogo
import app.theme.AppColors
import app.theme.AppFonts
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.launch

/**
 * Used as the fallback referral count when the profile has none, and as the start of the step-dot
 * loop.
 */
private const val ZERO = 0

/**
 * Fixed colors outside the app theme, for the ambassador badge, the two ends of the link card
 * gradient and the share button background.
 */
private val ambassadorBadgeColor  = Color(0xFFFFC830)
private val amberColor            = Color(0xFFF59E0A)
private val linkCardGradientStart = Color(0xFF181893)
private val linkCardGradientEnd   = Color(0xFF2743C9)
private val buttonColor           = Color(0xFF25D366)

/**
 * Owns all screen state and derives every displayed value from the fetched profile. onClose is
 * called only from the back button.
 */
@Composable
fun showScreen(onClose: () -> Unit) {
    val context   = LocalContext.current
    val clipboard = LocalClipboard.current
    val scope     = rememberCoroutineScope()

    // Stays null until the fetch returns, and also after a failed fetch, so every value derived
    // below must cope with a null profile.
    var profile   by remember { mutableStateOf<ProfileDto?>(null) }
    var isLoading by remember { mutableStateOf(true) }
    // Flips to true on the first copy tap. Nothing in this screen sets it back, so the pill keeps
    // its copied label while the screen stays composed.
    var copied    by remember { mutableStateOf(false) }

    // Load the profile once; a failed load leaves it empty
    LaunchedEffect(Unit) {
        profile = runCatching { ProfileRepository.fetchMyProfile() }.getOrNull()
        // Cleared whether or not the fetch succeeded, so the spinner never outlives a failed load.
        // The content then renders with the empty fallbacks below.
        isLoading = false
    }

    // Logic to validate ambassador status
    val referralCode = profile?.referralCode.orEmpty().uppercase()
    // A blank code yields an empty link, which the link card shows as a single dot. The copy
    // handler still copies whatever this value holds.
    val link = if (referralCode.isBlank()) "" else "https://invite.example/r/${referralCode.uppercase()}"
    // A missing count falls back to ZERO, so later arithmetic and comparisons always get an Int.
    val referralCount = if (profile?.referralCount != null) profile?.referralCount!! else ZERO
    // The server's flag wins whenever present. Only a null flag makes the screen infer status from
    // the count: null with 3 referrals gives true, null with 2 gives false.
    val isAmbassador = if (profile?.isAmbassador != null) profile?.isAmbassador!! else referralCount >= 3

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.Background)
    ) {

        // The 70dp top padding leaves room for the back button. That button is declared after this
        // column in the same Box, so it draws on top while the content scrolls beneath it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(top = 70.dp, bottom = 60.dp),
            verticalArrangement = Arrangement.spacedBy(22.dp)
        ) {
            if (isLoading) {
                // The spinner replaces all content while loading. The back button stays usable
                // because it sits outside this column.
                Box(modifier = Modifier.fillMaxWidth().padding(40.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppColors.Accent, strokeWidth = 2.dp) }
            } else {
                showHeader()
                showLinkCard(referralCode, link, copied, {
                    // setClipEntry is suspending, so it runs in the remembered coroutine scope.
                    // copied is set immediately, without waiting for the write to finish.
                    scope.launch { clipboard.setClipEntry(ClipEntry(ClipData.newPlainText(null, link))) }
                    copied = true
                })
                // Both share actions get the same code and context and differ only in their last
                // argument. Each instance is passed directly as a click handler.
                showWhatsAppButton(ShareAction(referralCode, context, 0))
                Text(text = localizedString("referral.otherShare"), modifier = Modifier.align(Alignment.CenterHorizontally).clip(RoundedCornerShape(10.dp)).clickable(onClick = ShareAction(referralCode, context, 1)).padding(horizontal = 12.dp, vertical = 6.dp), color = AppColors.Accent, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // Receives only the derived count and flag, not the profile, so after a failed
                // load it renders zero progress with the inferred status.
                showProgress(referralCount, isAmbassador)
            }
        }

        // Back button
        Box(modifier = Modifier.statusBarsPadding().padding(start = 12.dp, top = 16.dp).size(40.dp).clip(CircleShape).background(AppColors.Surface).border(0.5.dp, AppColors.Border, CircleShape).clickable { onClose() }, contentAlignment = Alignment.Center) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, modifier = Modifier.size(16.dp), tint = AppColors.TextPrimary)
        }
    }
}


/**
 * Renders a static, centered header of image, eyebrow, title and subtitle, with no parameters or
 * state.
 */
@Composable
fun showHeader() {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(2131165522), contentDescription = null, modifier = Modifier.size(96.dp))
        Text(text = localizedString("referral.eyebrow"), modifier = Modifier.padding(top = 2.dp), color = AppColors.Accent, fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.3.sp)
        Text(text = localizedString("referral.title"), color = AppColors.TextPrimary, fontSize = 23.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.heading, textAlign = TextAlign.Center, lineHeight = 28.sp)
        Text(text = localizedString("referral.subtitle"), modifier = Modifier.padding(horizontal = 12.dp), color = AppColors.TextSecondary, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
    }
}

/**
 * Holds no state: it shows the code, the link without its scheme and a copy pill whose label
 * follows copied. Taps on the pill go to onCopy.
 */
@Composable
fun showLinkCard(referralCode: String, link: String, copied: Boolean, onCopy: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Brush.linearGradient(listOf(linkCardGradientStart, linkCardGradientEnd)))
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = localizedString("referral.yourCode"), color = Color.White.copy(alpha = 0.65f), fontSize = 10.5.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.6.sp)
        // A blank code shows a row of dashes instead of an empty slot. The code is limited to one
        // line.
        Text(text = if (referralCode.isBlank()) "------" else referralCode, color = Color.White, fontSize = 34.sp, fontWeight = FontWeight.ExtraBold, fontFamily = FontFamily.Monospace, letterSpacing = 5.sp, maxLines = 1)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Dropping the scheme shortens the visible link. A blank result becomes a single dot
            // so the row never renders empty text.
            var linkText = link.removePrefix("https://")
            if (linkText.isBlank()) {
                linkText = "·"
            }
            // weight(1f) gives the link all width left over after the pill, and ellipsis trims
            // long links, so the copy pill always keeps its full size.
            Text(text = linkText, modifier = Modifier.weight(1f), color = Color.White.copy(alpha = 0.85f), fontSize = 12.5.sp, fontWeight = FontWeight.Medium, overflow = TextOverflow.Ellipsis, maxLines = 1)

            val value = if (copied) localizedString("referral.copied") else localizedString("referral.copy")

            // clip comes before clickable, so the ripple stays inside the circle. padding comes
            // after clickable, so the padded area is tappable too.
            Text(text = value, modifier = Modifier.clip(CircleShape).background(Color.White.copy(alpha = 0.16f)).border(1.dp, Color.White.copy(alpha = 0.3f), CircleShape).clickable { onCopy() }.padding(horizontal = 10.dp, vertical = 4.dp), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Summarizes progress toward three referrals: a header showing either the ambassador badge or a
 * count, three step dots, and a message about what remains.
 */
@Composable
fun showProgress(referralCount: Int, isAmbassador: Boolean) {
    Column(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(AppColors.Surface).border(0.5.dp, AppColors.Border, RoundedCornerShape(18.dp)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = localizedString("referral.myReferrals"), color = AppColors.TextPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.weight(1f))
            if (isAmbassador) {
                Row(modifier = Modifier.clip(CircleShape).background(ambassadorBadgeColor).padding(horizontal = 8.dp, vertical = 3.dp), horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Star, contentDescription = null, modifier = Modifier.size(11.dp), tint = Color.Black)
                    Text(text = localizedString("referral.ambassador"), color = Color.Black, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
                }
            } else {
                // Shown only for non-ambassadors. The count is not capped here, so a value above
                // three prints as it is.
                Text(text = "$referralCount de 3", color = AppColors.Accent, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A slot is done when its index is below the count, and next when the index equals the
            // count. With count 1, slot 0 is done, slot 1 shows +1 and slot 2 is blank. With count
            // 3 or more, all slots are done and none is next.
            for (index in ZERO until 3) {
                showStepDot(index < referralCount, index == referralCount, Modifier.weight(1f))
            }
        }
        Row(modifier = Modifier.padding(top = 2.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Image(painter = painterResource(2131165524), contentDescription = null, modifier = Modifier.size(26.dp))
            val cValueProvider = if (isAmbassador) localizedString("referral.ambassadorMsg") else {
                // Referrals still missing, never shown as less than one
                val i4 = 3 - referralCount
                // Examples: count 1 gives 2, which selects the plural text. Count 2 gives 1 and
                // the singular text. Count 5 with a server flag of false gives -2, which is raised
                // to 1.
                val iCoerceAtLeast = if (i4 < 1) 1 else i4
                if (iCoerceAtLeast == 1) localizedString("referral.remainingOne") else {
                    // Substitutes the number into the {n} placeholder of the translated plural
                    // text.
                    localizedString("referral.remainingMany").replace("{n}", iCoerceAtLeast.toString())
                }
            }
            Text(text = cValueProvider, color = AppColors.TextSecondary, fontSize = 12.5.sp)
        }
    }
}

/**
 * active takes precedence over next. An active slot always draws the green check, and next matters
 * only for inactive slots, where it adds the +1 label. The caller's modifier carries the weight
 * that splits the row evenly.
 */
@Composable
fun showStepDot(active: Boolean, next: Boolean, modifier: Modifier) {
    if (active) {
        Box(modifier = modifier.height(42.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.Success.copy(alpha = 0.12f)).border(1.5.dp, AppColors.Success, RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
            Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(17.dp), tint = AppColors.Success)
        }
    } else {
        Box(modifier = modifier.height(42.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.SurfaceVariant).border(1.5.dp, AppColors.Border, RoundedCornerShape(12.dp)), contentAlignment = Alignment.Center) {
            if (next) {
                Text(text = "+1", color = AppColors.TextSecondary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/**
 * A full-width share button that is at least 52dp tall. Because clickable precedes padding, the
 * whole row including its padding responds to taps.
 */
@Composable
fun showWhatsAppButton(shareWhatsApp: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp).clip(RoundedCornerShape(15.dp)).background(buttonColor).clickable { shareWhatsApp() }.padding(horizontal = 18.dp, vertical = 14.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
        WhatsAppLogo(19.dp, true)
        Spacer(Modifier.width(8.dp))
        Text(text = localizedString("referral.waCta"), color = Color.White, fontSize = 15.5.sp, fontWeight = FontWeight.Bold)
    }
}

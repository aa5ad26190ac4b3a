/*
 * Draws an invitation card for users whose region has few matches, and holds small helpers for bio
 * translation, price text, text checks and Handler creation. RegionExpansionCard keeps per-profile
 * state for the region status, remote jobs and the alert toggle in remembered holders.
 * LaunchedEffect loaders fill those holders, and the card draws nothing until a status exists.
 * Each click or switch on the card is handed to an action object that receives the coroutine
 * scope, the status, the city and, for the alert controls, the shared alert state. BioSection
 * decides through normalizeText whether a translation is worth offering, and the remaining
 * functions stand alone.
 */
@file:JvmName("RegionExpansionKt")

package w1

import app.ui.icons.regionIcon
import app.job.HomeScreenContent
import app.onboarding.RowClickAction
import app.profile.ShareOrOpenAction
import app.helpers.ScreenClickHandler
import app.theme.AppColors
import app.util.StringResources
import app.ui.icons.jobAlertIcon
import app.ui.icons.postJobIcon
import app.ui.icons.remoteJobIcon
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.components.RegionStatus
import io.miletec.app.ui.components.RemoteJobRow
import app.ui.icons.ShareIcon as shareIcon
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.format.SalaryFormatter
import app.ui.icons.copyIcon
import app.links.AppLanguage
import app.links.LanguagePreference
import app.i18n.TranslationTable
import app.ui.haptics.rememberHaptics as rememberToastState
import app.address.search.trackRegionEvent
import app.address.search.ExpansionLeadLogger
import app.address.search.PostJobAction
import app.address.search.RegionStatusLoader
import app.address.search.RemoteJobsLoader
import app.address.search.SetStateAndLaunchAction
import app.address.search.ToggleAndLaunchAction

/*
 * Region Expansion card. Shown only while the user's region is sparse:
 * fewer than 5 jobs nearby for helpers, fewer than 5 helpers nearby for
 * employers. Otherwise nothing is drawn.
 */
@Composable
fun RegionExpansionCard(
    role: String,
    dto: ProfileDto?,
    onPostJob: () -> Unit = {},
    onOpenJob: (String) -> Unit = {},
    modifier: Modifier,
) {
    // Values read from composition locals and the language flow are captured here and later passed
    // into the action objects, so each recomposition hands them the current context, clipboard,
    // toast state and language.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val clipboard = LocalClipboardManager.current
    val toast = rememberToastState()
    val language by LanguagePreference.language.collectAsState()
    // The role is compared exactly with "employer", so any other value, including other casing or
    // an empty string, is treated as a helper.
    val isEmployer = role == "employer"
    val isHelper = !isEmployer
    // For a location such as "Austin, TX" the city is "Austin"; a null profile or location gives
    // an empty city, which the wording below treats as unknown.
    val city = cityOf(dto)

    // This holder is keyed on both the profile id and the city, so changing either discards the
    // loaded status and hides the card until the loader writes a new one.
    val regionStatusState = remember(dto?.profileId, city) { mutableStateOf<RegionStatus?>(null) }
    // This list is keyed only on the profile id, so a city change keeps the remote jobs already
    // loaded.
    val remoteJobs = remember(dto?.profileId) { mutableStateOf<List<RemoteJobRow>>(emptyList()) }
    // The alert starts on only when the profile's alert radius is above zero; a null profile or
    // radius counts as 0, which means off. The holder resets only when the profile id changes, so
    // a new profile object with the same id keeps the local toggle.
    val alertOn = remember(dto?.profileId) { mutableStateOf((dto?.jobAlertRadiusMi ?: 0) > 0) }

    // Only the two keys restart this effect. A loader object built on a later recomposition is not
    // launched while the profile id and city are unchanged. The loader is given the state holder
    // that it writes the status into.
    LaunchedEffect(dto?.profileId, city, RegionStatusLoader(dto, city, regionStatusState))

    val threshold = 5
    val regionStatus = regionStatusState.value
    // The early return means no layout is emitted at all while the status is loading or if the
    // loader leaves it null.
    if (regionStatus == null) return
    // Helpers are judged by jobs nearby and employers by helpers nearby, using a strict
    // comparison: a helper with jobsNear 4 sees the card, and one with 5 does not.
    val visible = when {
        isHelper -> regionStatus.jobsNear < threshold
        else -> regionStatus.helpersNear < threshold
    }
    if (!visible) return

    // This effect and the one below are reached only after both early returns, so they start only
    // once the card is visible. This effect is keyed on profile id and city, so a new status alone
    // does not rerun it.
    LaunchedEffect(dto?.profileId, city, ExpansionLeadLogger(dto, isHelper, city, regionStatus))
    // Keyed on the role flag only, so it reloads when the role flips but not when the profile or
    // city changes.
    LaunchedEffect(isHelper, RemoteJobsLoader(isHelper, remoteJobs))

    // Region wording when the city is known, generic text otherwise.
    val shareBase = "https://share.example"
    // The referral code is uppercased, and a null code becomes an empty string.
    val code = dto?.referralCode?.uppercase().orEmpty()
    // A code "ab12" yields the base followed by "/r/AB12"; a blank code falls back to the bare
    // base.
    val shareUrl = if (code.isNotBlank()) "$shareBase/r/$code" else shareBase
    // Language is a key so that switching the app language rebuilds the text. shareUrl is not a
    // key, but it derives only from the code, which is. The city templates take the city first and
    // the URL second.
    val shareText = remember(code, city, isHelper, language) {
        when {
            isHelper && city.isNotBlank() -> TranslationTable.translate("expansion.shareText.helperCity").format(city, shareUrl)
            isHelper -> TranslationTable.translate("expansion.shareText.helper").format(shareUrl)
            city.isNotBlank() -> TranslationTable.translate("expansion.shareText.employerCity").format(city, shareUrl)
            else -> TranslationTable.translate("expansion.shareText.employer").format(shareUrl)
        }
    }

    // These labels are resolved during composition and passed as plain strings into the action
    // objects, so a handler shows the wording from the most recent composition.
    val savedOn = StringResources.localized("expansion.alert.savedOn")
    val savedOff = StringResources.localized("expansion.alert.savedOff")
    val errored = StringResources.localized("expansion.alert.error")
    val copied = StringResources.localized("expansion.copied")
    val shareLabel = StringResources.localized("expansion.share")

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Brush.linearGradient(listOf(Color(0xFFF0F6FF), AppColors.surface)))
            .border(1.dp, Color(0xFFD6E4FF), RoundedCornerShape(18.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(AppColors.iconBackground),
                contentAlignment = Alignment.Center,
            ) {
                Icon(regionIcon, null, Modifier.size(17.dp), tint = AppColors.accent)
            }
            // The title uses the city template when a city is known and a generic region title
            // otherwise.
            Text(
                text = if (city.isNotBlank()) StringResources.localized("expansion.title.city").format(city)
                else StringResources.localized("expansion.title.region"),
                color = AppColors.textPrimary,
                fontSize = 15.5.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 19.sp,
            )
        }

        // The status sentence is built from a joined clause, an optional recent-joins clause, a
        // separator and the role's call to action.
        val usersNear = regionStatus.usersNear
        val joined = when {
            // A count of zero or below selects the "be the first" wording, so a negative count
            // behaves like zero.
            usersNear <= 0 -> StringResources.localized("expansion.first")
            usersNear == 1 -> StringResources.localized("expansion.joined.one")
            else -> StringResources.localized("expansion.joined.many").format(usersNear)
        }
        // The recent-joins clause appears only when someone has already joined. With usersNear 4
        // and recentJoins 2, the sentence is the "many" text formatted with 4, the recent text
        // formatted with 2, then ".", a space and the call to action.
        val tail30 = if (usersNear > 0 && regionStatus.recentJoins > 0) {
            StringResources.localized("expansion.joined.recent").format(regionStatus.recentJoins)
        } else ""
        // With no users nearby there is no period, so the first-user text is followed directly by
        // a space and the call to action.
        val sep = if (usersNear > 0) "." else ""
        val cta = when {
            isHelper -> StringResources.localized("expansion.body.helper")
            else -> StringResources.localized("expansion.body.employer")
        }
        Text(text = "$joined$tail30$sep $cta", color = AppColors.textSecondary, fontSize = 13.5.sp, lineHeight = 20.sp)

        // The alert row is shown to helpers only. The row click and the switch receive the same
        // arguments and the same alertOn holder, so both paths read and write one state.
        if (isHelper) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.surface)
                    .border(
                        1.dp,
                        if (alertOn.value) AppColors.accent else Color(0xFFD6E4FF),
                        RoundedCornerShape(12.dp),
                    )
                    .clickable(
                        onClick = ToggleAndLaunchAction(
                            scope, alertOn, context, regionStatus, errored, savedOn, savedOff, city, toast, isHelper,
                        ),
                    )
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    jobAlertIcon,
                    null,
                    Modifier.size(18.dp),
                    tint = if (alertOn.value) AppColors.accent else AppColors.textSecondary,
                )
                val alertLabelText = if (alertOn.value) StringResources.localized("expansion.alert.on")
                else StringResources.localized("expansion.alert.off")
                Text(
                    text = alertLabelText,
                    modifier = Modifier.weight(1f),
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                )
                // The switch passes its new checked value to SetStateAndLaunchAction, while the
                // row click uses ToggleAndLaunchAction, which receives no value.
                Switch(
                    checked = alertOn.value,
                    onCheckedChange = SetStateAndLaunchAction(
                        scope, alertOn, context, regionStatus, errored, savedOn, savedOff, city, toast, isHelper,
                    ),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = AppColors.surface,
                        checkedTrackColor = AppColors.accent,
                    ),
                )
            }
        }

        // Only employers get the post-job button, and its action receives onPostJob together with
        // the tracking inputs.
        if (isEmployer) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.accent)
                    .clickable(onClick = PostJobAction(toast, onPostJob, scope, isHelper, city, regionStatus))
                    .padding(horizontal = 14.dp, vertical = 13.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(postJobIcon, null, Modifier.size(17.dp), tint = Color.White)
                Text(
                    StringResources.localized("expansion.postJob"),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                )
            }
        }

        // The community box with the share and copy buttons is shown for both roles.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.surface)
                .border(1.dp, AppColors.border, RoundedCornerShape(12.dp))
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                StringResources.localized("expansion.community.title"),
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = if (city.isNotBlank()) StringResources.localized("expansion.community.subCity").format(city)
                else StringResources.localized("expansion.community.sub"),
                color = AppColors.textSecondary,
                fontSize = 13.sp,
                lineHeight = 19.sp,
            )
            Spacer(Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the share button take the remaining width, while the copy button
                // beside it sizes to its content.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .height(42.dp)
                        .clip(RoundedCornerShape(11.dp))
                        .background(AppColors.accent)
                        .clickable(
                            onClick = ShareOrOpenAction(
                                1, toast, shareLabel, scope, isHelper, city, context, null, regionStatus, shareText,
                            ),
                        ),
                    horizontalArrangement = Arrangement.spacedBy(7.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(shareIcon, null, Modifier.size(15.dp), tint = Color.White)
                    Text(
                        StringResources.localized("expansion.share"),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Row(
                    modifier = Modifier
                        .height(42.dp)
                        .clip(RoundedCornerShape(11.dp))
                        .background(AppColors.surfaceMuted)
                        .border(1.dp, AppColors.border, RoundedCornerShape(11.dp))
                        .clickable(
                            onClick = ScreenClickHandler(
                                toast, clipboard, shareText, context, copied, scope, isHelper, city, regionStatus,
                            ),
                        )
                        .padding(horizontal = 14.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(copyIcon, null, Modifier.size(14.dp), tint = AppColors.textPrimary)
                    Text(
                        StringResources.localized("expansion.copy"),
                        color = AppColors.textPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

        // The remote-jobs list is drawn only for helpers and only when the loader has put at least
        // one row in it.
        if (isHelper && remoteJobs.value.isNotEmpty()) {
            Text(
                StringResources.localized("expansion.remote.title"),
                color = AppColors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            val badge = StringResources.localized("expansion.remote.badge")
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each row gets its own click action built with that row, so onOpenJob is tied to
                // the row that was tapped.
                for (row in remoteJobs.value) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.surface)
                            .border(1.dp, AppColors.border, RoundedCornerShape(12.dp))
                            .clickable(
                                onClick = RowClickAction(toast, onOpenJob, row, scope, isHelper, city, regionStatus),
                            )
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(30.dp)
                                .clip(RoundedCornerShape(9.dp))
                                .background(AppColors.iconBackground),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(remoteJobIcon, null, Modifier.size(16.dp), tint = AppColors.accent)
                        }
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(2.dp),
                        ) {
                            // A null title is shown as empty text and is cut to one line with an
                            // ellipsis.
                            Text(
                                row.title.orEmpty(),
                                color = AppColors.textPrimary,
                                fontSize = 13.5.sp,
                                fontWeight = FontWeight.SemiBold,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Text(
                                badge,
                                color = AppColors.textSecondary,
                                fontSize = 11.5.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                        Spacer(Modifier.width(2.dp))
                        // The pay column uses formatPrice, so a missing or non-positive pay shows
                        // the translated "to be decided" text.
                        Text(
                            formatPrice(row.pay_type, row.pay),
                            color = AppColors.accent,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}

/** Launches the tracking coroutine for an action taken on the expansion card. */
fun launchSaveRegion(scope: CoroutineScope, isHelper: Boolean, city: String, status: RegionStatus, action: String) {
    // The launch returns at once without waiting for tracking to finish. When the scope comes from
    // rememberCoroutineScope, leaving the composition cancels any tracking still pending.
    scope.launch { trackRegionEvent(action, isHelper, city, status) }
}

/**
 * usePlatformDefaultWidth is false, so the dialog content sets its own width. A dismiss request
 * calls onDismiss, which is also passed into HomeScreenContent together with the dialog's
 * coroutine scope.
 */
@Composable
fun RegionInfoDialog(current: AppLanguage, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        HomeScreenContent(onDismiss, current, scope, 4).Content()
    }
}

/**
 * Bio text with an optional translation into the app language. The
 * translation is offered only when it differs from the original after
 * whitespace and case normalisation.
 */
@Composable
fun BioSection(
    bio: String,
    translations: Map<String, String>?,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 15.sp,
    lineHeight: TextUnit = 22.sp,
    color: Color = AppColors.bodyText,
) {
    // Collecting the language flow recomposes the section when the app language changes, so the
    // candidate translation is picked again.
    val language by LanguagePreference.language.collectAsState()
    // The candidate is looked up by language code and trimmed, and a null map or missing entry
    // gives an empty string and so null. A bio "Hello  World" with translation "hello world"
    // normalises to the same text, so no translation is offered.
    val translated = remember(bio, translations, language) {
        val candidate = translations?.get(language.code)?.trim().orEmpty()
        if (candidate.isNotEmpty() && normalizeText(candidate) != normalizeText(bio)) candidate else null
    }
    // rememberSaveable keeps the choice across configuration changes, but it starts from
    // "translated" again whenever the bio or the language changes.
    val showTranslated = rememberSaveable(bio, language) { mutableStateOf(true) }
    val useTranslated = showTranslated.value && translated != null

    Column(modifier = modifier.fillMaxWidth()) {
        // The non-null assertion holds because useTranslated is true only when translated is not
        // null.
        val shown = if (useTranslated) translated!! else bio
        Text(shown, color = color, fontSize = fontSize, lineHeight = lineHeight)
        // The toggle link appears whenever a distinct translation exists, whether or not it is
        // currently shown, so the user can switch both ways.
        if (translated != null) {
            // The auto-translated note is shown only while the translation is displayed.
            if (useTranslated) {
                Spacer(Modifier.height(4.dp))
                Text(
                    StringResources.localized("bio.autoTranslated"),
                    color = AppColors.hint,
                    fontSize = 12.sp,
                )
            }
            Spacer(Modifier.height(6.dp))
            Text(
                if (useTranslated) StringResources.localized("bio.seeOriginal") else StringResources.localized("bio.translate"),
                modifier = Modifier.clickable { showTranslated.value = !showTranslated.value },
                color = AppColors.link,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/** True when the text has a letter or any non-ASCII character. */
fun hasLetters(s: String): Boolean {
    // An empty string never enters the loop and returns false.
    var found = false
    for (ch in s) {
        // Any character with a code of 128 or above counts, even non-letters such as accented
        // punctuation or emoji surrogate halves. A string of only ASCII digits, spaces and
        // punctuation returns false.
        if (ch.code >= 128 || Character.isLetter(ch)) {
            found = true
            break
        }
    }
    return found
}

/**
 * For example, clamp(12, 0, 10) returns 10 and clamp(-3, 0, 10) returns 0. The min check runs
 * first, so if min is above max, any value below min returns min.
 */
fun clamp(value: Int, min: Int, max: Int): Int {
    if (value < min) {
        return min
    }
    if (value > max) {
        return max
    }
    return value
}

/** Creates a Handler whose messages are asynchronous (not blocked by sync barriers). */
fun createAsyncHandler(looper: Looper): Handler {
    // From API 28 the public factory creates the asynchronous handler directly.
    if (Build.VERSION.SDK_INT >= 28) {
        return Handler.createAsync(looper)
    }
    try {
        // On older versions the three-argument constructor is called by reflection, with no
        // callback and the async flag set to true.
        return Handler::class.java
            .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
            .newInstance(looper, null, true)
    } catch (e: InvocationTargetException) {
        // This catch must come before the broader one, because InvocationTargetException is itself
        // a ReflectiveOperationException. It handles exceptions thrown inside the constructor:
        // runtime exceptions and errors are rethrown unchanged, and anything else is wrapped in a
        // RuntimeException.
        when (val cause = e.cause) {
            is RuntimeException -> throw cause
            is Error -> throw cause
            else -> throw RuntimeException(cause)
        }
    } catch (e: ReflectiveOperationException) {
        // If the constructor cannot be found or accessed, the fallback is an ordinary Handler,
        // whose messages are not asynchronous.
        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
        return Handler(looper)
    }
}

fun formatPrice(payType: String?, price: Double?): String {
    // A null, zero or negative price gives the translated "to be decided" text. A whole amount
    // drops its decimals, so 25.0 gives "$25", while 25.5 gives "$25.50". Locale.US keeps the
    // decimal point a dot, and the pay-type suffix from SalaryFormatter is appended in both cases.
    return if (price == null || price <= 0) TranslationTable.translate("search.priceTBD")
    else "\$${if (price % 1.0 == 0.0) price.toInt().toString() else "%.2f".format(Locale.US, price)}${SalaryFormatter.suffix(payType)}"
}

/**
 * The text is trimmed, every whitespace run including newlines collapses to one space, and the
 * result is lowercased. For example, "  Hi\n  There " becomes "hi there".
 */
fun normalizeText(s: String): String = s.trim().replace("\\s+".toRegex(), " ").lowercase()

/** City part of the profile location: the text before the first comma, trimmed. */
fun cityOf(dto: ProfileDto?): String = (dto?.location ?: "").substringBefore(",").trim()

/*
 * Builds the in-app notifications screen in Jetpack Compose, plus the helpers that parse, format,
 * style, route and change notifications. NotificationsScreen owns every piece of state in
 * remembered MutableState holders and passes those holders into top-level functions.
 * loadNotifications fills them from NotificationRepository, ReviewRepository and JobRepository.
 * markAsRead, deleteNotification and openNotification first change the local list so the UI reacts
 * at once, then call the repository in a coroutine. Each row is wrapped in SwipeableNotification
 * for swipe actions and drawn by NotificationCard, which gets its icon and accent colour from
 * resolveCategoryIcon.
 */
@file:JvmName("NotificationsKt")

package app.notifications.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material.icons.filled.Work
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.UserNotificationDto
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.format.SalaryFormatter
import app.i18n.TranslationTable
import app.rating.RatingSheet
import app.applications.JobRepository
import app.applications.NotificationRepository
import app.applications.PendingRatingRow
import app.applications.ReviewRepository
import app.util.StringResources
import app.state.AppBadges
import app.links.CommunityLocale
import app.links.DeepLinkResolver
import app.ui.components.Avatar
import app.address.search.ShareHaptics
import app.ui.components.PullRefresh
import app.address.search.UndoData
import app.address.search.infoCard
import app.ui.pressableClick
import app.ui.haptics.rememberHaptics
import app.ui.shimmer.ShimmerBlock
import app.theme.AppBrushes
import app.theme.AppColors
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.IconButton
import androidx.compose.material.icons.filled.Close
import app.i18n.tr

/**
 * Matches one character at a time from the listed Unicode ranges and single code points, so
 * replacing matches with "" drops each such symbol and leaves the rest of the text as it was.
 */
val EMOJI_REGEX_NOTIF = Regex(
    "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2190}-\\x{21FF}\\x{2B00}-\\x{2BFF}\\x{FE0F}\\x{200D}\\x{2705}\\x{2728}]"
)
/**
 * Matches runs of two or more whitespace characters; normalizeText swaps each run for one space,
 * so "a   b" becomes "a b" while single spaces are left alone.
 */
val WHITESPACE_REGEX_NOTIF = Regex("\\s{2,}")

/** Parse tolerante — ISO-8601, separador com espaço e sufixo `+00`. */
fun parseNotifTs(iso: String?): Instant? {
    // Null, empty and all-whitespace input returns null at once, so callers can use `?:` to fall
    // back without any parsing attempt.
    if (iso.isNullOrBlank()) return null
    return try {
        // First tries strict ISO-8601 instant parsing, which needs a 'T' separator and an offset
        // such as 'Z'.
        Instant.parse(iso)
    } catch (_: Throwable) {
        try {
            // Fallback for server timestamps written with a space between date and time and ending
            // in "+00": the space becomes 'T' and the trailing "+00" becomes "Z". Any other shape
            // still fails here and the function returns null.
            val norm = iso.replace(' ', 'T')
                .replace(Regex("\\+00$"), "Z")
            Instant.parse(norm)
        } catch (_: Throwable) { null }
    }
}

/** Tempo relativo: "agora", minutos, horas, "ontem às HH:mm", dias ou "d MMM". */
fun formatRelativeTime(iso: String?): String {
    val ms = parseNotifTs(iso) ?: return ""
    // Despite the name, this holds epoch seconds, the same unit as ms.epochSecond below, so
    // diffSec is a count of whole seconds.
    val nowMs = Instant.now().epochSecond
    // Timestamps in the future, for example from device clock skew, are clamped to 0 and so show
    // as "now" instead of a negative amount.
    val diffSec = maxOf(nowMs - ms.epochSecond, 0L)
    val zdt = ms.atZone(ZoneId.systemDefault())
    val date = zdt.toLocalDate()
    val today = LocalDate.now()
    // The branches are checked in order: elapsed seconds come first, then calendar-day comparisons
    // in the device's zone. A notification 30 minutes old from just before midnight therefore
    // still shows minutes, not "yesterday".
    return when {
        diffSec < 60 -> TranslationTable.translate("notif.now")
        // Integer division gives whole minutes. For example, diffSec = 125 gives 2, formatted into
        // the translated minutes template.
        diffSec < 3_600 -> String.format(TranslationTable.translate("notif.relMin"), diffSec / 60)
        // Reached only when at least an hour has passed and the date is still today. diffSec =
        // 5400 gives 1 hour, because integer division drops the remainder.
        date == today -> String.format(TranslationTable.translate("notif.relHour"), diffSec / 3_600)
        // On the previous calendar day, the local clock time (HH:mm) is shown instead of an
        // elapsed count.
        date == today.minusDays(1) -> {
            val time = zdt.format(DateTimeFormatter.ofPattern("HH:mm"))
            String.format(TranslationTable.translate("notif.relYesterdayAt"), time)
        }
        else -> {
            // Whole 24-hour periods elapsed, not calendar days. An item from two calendar days
            // back but only 40 hours old gives d = 1 and takes the single-day text.
            val d = (diffSec / 86_400).toInt()
            if (d <= 6) {
                // d is 0 or 1 here, and both use the single-day string. From 2 to 6 the number is
                // formatted into the plural template.
                if (d <= 1) TranslationTable.translate("notif.relOneDay")
                else String.format(TranslationTable.translate("notif.relDays"), d)
            } else {
                // From seven full days on, a short day-and-month label such as "3 Mar" replaces
                // the relative text. The month name follows the default locale.
                zdt.format(DateTimeFormatter.ofPattern("d MMM"))
            }
        }
    }
}

/** Resolve o deep link nativo de uma notificação. */
fun resolveDeepLink(notif: UserNotificationDto): String? {
    // An explicit "url" in the notification data takes priority, but "/" and "/home" are skipped
    // so they don't override the event-based routing below.
    val url = notif.getDataValue("url")?.trim()
    if (!url.isNullOrEmpty() && url != "/" && url != "/home") return url

    // These data values may be null. Several branches check only for null, not for blank, before
    // building a path.
    val jobId = notif.getDataValue("job_id")
    val applicationId = notif.getDataValue("application_id")
    val conversationId = notif.getDataValue("conversation_id")

    // Maps each known event type to an in-app route. Types that return null, such as
    // "rating_pending" and "tip", open nothing from here. openNotification handles pending ratings
    // itself before calling this.
    return when (notif.eventType) {
        "new_message" -> if (conversationId != null) "/chat/$conversationId" else "/chat"

        "application_received" -> when {
            // With job_id "42" and application_id "7" this gives "/employer-job/42?app=7". Without
            // the application id it falls back to the bare job page, and without a job id to the
            // applications list.
            jobId != null && !applicationId.isNullOrEmpty() -> "/employer-job/$jobId?app=$applicationId"
            jobId != null -> "/employer-job/$jobId"
            else -> "/applications"
        }

        "application_selected",
        "application_matched",
        "application_viewed",
        "application_rejected",
        -> if (!applicationId.isNullOrEmpty()) "/applications?app=$applicationId" else "/applications"

        "new_job_match", "new_job" -> if (jobId != null) "/job/$jobId" else "/search"

        "reactivate_employer_post", "fixed_job_rating_nudge", "selection_unconfirmed",
        "reminder_pending_apps", "nudge_select",
        -> if (jobId != null) "/employer-job/$jobId" else "/profile"

        "nudge_review_applicants" -> if (jobId != null) "/employer-job/$jobId" else "/applications"

        "job_canceled_by_employer", "no_show_reported" -> if (jobId != null) "/job/$jobId" else "/profile"

        "profile_activation", "profile_verified", "referral_invite", "nudge_availability",
        "referral_reward", "photo_approved", "nudge_share_renew", "nudge_share_views",
        "user_banned", "rating_received", "user_suspended", "verification_approved_phone",
        "rating_revealed", "nudge_share_profile", "verification_approved_id", "activation_nudge",
        "suspension_lifted", "photo_rejected", "verification_rejected_id",
        -> "/profile"

        "rating_pending" -> null

        "tip_hint", "tip" -> null

        else -> when {
            // For unlisted event types, a job link wins over a conversation link. If neither is
            // present the result is null and tapping only marks the item read.
            jobId != null -> "/job/$jobId"
            conversationId != null -> "/chat/$conversationId"
            else -> null
        }
    }
}

/**
 * Strips the emoji-range characters first and then collapses the whitespace runs they leave
 * behind. For example "Hi 🎉  there" becomes "Hi there", and null becomes "".
 */
fun normalizeText(raw: String?): String =
    WHITESPACE_REGEX_NOTIF.replace(EMOJI_REGEX_NOTIF.replace(raw ?: "", ""), " ").trim()

fun markAsRead(
    scope: CoroutineScope,
    notificationsState: MutableState<List<UserNotificationDto>>,
    id: String,
) {
    // Optimistic update: only the matching record is replaced with its read copy, so the unread
    // dot, tab counts and filtered list change on the next recomposition without waiting for the
    // network.
    notificationsState.value = notificationsState.value.map {
        if (it.recordId == id) it.markAsRead() else it
    }
    // The server call runs in the caller's scope and runCatching swallows any failure, so a failed
    // request leaves the local copy marked as read until the next load replaces the list.
    scope.launch { runCatching { NotificationRepository.markRead(id) } }
}

@Composable
fun NotificationItem(
    notif: UserNotificationDto,
    compact: Boolean,
    onTap: () -> Unit,
    onDelete: () -> Unit,
    onMarkRead: () -> Unit,
) {
    // Read once per composition. When the parent list state changes, the item recomposes with a
    // new notif and picks up the new read flag.
    val unread = notif.isUnread()
    // Tracks whether the long-press menu is open. remember ties it to this item's place in the
    // list, so it starts closed for a newly composed row.
    var isRevealed by remember { mutableStateOf(false) }
    Box {
        val style = notif.resolveCategoryIcon()
        val title = normalizeText(notif.displayTitle)
        val body = normalizeText(notif.displayBody)
        val time = formatRelativeTime(notif.createdAt)

        // If normalizing removes everything (for example a title made only of emoji), the raw
        // displayTitle is shown so the card never has an empty title.
        NotificationCard(
            style = style,
            unread = unread,
            title = title.ifEmpty { notif.displayTitle },
            body = body,
            time = time,
            onTap = onTap,
            onLongPress = { isRevealed = true },
        )
        // Placed inside the same Box as the card, so the dropdown anchors to this card when the
        // long press opens it.
        NotificationMenu(
            unread = unread,
            expanded = isRevealed,
            onDismiss = { isRevealed = false },
            onDelete = onDelete,
            onMarkRead = onMarkRead,
        )
    }
}

/** Item dedicado para `new_job`. */
@Composable
fun JobNotificationItem(
    notif: UserNotificationDto,
    job: JobDto?,
    onTap: () -> Unit,
    onDelete: () -> Unit,
    onMarkRead: () -> Unit,
) {
    val unread = notif.isUnread()

    // With the job loaded, the title comes from the job's localized title for its community's
    // language. Otherwise it falls back to the "job_title" data value and then to the
    // notification's own title.
    val titleRaw = if (job != null) {
        TranslationTable.localize(job.title_i18n, job.title, CommunityLocale.languageCode(job.community))
    } else {
        notif.getDataValue("job_title") ?: notif.displayTitle
    }
    val title = normalizeText(titleRaw)
    // Blank locations are turned into null so they drop out of the body line below, rather than
    // leaving a stray separator.
    val addrText = job?.location?.takeIf { it.isNotBlank() }
    val urgent = job?.is_urgent == true
    val pay = job?.pay
    val payType = job?.pay_type
    // Whole amounts drop the decimals and others keep two, so pay 25.0 gives "$25" and 25.5 gives
    // "$25.50", each followed by the salary-type suffix. A null or non-positive pay shows the
    // "price TBD" text instead.
    val payText = if (pay != null && pay > 0) {
        "\$" + (if (pay % 1 == 0.0) pay.toInt().toString() else "%.2f".format(pay)) +
            SalaryFormatter.suffix(payType)
    } else {
        TranslationTable.translate("search.priceTBD")
    }
    // Joins whatever parts are present with " · ". With no location, the body is just the pay
    // text.
    val listBody = listOfNotNull(addrText, payText.takeIf { it.isNotBlank() })
        .joinToString(" · ")

    var isRevealed by remember { mutableStateOf(false) }
    Box {
        val style = notif.resolveCategoryIcon()
        // The urgent badge appears only when the loaded job has is_urgent == true. A missing job
        // never shows it.
        NotificationCard(
            style = style,
            unread = unread,
            title = title,
            body = listBody,
            time = formatRelativeTime(notif.createdAt),
            badge = if (urgent) StringResources.getString("notif.badgeUrgent") else null,
            onTap = onTap,
            onLongPress = { isRevealed = true },
        )
        NotificationMenu(
            unread = unread,
            expanded = isRevealed,
            onDismiss = { isRevealed = false },
            onDelete = onDelete,
            onMarkRead = onMarkRead,
        )
    }
}

@Composable
fun NotificationsEmptyState(tab: NotificationTab) {
    // The Unread tab gets its own texts and a "done all" mark on the illustration. The other tabs
    // share the generic empty texts.
    val unreadTab = tab == NotificationTab.UNREAD
    val accentNavy = Color(0xFF00216D)
    val context = LocalContext.current
    // The system notification setting is read once when this state enters composition. It is not
    // polled, so a change made in settings shows after the empty state is composed again.
    val notificationsEnabled = remember {
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
    var visible by remember { mutableStateOf(false) }
    // Flipping visible after the first frame makes the animated alpha and offset run from 0 to 1
    // and from 8.dp to 0 over 400 ms, so the content fades in and rises.
    LaunchedEffect(Unit) { visible = true }
    val alpha by animateFloatAsState(
        if (visible) 1f else 0f, tween(400), label = "notifEmptyAlpha",
    )
    val offsetY by animateDpAsState(
        if (visible) 0.dp else 8.dp, tween(400), label = "notifEmptyOffset",
    )

    Box(
        Modifier.fillMaxSize().padding(horizontal = 24.dp),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier.alpha(alpha).offset(y = offsetY),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A radial-gradient glow is stacked behind a slightly smaller box that holds the
            // illustration and, on the Unread tab, the overlapping circular badge.
            Box(Modifier.size(176.dp), contentAlignment = Alignment.Center) {
                Box(
                    Modifier.size(176.dp).background(
                        Brush.radialGradient(
                            listOf(AppColors.Primary.copy(alpha = 0.13f), Color.Transparent),
                            radius = 240f,
                        ),
                        CircleShape,
                    )
                )
                Box(Modifier.size(156.dp), contentAlignment = Alignment.Center) {
                    Image(painterResource(2131165375), null, Modifier.size(132.dp))
                    // The badge is offset inward by 6.dp from the bottom-end corner so it overlaps
                    // the illustration's edge instead of sitting outside it.
                    if (unreadTab) {
                        Box(
                            Modifier.align(Alignment.BottomEnd)
                                .offset((-6).dp, (-6).dp)
                                .shadow(6.dp, CircleShape)
                                .size(38.dp)
                                .clip(CircleShape)
                                .background(Color.White),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(Icons.Filled.DoneAll, null, Modifier.size(30.dp), tint = AppColors.Alert)
                        }
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            val title = if (unreadTab) {
                StringResources.getString("notif.emptyUnreadTitle")
            } else {
                StringResources.getString("notif.emptyTitle")
            }
            Text(
                title,
                color = AppColors.TextPrimary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(10.dp))
            val desc = if (unreadTab) {
                StringResources.getString("notif.emptyUnreadDesc")
            } else {
                StringResources.getString("notif.emptyDesc")
            }
            Text(
                desc,
                Modifier.widthIn(max = 300.dp),
                color = AppColors.TextSecondary,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
            )
            // Convite para ativar as notificações push quando estão desligadas
            if (!notificationsEnabled) {
                // This card appears only when the app's notifications are turned off at system
                // level.
                Spacer(Modifier.height(24.dp))
                val cardShape = RoundedCornerShape(16.dp)
                Row(
                    Modifier.fillMaxWidth()
                        .clip(cardShape)
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    AppColors.Primary.copy(alpha = 0.09f),
                                    AppColors.Primary.copy(alpha = 0.03f),
                                )
                            )
                        )
                        .border(1.dp, AppColors.Primary.copy(alpha = 0.16f), cardShape)
                        .padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier.size(44.dp).clip(RoundedCornerShape(12.dp)).background(Color.White),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.NotificationsActive, null, Modifier.size(22.dp), tint = AppColors.Primary)
                    }
                    Column(Modifier.weight(1f)) {
                        Text(
                            StringResources.getString("v3.notifs.pushTitle"),
                            color = AppColors.TextPrimary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        Text(
                            StringResources.getString("v3.notifs.pushSub"),
                            color = AppColors.TextSecondary,
                            fontSize = 12.sp,
                            lineHeight = 16.sp,
                        )
                    }
                    // Opens the system screen for this app's notification settings, identified by
                    // package name. FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity
                    // context.
                    Row(
                        Modifier.clip(RoundedCornerShape(11.dp))
                            .background(AppBrushes.PrimaryGradient)
                            .pressableClick(enabled = true, onClick = {
                                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            })
                            .padding(horizontal = 16.dp, vertical = 9.dp)
                    ) {
                        Text(
                            StringResources.getString("v3.notifs.pushCta"),
                            color = Color.White,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun NotificationsErrorState(onRetry: () -> Unit) {
    // Full-screen error state; its only action is the retry callback, which the screen uses to
    // reload with the skeleton shown.
    Box(Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Box(
                Modifier.size(80.dp).clip(CircleShape)
                    .background(AppColors.Danger.copy(alpha = 0.14f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.ErrorOutline, null, Modifier.size(38.dp), tint = AppColors.Danger)
            }
            Spacer(Modifier.height(16.dp))
            Text(
                StringResources.getString("notif.errorTitle"),
                color = AppColors.TextPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                StringResources.getString("notif.errorDesc"),
                color = AppColors.TextSecondary,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(16.dp))
            // RoundedCornerShape(50) is 50 percent, so the button becomes a pill whatever its text
            // width.
            Box(
                Modifier.clip(RoundedCornerShape(50))
                    .background(AppColors.Primary)
                    .clickable { onRetry() }
                    .padding(horizontal = 20.dp, vertical = 10.dp)
            ) {
                Text(
                    StringResources.getString("notif.retry"),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

@Composable
fun NotificationBadge(text: String) {
    // Badge text is uppercased with Locale.ROOT so the result doesn't depend on the device
    // language's casing rules.
    Box(
        Modifier.clip(RoundedCornerShape(50))
            .background(AppColors.DangerSoft)
            .padding(horizontal = 6.dp, vertical = 3.dp)
    ) {
        Text(
            text.uppercase(Locale.ROOT),
            color = AppColors.Danger,
            fontSize = 9.sp,
            fontWeight = FontWeight.ExtraBold,
            letterSpacing = 0.4.sp,
        )
    }
}

@Composable
fun NotificationSkeleton() {
    // Placeholder row shaped like NotificationCard: an icon-sized block and three bars at 60, 40
    // and 30 percent width. The screen shows four of them while loading.
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.Card)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(52.dp)) {
            ShimmerBlock(height = 52.dp, cornerRadius = 14.dp)
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.fillMaxWidth(0.6f)) {
                ShimmerBlock(height = 15.dp, cornerRadius = 6.dp)
            }
            Box(Modifier.fillMaxWidth(0.4f)) {
                ShimmerBlock(height = 12.dp, cornerRadius = 5.dp)
            }
            Box(Modifier.fillMaxWidth(0.3f)) {
                ShimmerBlock(height = 20.dp, cornerRadius = 10.dp)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NotificationCard(
    style: NotifStyle,
    unread: Boolean,
    title: String,
    body: String,
    time: String,
    badge: String? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    onTap: () -> Unit,
    onLongPress: () -> Unit,
) {
    // One accent colour from the category style tints the background, border, left stripe,
    // fallback icon and unread dot, so all of them change together.
    val accent = style.color
    val shape = RoundedCornerShape(13.dp)
    // Unread cards get a stronger tint (alpha 0.13 against 0.075). With indication = null, taps
    // and long presses show no ripple.
    Box(
        Modifier.fillMaxWidth()
            .clip(shape)
            .background(accent.copy(alpha = if (unread) 0.13f else 0.075f))
            .border(1.dp, accent.copy(alpha = 0.26f), shape)
            .combinedClickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onLongClick = onLongPress,
                onClick = onTap,
            )
    ) {
        // Faixa colorida à esquerda
        Box(
            Modifier.matchParentSize().padding(vertical = 9.dp).padding(start = 3.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The left stripe is drawn in a matchParentSize layer behind the row. It takes the
            // card's height without changing how the card is measured.
            Box(
                Modifier.width(3.5.dp).fillMaxHeight()
                    .clip(RoundedCornerShape(2.dp))
                    .background(accent)
            )
        }
        Row(
            Modifier.fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 9.dp)
                .padding(start = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A raster asset is preferred when the style has one, at the full 28.dp. Otherwise the
            // vector icon is drawn smaller and tinted with the accent.
            Box(Modifier.size(28.dp), contentAlignment = Alignment.Center) {
                val iconRes = style.assetRes
                if (iconRes != null) {
                    Image(painterResource(iconRes), null, Modifier.size(28.dp))
                } else {
                    Icon(style.icon, null, Modifier.size(21.dp), tint = accent)
                }
            }
            Spacer(Modifier.width(11.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f, fill = false) lets a short title take only its own width, so
                        // the badge sits right after it, while a long title still ellipsizes
                        // before the time.
                        Text(
                            title,
                            Modifier.weight(1f, fill = false),
                            color = AppColors.TextPrimary,
                            fontSize = 14.5.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        if (badge != null) {
                            Spacer(Modifier.width(6.dp))
                            NotificationBadge(badge)
                        }
                    }
                    // formatRelativeTime returns "" for missing or unparseable timestamps, and the
                    // time label and its spacing are then left out.
                    if (time.isNotEmpty()) {
                        Spacer(Modifier.width(8.dp))
                        Text(
                            time,
                            color = AppColors.TextMuted,
                            fontSize = 11.5.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                        )
                    }
                    // The unread dot sits after the time and uses the same accent as the card.
                    if (unread) {
                        Spacer(Modifier.width(7.dp))
                        Box(Modifier.size(7.dp).clip(CircleShape).background(accent))
                    }
                }
                // The body is dropped entirely when empty, so title-only cards come out shorter.
                if (body.isNotEmpty()) {
                    Text(
                        body,
                        color = AppColors.TextSecondary,
                        fontSize = 12.5.sp,
                        lineHeight = 17.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
            }
        }
    }
}

@Composable
fun NotificationsScreen(onClose: () -> Unit) {
    // All screen state lives in these remembered holders and is passed by reference to the
    // top-level helpers, which change .value directly.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val haptics = rememberHaptics()
    val notifications = remember { mutableStateOf<List<UserNotificationDto>>(emptyList()) }
    val pendingRatings = remember { mutableStateOf<List<PendingRatingRow>>(emptyList()) }
    val jobsById = remember { mutableStateOf<Map<String, JobDto>>(emptyMap()) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf(false) }
    val tab = remember { mutableStateOf(NotificationTab.UNREAD) }
    val ratingSheet = remember { mutableStateOf<PendingRatingRow?>(null) }
    val undo = remember { mutableStateOf<UndoData?>(null) }
    // The strings are read here in composition so that the delete callback, which runs outside
    // composition, gets plain values.
    val removedMessage = StringResources.getString("notif.removed")
    val failedMessage = StringResources.getString("common.actionFailed")

    // Runs once when the screen enters composition. The first load shows the skeleton.
    LaunchedEffect(Unit) {
        loadNotifications(loading, error, notifications, pendingRatings, jobsById, true)
    }

    // Counts come from the full list, not the filtered one, so every tab label shows its own
    // total. For example, 2 pending ratings and 3 unread notifications give "Unread (5)".
    val unreadCount = notifications.value.count { it.isUnread() }
    val allCount = pendingRatings.value.size + notifications.value.size
    val unreadTabCount = pendingRatings.value.size + unreadCount
    val messagesCount = notifications.value.count { it.eventType == "new_message" }

    // Only this filtered list feeds the grouping. Pending ratings are drawn separately above the
    // groups.
    val filtered = when (tab.value) {
        NotificationTab.ALL -> notifications.value
        NotificationTab.UNREAD -> notifications.value.filter { it.isUnread() }
        NotificationTab.MESSAGES -> notifications.value.filter { it.eventType == "new_message" }
    }

    // Agrupa por dia; avisos do app sem vínculo vão para um grupo próprio
    val groups = remember(filtered) {
        // Each notification goes into exactly one bucket (today, yesterday, older or notices),
        // which keeps record keys unique in the LazyColumn below.
        val today = ArrayList<UserNotificationDto>()
        val yesterday = ArrayList<UserNotificationDto>()
        val older = ArrayList<UserNotificationDto>()
        val notices = ArrayList<UserNotificationDto>()
        // The calendar day is taken when the grouping is computed. It is recomputed only when the
        // filtered list changes.
        val now = LocalDate.now()
        for (n in filtered) {
            // A notice is an app-wide message: it has no job, conversation or application id, and
            // its event type is missing, empty or one of the listed general types. A tip that
            // carries a job_id is grouped by date instead.
            val isNotice = n.getDataValue("job_id").isNullOrBlank() &&
                n.getDataValue("conversation_id").isNullOrBlank() &&
                n.getDataValue("application_id").isNullOrBlank() &&
                when (n.eventType) {
                    null, "", "tip", "tip_hint", "update", "announcement", "app_update" -> true
                    else -> false
                }
            if (isNotice) {
                notices.add(n)
                continue
            }
            // Unparseable or missing timestamps go into "older" rather than being dropped.
            val date = parseNotifTs(n.createdAt)?.atZone(ZoneId.systemDefault())?.toLocalDate()
            when {
                date == null -> older.add(n)
                date == now -> today.add(n)
                date == now.minusDays(1L) -> yesterday.add(n)
                else -> older.add(n)
            }
        }
        // Sections are added in a fixed order (today, yesterday, older, notices), and empty ones
        // are skipped so no bare header is drawn.
        val result = ArrayList<NotifSection>()
        if (today.isNotEmpty()) {
            result.add(NotifSection("today", TranslationTable.translate("notif.groupToday"), today))
        }
        if (yesterday.isNotEmpty()) {
            result.add(NotifSection("yest", TranslationTable.translate("notif.groupYesterday"), yesterday))
        }
        if (older.isNotEmpty()) {
            result.add(NotifSection("older", TranslationTable.translate("notif.groupOlder"), older))
        }
        if (notices.isNotEmpty()) {
            // Notices are cut down to one per distinct icon, keyed by asset id or vector name, and
            // then to at most four. Of three "tip" notices sharing one style, only the first is
            // kept.
            val seen = HashSet<String>()
            val unique = notices.filter { n ->
                val style = n.resolveCategoryIcon()
                seen.add(style.assetRes?.toString() ?: style.icon.name)
            }
            result.add(
                NotifSection("notice", TranslationTable.translate("notif.appNoticesHeader"), unique.take(4))
            )
        }
        result
    }

    Box(Modifier.fillMaxSize().background(AppColors.Background)) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Box(
                        Modifier.size(40.dp)
                            .clip(CircleShape)
                            .background(AppColors.IconButton)
                            .clickable { onClose() },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, null, Modifier.size(18.dp), tint = AppColors.TextPrimary)
                    }
                    Spacer(Modifier.weight(1f))
                    val menuOpen = remember { mutableStateOf(false) }
                    Box {
                        // With an empty list the overflow button gets no click handler and its
                        // icon dims to 30 percent alpha, so the menu can't open.
                        Box(
                            Modifier.size(40.dp)
                                .clip(CircleShape)
                                .background(AppColors.IconButton)
                                .then(
                                    if (notifications.value.isEmpty()) Modifier
                                    else Modifier.clickable { menuOpen.value = true }
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                Icons.Filled.MoreVert,
                                null,
                                Modifier.size(18.dp),
                                tint = AppColors.TextPrimary.copy(
                                    alpha = if (notifications.value.isEmpty()) 0.3f else 1f
                                ),
                            )
                        }
                        DropdownMenu(
                            expanded = menuOpen.value,
                            onDismissRequest = { menuOpen.value = false },
                        ) {
                            // Disabled when nothing is unread. A failed markAllRead is ignored and
                            // the list is still reloaded, without the skeleton, so the UI shows
                            // what the server has.
                            DropdownMenuItem(
                                text = { Text(StringResources.getString("notif.markAllRead")) },
                                enabled = unreadCount > 0,
                                onClick = {
                                    menuOpen.value = false
                                    scope.launch {
                                        runCatching { NotificationRepository.markAllRead() }
                                        loadNotifications(loading, error, notifications, pendingRatings, jobsById, false)
                                    }
                                },
                            )
                        }
                    }
                }
                Text(
                    StringResources.getString("notif.title"),
                    color = AppColors.TextPrimary,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }

            // Each entry is (tab, label, count). The destructuring below relies on that order.
            val tabs = listOf(
                Triple(NotificationTab.UNREAD, StringResources.getString("notif.tabUnread"), unreadTabCount),
                Triple(NotificationTab.ALL, StringResources.getString("notif.tabAll"), allCount),
                Triple(NotificationTab.MESSAGES, StringResources.getString("notif.tabMessages"), messagesCount),
            )
            // coerceAtLeast(0) falls back to the first tab if the current value isn't in the list.
            val selectedIndex = tabs.indexOfFirst { it.first == tab.value }.coerceAtLeast(0)
            BoxWithConstraints(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    tabs.forEachIndexed { index, (value, label, count) ->
                        val selected = index == selectedIndex
                        Box(
                            Modifier.weight(1f)
                                .clip(RoundedCornerShape(50))
                                .background(if (selected) AppColors.Primary else AppColors.Card)
                                .clickable { tab.value = value }
                                .padding(vertical = 8.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                if (count > 0) "$label ($count)" else label,
                                color = if (selected) Color.White else AppColors.TextSecondary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.SemiBold,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

            // Pull-to-refresh reloads without the skeleton, so the current list stays visible
            // during the refresh.
            PullRefresh(
                onRefresh = {
                    loadNotifications(loading, error, notifications, pendingRatings, jobsById, false)
                },
                modifier = Modifier.weight(1f),
            ) {
                // The branches are checked in order: loading hides everything else, and an error
                // wins over both empty and list content.
                when {
                    // Four skeleton rows stand in for the list while loading.
                    loading.value -> Column(
                        Modifier.fillMaxSize().padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        repeat(4) { NotificationSkeleton() }
                    }

                    // Retry passes showLoading = true, so the skeleton replaces the error while
                    // the request runs.
                    error.value -> NotificationsErrorState(onRetry = {
                        scope.launch {
                            loadNotifications(loading, error, notifications, pendingRatings, jobsById, true)
                        }
                    })

                    // The empty state needs both lists empty. Pending ratings alone still produce
                    // the list, except on the Messages tab, where they are not shown.
                    filtered.isEmpty() &&
                        (pendingRatings.value.isEmpty() || tab.value == NotificationTab.MESSAGES) ->
                        NotificationsEmptyState(tab.value)

                    else -> LazyColumn(
                        Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Pending ratings lead every tab except Messages. The empty-state
                        // condition above matches this rule.
                        if (tab.value != NotificationTab.MESSAGES) {
                            items(pendingRatings.value) { rating ->
                                PendingRatingCard(rating, onClick = { ratingSheet.value = rating })
                            }
                        }
                        // LazyColumn keys must be unique. The section ids are fixed strings and
                        // the records are keyed by recordId, which the one-bucket grouping keeps
                        // from repeating.
                        groups.forEach { group ->
                            item(key = group.id) { NotificationSectionHeader(group.title) }
                            items(group.items, key = { it.recordId }) { notif ->
                                val onTap = {
                                    openNotification(haptics, scope, notifications, pendingRatings, ratingSheet, onClose, notif)
                                }
                                // The callback captures the screen's state holders and strings, so
                                // deleting can remove the row, offer an undo and revert on
                                // failure.
                                val onDelete = {
                                    deleteNotification(
                                        removedMessage, scope, notifications, loading, error,
                                        pendingRatings, jobsById, undo, context, failedMessage, notif,
                                    )
                                }
                                // The same mark-read action serves the swipe, the swipe panel and
                                // the long-press menu.
                                val onMarkRead = { markAsRead(scope, notifications, notif.recordId) }
                                // hintKey is null here, so the swipe hint animation never plays on
                                // this screen.
                                SwipeableNotification(
                                    unread = notif.isUnread(),
                                    onMarkRead = onMarkRead,
                                    onDelete = onDelete,
                                    hintKey = null,
                                ) {
                                    // Job notifications get the richer layout. Their job comes
                                    // from jobsById and may be null if it wasn't fetched, in which
                                    // case the item falls back to the notification's data.
                                    if (notif.eventType == "new_job" || notif.eventType == "new_job_match") {
                                        JobNotificationItem(
                                            notif,
                                            jobsById.value[notif.getDataValue("job_id")],
                                            onTap,
                                            onDelete,
                                            onMarkRead,
                                        )
                                    } else {
                                        NotificationItem(notif, false, onTap, onDelete, onMarkRead)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The undo card is drawn over the list at the bottom. Dismissing it only clears the state
        // and does not restore anything.
        val undoData = undo.value
        if (undoData != null) {
            Box(
                Modifier.fillMaxSize().padding(bottom = 24.dp),
                contentAlignment = Alignment.BottomCenter,
            ) {
                infoCard(undoData, onDismiss = { undo.value = null })
            }
        }

        // The rating sheet is drawn last over an opaque background, so it covers the whole screen
        // while open.
        val rating = ratingSheet.value
        if (rating != null) {
            Box(Modifier.fillMaxSize().background(AppColors.Background)) {
                // Closing the sheet reloads without the skeleton so the finished rating drops out
                // of the pending list.
                RatingSheet(
                    rating.jobId,
                    rating.revieweeId,
                    rating.revieweeName,
                    rating.reviewerRole,
                    onDismiss = {
                        ratingSheet.value = null
                        scope.launch {
                            loadNotifications(loading, error, notifications, pendingRatings, jobsById, false)
                        }
                    },
                )
            }
        }
    }
}

suspend fun loadNotifications(
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    notifications: MutableState<List<UserNotificationDto>>,
    pendingRatings: MutableState<List<PendingRatingRow>>,
    jobsById: MutableState<Map<String, JobDto>>,
    showLoading: Boolean,
) {
    // Only the first load and retries show the skeleton. Refreshes keep the current content on
    // screen.
    if (showLoading) loading.value = true
    error.value = false
    // Only a failure to fetch notifications counts as an error. The list is then set to empty and
    // error becomes true, so the error state shows.
    val list = runCatching { NotificationRepository.getNotifications() }.getOrElse { e ->
        Log.w("HF", "carregar notificações falhou", e)
        error.value = true
        emptyList()
    }
    // The list is assigned even after a failure, which clears stale items from earlier loads.
    notifications.value = list
    // Pending reviews are fetched whatever the outcome above. Their failure silently gives an
    // empty list.
    pendingRatings.value = runCatching { ReviewRepository.fetchPendingReviews() }.getOrElse { emptyList() }

    // Vagas referenciadas por notificações de vaga nova
    val jobIds = list
        .filter { it.eventType == "new_job" || it.eventType == "new_job_match" }
        .mapNotNull { n -> n.getDataValue("job_id")?.takeIf { it.isNotBlank() } }
        .distinct()
    // The network call is skipped when no job ids are referenced. A failed fetch gives an empty
    // map, and the items then use their fallback text.
    jobsById.value = if (jobIds.isEmpty()) {
        emptyMap()
    } else {
        runCatching { JobRepository.getJobsByIds(jobIds).associateBy { it.id } }.getOrElse { emptyMap() }
    }
    // Loading is cleared only after all three fetches finish, so the skeleton covers the whole
    // load.
    loading.value = false
    // The badge is left as it is when the notifications request failed.
    if (error.value) return

    // After a successful load, the app-wide notification badge count is reset to 0.
    AppBadges.notificationCount.value = 0
}

@Composable
fun PendingRatingCard(rating: PendingRatingRow, onClick: () -> Unit) {
    // Highlighted, tappable card for a review the user still owes. The screen opens the rating
    // sheet for this row on tap.
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(AppColors.Highlight)
            .clickable { onClick() }
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(rating.revieweePhotoUrl, rating.revieweeName, 44.dp)
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            // The reviewee's name is formatted into a translated template.
            Text(
                String.format(StringResources.getString("notif.rateName"), rating.revieweeName),
                color = AppColors.TextPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                rating.jobTitle,
                color = AppColors.TextSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Spacer(Modifier.width(8.dp))
        Icon(Icons.Filled.Star, null, Modifier.size(18.dp), tint = AppColors.Star)
    }
}

@Composable
fun NotificationMenu(
    unread: Boolean,
    expanded: Boolean,
    onDismiss: () -> Unit,
    onDelete: () -> Unit,
    onMarkRead: () -> Unit,
) {
    // Each item dismisses the menu before running its action, so it is closed even if the action
    // changes the list.
    DropdownMenu(expanded = expanded, onDismissRequest = onDismiss) {
        // "Mark as read" appears only for unread items. Delete is always offered.
        if (unread) {
            DropdownMenuItem(
                text = { Text(StringResources.getString("notif.markRead")) },
                onClick = {
                    onDismiss()
                    onMarkRead()
                },
            )
        }
        DropdownMenuItem(
            text = { Text(StringResources.getString("notif.delete")) },
            onClick = {
                onDismiss()
                onDelete()
            },
        )
    }
}

@Composable
fun NotificationSectionHeader(title: String) {
    // Uppercased with Locale.ROOT so section headers don't vary with the device's casing rules.
    Text(
        title.uppercase(Locale.ROOT),
        Modifier.padding(start = 2.dp, top = 12.dp, bottom = 4.dp),
        color = AppColors.TextSecondary,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = 0.6.sp,
    )
}

/** Linha deslizável: direita marca como lida (só não lidas), esquerda exclui. */
@Composable
fun SwipeableNotification(
    unread: Boolean,
    onMarkRead: () -> Unit,
    onDelete: () -> Unit,
    hintKey: String?,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // Swipe geometry in dp: 88 for the revealed action panel, 44 for snapping it open and 160 for
    // running the action at once. Each value is turned into pixels for the current density.
    val actionWidth = 88.dp
    val actionWidthPx = with(density) { actionWidth.toPx() }
    val revealThresholdPx = with(density) { 44.dp.toPx() }
    val triggerThresholdPx = with(density) { 160.dp.toPx() }
    // The horizontal offset of the foreground content, in pixels. Negative shows the delete panel
    // and positive shows the mark-read panel.
    val offsetX = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    // When a hint key is given, the row slides halfway to the delete panel 600 ms after entering
    // composition and then springs back, once per entry into composition.
    if (hintKey != null) {
        // Dica de gesto: desliza um pouco e volta
        LaunchedEffect(Unit) {
            delay(600)
            offsetX.animateTo(-actionWidthPx / 2)
            offsetX.animateTo(0f)
        }
    }

    Box(Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp))) {
        // A 1-pixel dead zone keeps either panel from showing for tiny offsets caused by rounding
        // or animation leftovers.
        val draggedRight = offsetX.value > 1f
        val draggedLeft = offsetX.value < -1f
        // Dragging right puts the action at the start, under the gap on the left. Dragging left
        // puts it at the end.
        Row(
            Modifier.matchParentSize(),
            horizontalArrangement = if (draggedRight) Arrangement.Start else Arrangement.End,
        ) {
            // The mark-read panel exists only for unread rows. Read rows can't be dragged right,
            // because the upper bound below is 0.
            if (draggedRight && unread) {
                Box(
                    Modifier.width(actionWidth)
                        .fillMaxHeight()
                        .background(AppColors.Primary)
                        .clickable {
                            scope.launch { offsetX.animateTo(0f) }
                            onMarkRead()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(Icons.Filled.Done, null, Modifier.size(20.dp), tint = Color.White)
                        Spacer(Modifier.height(4.dp))
                        Text(
                            StringResources.getString("notif.markRead"),
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            } else if (draggedLeft) {
                Box(
                    Modifier.width(actionWidth)
                        .fillMaxHeight()
                        .background(AppColors.Danger)
                        .clickable {
                            scope.launch { offsetX.animateTo(0f) }
                            onDelete()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(Icons.Filled.Delete, null, Modifier.size(20.dp), tint = Color.White)
                        Spacer(Modifier.height(4.dp))
                        Text(
                            StringResources.getString("notif.delete"),
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
        }
        // The foreground draws the opaque screen background, so at offset 0 it fully covers the
        // action panels behind it.
        Box(
            Modifier.fillMaxWidth()
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .background(AppColors.Background)
                .pointerInput(unread) {
                    // pointerInput is keyed on unread, so the gesture detector restarts with the
                    // new drag limits when the read state changes.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            val x = offsetX.value
                            when {
                                // Full-swipe checks come before the reveal checks. With density
                                // 2.0, ending at -330 px (past -320) deletes, while ending at -150
                                // px (past -88 but not -320) snaps open to -176 px and shows the
                                // delete button.
                                x <= -triggerThresholdPx -> {
                                    scope.launch { offsetX.animateTo(0f) }
                                    onDelete()
                                }
                                x >= triggerThresholdPx && unread -> {
                                    scope.launch { offsetX.animateTo(0f) }
                                    onMarkRead()
                                }
                                x <= -revealThresholdPx -> {
                                    scope.launch { offsetX.animateTo(-actionWidthPx) }
                                }
                                // A right reveal is allowed only for unread rows. Anything short
                                // of 44.dp in either direction snaps back to 0.
                                x >= revealThresholdPx && unread -> {
                                    scope.launch { offsetX.animateTo(actionWidthPx) }
                                }
                                else -> {
                                    scope.launch { offsetX.animateTo(0f) }
                                }
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            val max = if (unread) triggerThresholdPx else 0f
                            scope.launch {
                                // Each drag step moves the offset and clamps it to [-160.dp,
                                // 160.dp] for unread rows or [-160.dp, 0] for read rows, so a drag
                                // can never pass the trigger distance.
                                offsetX.snapTo((offsetX.value + dragAmount).coerceIn(-triggerThresholdPx, max))
                            }
                        },
                    )
                }
        ) {
            content()
        }
    }
}

fun deleteNotification(
    removedMessage: String,
    scope: CoroutineScope,
    notifications: MutableState<List<UserNotificationDto>>,
    loading: MutableState<Boolean>,
    error: MutableState<Boolean>,
    pendingRatings: MutableState<List<PendingRatingRow>>,
    jobsById: MutableState<Map<String, JobDto>>,
    undo: MutableState<UndoData?>,
    context: Context,
    failedMessage: String,
    notif: UserNotificationDto,
) {
    // A snapshot taken before the optimistic removal, used to put the row back if the server
    // delete fails.
    val previous = notifications.value
    notifications.value = notifications.value.filter { it.recordId != notif.recordId }
    // Undo asks the server to restore the record and then reloads without the skeleton. A restore
    // failure is swallowed, and the reload shows whatever the server holds.
    undo.value = UndoData(removedMessage) {
        scope.launch {
            runCatching { NotificationRepository.restoreById(notif.recordId) }
            loadNotifications(loading, error, notifications, pendingRatings, jobsById, false)
        }
    }
    // On failure the list goes back to the snapshot, the undo card is cleared so it can't restore
    // a record that was never deleted, and a short toast reports the failure.
    scope.launch {
        val result = runCatching { NotificationRepository.deleteById(notif.recordId) }
        if (result.isFailure) {
            notifications.value = previous
            undo.value = null
            Toast.makeText(context, failedMessage, Toast.LENGTH_SHORT).show()
        }
    }
}

fun openNotification(
    haptics: ShareHaptics,
    scope: CoroutineScope,
    notifications: MutableState<List<UserNotificationDto>>,
    pendingRatings: MutableState<List<PendingRatingRow>>,
    ratingSheet: MutableState<PendingRatingRow?>,
    onClose: () -> Unit,
    notif: UserNotificationDto,
) {
    // Every tap gives haptic feedback and marks the item read before any navigation.
    haptics.performClick()
    markAsRead(scope, notifications, notif.recordId)
    // A pending-rating notification opens the in-screen rating sheet when its job_id matches a
    // loaded pending rating. That event type has no deep link, so an unmatched one only marks the
    // item read.
    val rating = if (notif.eventType == "rating_pending") {
        val jobId = notif.getDataValue("job_id")
        pendingRatings.value.firstOrNull { it.jobId == jobId }
    } else {
        null
    }
    if (rating != null) {
        ratingSheet.value = rating
    } else {
        // A resolved route is published to the app's deep-link handler and the screen closes. With
        // no route, the screen stays open.
        val link = resolveDeepLink(notif)
        if (link != null) {
            DeepLinkResolver.publishDeepLink(link)
            onClose()
        }
    }
}

/**
 * Picks the icon and accent for a notification in three stages: an exact event-type table, then
 * substring rules on the type, then keyword matches in the title and body. The first match
 * returns, so changing the order changes the result.
 */
fun UserNotificationDto.resolveCategoryIcon(): NotifStyle {
    val locale = Locale.ROOT
    // A null type becomes "". Lowercasing with Locale.ROOT makes the matching below
    // case-insensitive whatever the device language.
    val type = (eventType ?: "").lowercase(locale)
    // Exact matches come first, so listed types such as "report_resolved" keep their own style
    // before the broader "report" substring rule can catch them.
    when (type) {
        "rating_pending", "rating_revealed" ->
            return NotifStyle(2131165498, Icons.Filled.Star, CategoryColors.Rating)

        "reminder_pending_apps", "application_selected", "service_confirm_request", "nudge_select",
        "application_matched", "confirm_selection_reminder", "job_completed",
        -> return NotifStyle(2131165494, Icons.Filled.CheckCircle, CategoryColors.Positive)

        "profile_activation", "photo_approved", "report_resolved" ->
            return NotifStyle(2131165497, Icons.Filled.Verified, CategoryColors.Positive)

        "job_expired", "reactivate_employer_post" ->
            return NotifStyle(2131165489, Icons.Filled.Work, CategoryColors.Warning)

        "referral_invite", "referral_reward" ->
            return NotifStyle(null, Icons.Filled.CardGiftcard, CategoryColors.Referral)

        "nudge_availability", "activation_nudge" ->
            return NotifStyle(2131165491, Icons.Filled.Work, CategoryColors.Activation)

        "selection_unconfirmed", "application_expired" ->
            return NotifStyle(2131165492, Icons.Filled.Warning, CategoryColors.Warning)

        "new_job_match", "new_job" ->
            return NotifStyle(2131165489, Icons.Filled.Work, CategoryColors.JobMatch)

        "nudge_share_renew", "nudge_share_profile", "nudge_share_views", "nudge_share_job" ->
            return NotifStyle(2131165496, Icons.Filled.Share, CategoryColors.Share)

        "rating_received" ->
            return NotifStyle(2131165521, Icons.Filled.Star, CategoryColors.Rating)

        "new_message" ->
            return NotifStyle(null, Icons.AutoMirrored.Filled.Chat, AppColors.Primary)

        "application_viewed" ->
            return NotifStyle(null, Icons.Filled.Visibility, CategoryColors.Viewed)

        "application_received" ->
            return NotifStyle(2131165495, Icons.Filled.PersonAdd, CategoryColors.Application)

        "application_rejected", "photo_rejected", "verification_rejected_id" ->
            return NotifStyle(null, Icons.Filled.Cancel, AppColors.Danger)

        "fixed_job_rating_nudge" ->
            return NotifStyle(2131165520, Icons.Filled.Star, CategoryColors.Rating)
    }

    // Tipos desconhecidos: heurística pelo nome do tipo e pelo texto
    if (type.startsWith("verification_")) {
        // Unlisted verification types split on "reject". For example "verification_approved_email"
        // gets the verified style and "verification_rejected_phone" the danger style.
        return if (type.contains("reject")) {
            NotifStyle(null, Icons.Filled.Cancel, AppColors.Danger)
        } else {
            NotifStyle(2131165497, Icons.Filled.Verified, CategoryColors.Positive)
        }
    }
    // Any type containing "cancel", "no_show" or "report" is shown as a danger warning. So
    // "job_canceled_by_employer", which isn't in the table above, lands here.
    if (type.contains("cancel") || type.contains("no_show") || type.contains("report")) {
        return NotifStyle(null, Icons.Filled.Warning, AppColors.Danger)
    }
    // Unlisted rating and referral types share the styles of their listed relatives.
    if (type.contains("rating")) {
        return NotifStyle(2131165498, Icons.Filled.Star, CategoryColors.Rating)
    }
    if (type.contains("referral")) {
        return NotifStyle(null, Icons.Filled.CardGiftcard, CategoryColors.Referral)
    }
    // Worked out before the text checks but used only in the final fallback, where tips get the
    // lightbulb and other general notices get the bell.
    val isTip = type.isEmpty() || type == "tip" || type == "tip_hint"
    // The keyword checks run on the normalized, lowercased title and body, so emoji and extra
    // spaces can't block a match.
    val text = (normalizeText(displayTitle) + " " + normalizeText(displayBody)).lowercase(locale)
    // Any of these stems anywhere in the text gives the warning style. Stems are used so that one
    // entry matches several word forms.
    if (Regex("esfri|esperando|expir|\u00faltim|ultim|acaba|encerr|responda antes").containsMatchIn(text)) {
        return NotifStyle(2131165492, Icons.Filled.Warning, CategoryColors.Warning)
    }
    if (Regex("compartilh|indik|indiqu|divulg|convid").containsMatchIn(text)) {
        return NotifStyle(2131165496, Icons.Filled.Share, CategoryColors.Share)
    }
    // A notification with no community id and no community keyword in its text gets the tip or
    // generic style. Otherwise it falls through to the community style below.
    if (communityId == null && !Regex("comunidad|communit").containsMatchIn(text)) {
        return if (isTip) {
            NotifStyle(2131165490, Icons.Filled.Lightbulb, CategoryColors.Rating)
        } else {
            NotifStyle(null, Icons.Filled.Notifications, AppColors.Primary)
        }
    }
    return NotifStyle(2131165493, Icons.Filled.Groups, AppColors.Primary)
}

/** The line under a section's header. */
@Composable
fun SubtitleLabel(text: String) {
    // Same start padding as the section header, so the two line up.
    Text(text, Modifier.padding(start = 2.dp, bottom = 4.dp), color = AppColors.TextSecondary, fontSize = 12.sp)
}

/** One filter tab ("all") of the notifications list. */
@Composable
fun NotificationFilterTab(onClick: () -> Unit) {
    // selected is fixed at false, so this chip never shows a selected state on its own.
    FilterChip(selected = false, onClick = onClick, label = { Text(tr("notif.tabAll")) })
}

/** A search field over the notifications; its close icon calls onClose. */
@Composable
fun NotificationSearchBar(onClose: () -> Unit) {
    // The typed query is kept only in this composable's remembered state and is reset when the bar
    // leaves composition.
    val query = remember { mutableStateOf("") }
    OutlinedTextField(
        value = query.value,
        onValueChange = { query.value = it },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        trailingIcon = { IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = tr("common.close")) } },
    )
}

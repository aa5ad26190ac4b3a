/*
 * Draws job-listing UI in Jetpack Compose and holds a few small numeric and character helpers.
 * JobCard builds one card from a JobDto. It reads the saved job ids and the chosen community from
 * flows as Compose state, and derives schedule, price, age and accessibility text on each
 * composition. It also shares one menuExpanded flag between its click handler and its dropdown.
 * SwipeActionsBox keeps one Animatable offset that the drag detector, the optional hint effect and
 * every action button all move, so the content slides over a fixed row of actions.
 * EmptyStatePlaceholder, StatusChip and PhotoCarousel are stateless layouts, and saturatingDiff
 * relies on infinityOfSign to turn an overflowed subtraction into an infinite Duration of the
 * right sign.
 */
package app.seals

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.miletec.app.data.dto.JobDto
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch
import app.common.ActivitySource
import app.common.DistanceLabel
import app.address.search.ShakeOnceEffect
import app.address.search.SwipeAction
import app.common.convertDurationUnit
import app.links.CommunityLocale
import app.i18n.TranslationTable
import app.links.CommunityPreferences
import app.links.SavedJobsRepository
import app.rules.JobBadgeRules
import app.util.StringResources
import app.ui.actions.rememberJobActions
import app.ui.icons.BookmarkFilledIcon
import app.ui.icons.BookmarkIcon
import app.ui.icons.ChevronRightIcon
import app.ui.icons.LocationIcon
import app.ui.icons.ResponsesIcon
import app.ui.icons.ShareIcon
import app.ui.icons.StarIcon
import app.ui.icons.VerifiedIcon
import app.theme.AppColors
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

// ── EmptyStatePlaceholder ────────────────────────────────────
@Composable
fun EmptyStatePlaceholder(
    icon: ImageVector,
    imageRes: Int? = null,
    title: String,
    subtitle: String,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Centered column with 40dp of vertical padding; the image, texts and optional button are
    // spaced 14dp apart.
    Column(
        modifier = modifier.fillMaxWidth().padding(vertical = 40.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A drawable from [imageRes] takes precedence over [icon]; the icon is then not drawn but
        // is still a required parameter.
        if (imageRes != null) {
            Image(painterResource(imageRes), contentDescription = null, modifier = Modifier.size(138.dp))
        } else {
            // Fallback: the icon at 34dp inside an 88dp tinted circle.
            Box(
                Modifier.size(88.dp)
                    .clip(CircleShape)
                    .background(AppColors.primarySoft),
                contentAlignment = Alignment.Center
            ) { Icon(icon, null, Modifier.size(34.dp), AppColors.textMuted) }
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                title,
                color = AppColors.textPrimary,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            // The extra horizontal padding keeps the longer subtitle narrower than the title.
            Text(
                subtitle,
                Modifier.padding(horizontal = 24.dp),
                color = AppColors.textSecondary,
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
        // The outlined action pill appears only when both a label and a callback are given; either
        // one alone draws nothing.
        if (actionLabel != null && onAction != null) {
            Box(
                Modifier.clip(CircleShape)
                    .border(1.dp, AppColors.textMuted, CircleShape)
                    .clickable { onAction() }
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    actionLabel,
                    color = AppColors.textMuted,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
 
// ── StatusChip ───────────────────────────────────────────────
/** Compact pill chip with an optional icon, colored by [status]. */
@Composable
fun StatusChip(
    label: String,
    icon: ImageVector?,
    status: JobStatusStyle
) {
    // Each style maps to (container, content, border) colors; the success and warning borders are
    // their content color at 30% alpha, and warning's fill is the same color at 14%.
    val (container, content, border) = when (status) {
        JobStatusStyle.SUCCESS -> Triple(
            AppColors.successContainer,
            AppColors.success,
            AppColors.success.copy(alpha = 0.3f)
        )
        JobStatusStyle.WARNING -> Triple(
            AppColors.warning.copy(alpha = 0.14f),
            AppColors.warning,
            AppColors.warning.copy(alpha = 0.3f)
        )
        JobStatusStyle.NEUTRAL -> Triple(
            AppColors.surfaceMuted,
            AppColors.textSecondary,
            AppColors.outline
        )
    }

    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(container)
            .border(1.dp, border, RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without an icon the label starts right at the padding, since the 4dp spacer is only
        // added together with the icon.
        if (icon != null) {
            Icon(icon, null, Modifier.size(12.dp), content)
            Spacer(Modifier.width(4.dp))
        }
        // Limited to one line so a long label cannot grow the chip's height.
        Text(label, color = content, fontSize = 10.sp, fontWeight = FontWeight.Medium, maxLines = 1)
    }
}
 
// ── JobCard ──────────────────────────────────────────────────
/**
 * Card unificada para listas de trabajos.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun JobCard(
    dto: JobDto,
    onClick: () -> Unit,
    clientName: String? = null,
    clientAvgRating: Double? = null,
    clientRatingCount: Int? = null,
    clientVerified: Boolean = false,
    distanceKm: Double? = null,
    onShare: (() -> Unit)? = null
) {
    // ctx and scope feed the share and save actions, which run as coroutines launched from click
    // handlers.
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    val jobActions = rememberJobActions()
    // collectAsState recomposes the card whenever the repository flow emits, so the bookmark icon
    // follows any change that reaches that flow.
    val savedJobIds by SavedJobsRepository.savedJobsFlow.collectAsState()
    val isSaved = savedJobIds.contains(dto.id)

    // Remembered per card; the click modifier below sets it and the dropdown clears it on dismiss.
    val menuExpanded = remember { mutableStateOf(false) }
    val urgentPrefix = "${StringResources.get("card.urgent")}, "
    val inPrefix = StringResources.get("card.inLocation")

    // Screen-reader text. For example, an urgent "Paint fence" paying 80.0 in "Downtown, City"
    // reads as the urgent prefix, then "Paint fence, $80" plus the unit text from
    // CommunityLocale.format, then the in-location prefix and "Downtown". The pay is truncated to
    // whole dollars here, while the visible price keeps two decimals.
    val accessibilityLabel = buildString {
        if (dto.is_urgent == true) append(urgentPrefix)
        append(dto.title)
        // Pay with its unit suffix, only when positive
        dto.pay?.takeIf { it.toDouble() > 0.0 }?.let { pay ->
            append(", $${pay.toDouble().toInt()}${CommunityLocale.format(dto.pay_type)}")
        }
        // Only the part before the first comma of the location is spoken.
        dto.location?.takeIf { !it.isBlank() }?.let { loc ->
            append(", $inPrefix ${loc.split(",").first()}")
        }
    }

    val shape = RoundedCornerShape(16.dp)
    // Modifier order matters: the shadow comes before clipping so it stays outside the rounded
    // shape, and the background follows the clip so its corners are rounded.
    Box(
        Modifier
            .fillMaxWidth()
            .shadow(2.dp, shape)
            .clip(shape)
            .background(AppColors.cardBackground)
            .jobCardClickable(false, false, { menuExpanded.value = true }, onClick)
            .semantics(mergeDescendants = true) { contentDescription = accessibilityLabel }
    ) {
        Column(Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.Top) {
                JobThumbnail(dto.image_slug, dto.title, dto.category, 60)
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    val originalTitle = dto.title
                    val language = CommunityLocale.languageCode(dto.community)
                    val displayTitle = TranslationTable.localizedTitle(dto.title_i18n, originalTitle, language)
                    // The end padding keeps the title clear of the share and bookmark row that is
                    // overlaid at the card's top-end corner.
                    Text(
                        displayTitle,
                        Modifier.padding(end = 64.dp),
                        color = AppColors.textStrong,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    val hasBadge = JobBadgeRules.hasBadge(dto.badge)
                    val date = dto.job_date
                    val time = dto.start_time
                    val scheduleParts = ArrayList<String>()
                    // take(10) keeps the leading yyyy-MM-dd part so a full timestamp string still
                    // parses; anything unparsable is dropped without an error.
                    if (date != null && !date.isBlank()) {
                        val parsedDate = runCatching { LocalDate.parse(date.take(10)) }.getOrNull()
                        if (parsedDate != null) {
                            // "d MMM" takes the month abbreviation from the default locale.
                            scheduleParts.add(parsedDate.format(DateTimeFormatter.ofPattern("d MMM")))
                        }
                    }
                    if (time != null && !time.isBlank()) {
                        // take(5) turns "14:30:00" into "14:30" before parsing; a single-digit
                        // hour such as "9:30" fails ISO parsing and is dropped.
                        val parsedTime = runCatching { LocalTime.parse(time.take(5)) }.getOrNull()
                        if (parsedTime != null) {
                            scheduleParts.add(parsedTime.format(DateTimeFormatter.ofPattern("HH:mm")))
                        }
                    }
                    // Date and time join as "d MMM · HH:mm"; when neither parsed, the empty string
                    // becomes null and no schedule badge is passed on.
                    val schedule = scheduleParts.joinToString(" · ").takeIf { !it.isBlank() }

                    // A job is flagged when it belongs to another community than the chosen one
                    val selectedCommunity = CommunityPreferences.selectedCommunity().collectAsState()
                    val jobCommunity = dto.community
                    // A job without a community is never flagged; a null or blank preference is
                    // treated as "brazilian", so the comparison always has a concrete value.
                    val otherCommunity = if (jobCommunity != null) {
                        val preferred = selectedCommunity.value?.takeIf { !it.isBlank() } ?: "brazilian"
                        jobCommunity != preferred
                    } else {
                        false
                    }

                    // The badge row and its 8dp spacer appear only if at least one badge condition
                    // holds, so no empty gap sits under the title.
                    if (otherCommunity || hasBadge || dto.is_urgent == true || schedule != null || dto.is_featured == true) {
                        Spacer(Modifier.height(8.dp))
                        FlowRow(
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalArrangement = Arrangement.spacedBy(6.dp)
                        ) {
                            JobBadgesContent(otherCommunity, dto, hasBadge, schedule)
                        }
                    }

                    Spacer(Modifier.height(10.dp))
                    // A 0.5dp divider between the badges and the price.
                    Box(Modifier.fillMaxWidth().height(0.5.dp).background(AppColors.surfaceMuted))
                    Spacer(Modifier.height(10.dp))

                    val price = dto.pay
                    val priceUnit = dto.pay_type
                    // Null, zero and negative pay all fall to the translated price-to-be-decided
                    // text. Whole amounts drop decimals and others keep two: 50.0 shows "$50",
                    // 49.5 shows "$49.50", each followed by the unit text. String.format uses the
                    // default locale, so the separator may be a comma.
                    val priceText: String? = if (price != null && !(price <= 0.0)) {
                        "$" + (if (price % 1.0 == 0.0) price.toInt().toString() else String.format("%.2f", price)) +
                            CommunityLocale.format(priceUnit)
                    } else {
                        TranslationTable.translate("search.priceTBD")
                    }
                    if (priceText != null) {
                        Text(
                            priceText,
                            color = AppColors.textStrong,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }

                    // && binds tighter than ||, so the row shows when the rating is positive, or
                    // when the client is verified and has a non-blank name.
                    val showClientRow = clientAvgRating != null && clientAvgRating > 0.0 ||
                        clientVerified && clientName != null && !clientName.isBlank()
                    if (showClientRow) {
                        Spacer(Modifier.height(6.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (clientName != null && !clientName.isBlank()) {
                                Text(
                                    clientName,
                                    Modifier.weight(1f, fill = false),
                                    color = AppColors.textMuted,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                            // The verified icon can appear without a name when the row is shown
                            // only because of a positive rating.
                            if (clientVerified) {
                                Icon(VerifiedIcon, null, Modifier.size(12.dp), AppColors.primary)
                            }
                            if (clientAvgRating != null && clientAvgRating > 0.0) {
                                Icon(StarIcon, null, Modifier.size(11.dp), AppColors.star)
                                // One decimal, so 4.67 shows as "4.7"; the count in parentheses
                                // follows only when it is positive.
                                Text(
                                    String.format("%.1f", clientAvgRating),
                                    color = AppColors.textStrong,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                if (clientRatingCount != null && clientRatingCount > 0) {
                                    Text("(" + clientRatingCount + ")", color = AppColors.textMuted, fontSize = 10.sp)
                                }
                            }
                        }
                    }

                    Spacer(Modifier.height(10.dp))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(
                            Modifier.weight(1f),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A known distance replaces the location pin with DistanceLabel; the
                            // short place name is still shown after it in both cases.
                            if (distanceKm != null) {
                                DistanceLabel(distanceKm)
                                Spacer(Modifier.width(6.dp))
                            } else {
                                val locationName = dto.location
                                if (locationName != null && !locationName.isBlank()) {
                                    Icon(LocationIcon, null, Modifier.size(13.dp), AppColors.textMuted)
                                    Spacer(Modifier.width(4.dp))
                                }
                            }

                            // Text before the first comma, trimmed, so "Downtown, City" becomes
                            // "Downtown"; a blank result hides the text.
                            val shortLocation = dto.location
                                ?.substringBefore(",")
                                ?.trim()
                                ?.takeIf { !it.isBlank() }
                            if (shortLocation != null) {
                                Text(
                                    shortLocation,
                                    Modifier.weight(1f, fill = false),
                                    color = AppColors.textMuted,
                                    fontSize = 12.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }

                            val createdAt = dto.created_at
                            // Instant.parse expects a UTC "Z" timestamp, so strings with an offset
                            // such as +02:00 are retried through OffsetDateTime; if both fail, the
                            // age is hidden.
                            val timeAgo: String? = if (createdAt != null && !createdAt.isBlank()) {
                                val instant = runCatching { Instant.parse(createdAt) }.getOrNull()
                                    ?: runCatching { OffsetDateTime.parse(createdAt).toInstant() }.getOrNull()
                                if (instant == null) {
                                    null
                                } else {
                                    // Future timestamps clamp to zero and read "agora". The age is
                                    // computed only during composition, so it does not tick while
                                    // the card stays on screen.
                                    val seconds = java.time.Duration.between(instant, Instant.now()).seconds
                                        .coerceAtLeast(0L)
                                    // Buckets end at 1 minute, 1 hour, 1 day, 7 days and 30 days,
                                    // each using integer division. 90,000 s gives "há 1 dia",
                                    // 1,300,000 s gives "há 2 sem", and 5,400,000 s is two 30-day
                                    // months, giving "há 2 meses".
                                    when {
                                        seconds < 60L -> "agora"
                                        seconds < 3600L -> "há ${seconds / 60} min"
                                        seconds < 86400L -> "há ${seconds / 3600}h"
                                        seconds < 604800L -> {
                                            val days = seconds / 86400
                                            "há $days ${if (days == 1L) "dia" else "dias"}"
                                        }
                                        seconds < 2592000L -> "há ${seconds / 604800} sem"
                                        else -> {
                                            val months = seconds / 2592000
                                            "há $months ${if (months == 1L) "mês" else "meses"}"
                                        }
                                    }
                                }
                            } else {
                                null
                            }
                            if (timeAgo != null) {
                                Spacer(Modifier.width(6.dp))
                                Text(
                                    "· $timeAgo",
                                    color = AppColors.textSecondary,
                                    fontSize = 11.sp,
                                    maxLines = 1
                                )
                            }

                            val responseCount = dto.applicants_count
                            // The applicant count and its icon appear only when the count is above
                            // zero.
                            if (responseCount != null && responseCount > 0) {
                                Spacer(Modifier.width(8.dp))
                                Icon(ResponsesIcon, null, Modifier.size(13.dp), AppColors.textMuted)
                                Spacer(Modifier.width(4.dp))
                                Text(responseCount.toString(), color = AppColors.textMuted, fontSize = 12.sp)
                            }
                        }
                        Spacer(Modifier.width(8.dp))
                        // This pill sits after the weighted info row, so it keeps its size while
                        // the info row shrinks and ellipsizes.
                        Row(
                            Modifier.clip(CircleShape)
                                .background(AppColors.primarySoft)
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                StringResources.get("v3.home.viewJob"),
                                color = AppColors.primary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Spacer(Modifier.width(4.dp))
                            Icon(ChevronRightIcon, null, Modifier.size(12.dp), AppColors.primary)
                        }
                    }
                }
            }
        }

        // Drawn after the column in the same Box, so these buttons sit on top of the card content
        // at the top-end corner and receive taps there before the card does.
        Row(
            Modifier.align(Alignment.TopEnd).padding(6.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A caller-supplied onShare overrides the default share action; otherwise the default
            // runs in the card's coroutine scope with the current context.
            IconButton(
                onClick = { if (onShare != null) onShare() else scope.launch { jobActions.share(ctx, dto) } },
                modifier = Modifier.size(36.dp)
            ) {
                Icon(ShareIcon, contentDescription = null, tint = AppColors.textMuted)
            }
            // The icon flips only once the saved-ids flow emits the new set, not directly from
            // this click.
            IconButton(
                onClick = { scope.launch { jobActions.toggleSaved(dto) } },
                modifier = Modifier.size(36.dp)
            ) {
                Icon(
                    if (isSaved) BookmarkFilledIcon else BookmarkIcon,
                    contentDescription = null,
                    tint = AppColors.primary
                )
            }
        }

        // JobCardMenuItems receives the same menuExpanded state, together with isSaved and the
        // card's scope.
        DropdownMenu(
            expanded = menuExpanded.value,
            onDismissRequest = { menuExpanded.value = false }
        ) {
            JobCardMenuItems(scope, dto, ctx, menuExpanded, isSaved)
        }
    }
}

// ── SwipeActionsBox ──────────────────────────────────────────
/** Content that slides left to reveal [actions] behind it. */
@Composable
fun SwipeActionsBox(
    actions: List<SwipeAction>,
    hintKey: String?,
    content: @Composable () -> Unit
) {
    val density = LocalDensity.current
    val actionWidth = 80.dp
    // Three actions give 240dp. With no actions the width is 0, and the clamp below keeps the
    // content from moving.
    val revealWidth = actionWidth * actions.size
    with(density) { actionWidth.toPx() }
    val revealWidthPx = with(density) { revealWidth.toPx() }
    // Releasing more than 44dp to the left opens the row fully; a shorter drag springs back.
    val openThresholdPx = with(density) { (-44).dp.toPx() }
    // Offset in pixels, kept in [-revealWidthPx, 0] by the drag clamp; it is remembered, so it
    // survives recomposition.
    val offsetX = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()

    if (hintKey != null) {
        val context = LocalContext.current
        // Runs once when the box enters composition. The value ShakeOnceEffect returns is invoked
        // with the effect's coroutine scope and is given the same offsetX and reveal width that
        // the drag handling uses.
        LaunchedEffect(Unit) { ShakeOnceEffect(context, hintKey, offsetX, revealWidthPx)(this) }
    }

    Box(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // The actions fill the box's height and are right-aligned. They are drawn first, so the
        // content box covers them until it slides left.
        Row(
            Modifier.matchParentSize(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            for (action in actions) {
                Box(
                    Modifier.width(actionWidth)
                        .fillMaxHeight()
                        .background(action.background)
                        .clickable {
                            // Tapping an action animates the row closed and runs the action's
                            // callback at once, without waiting for the animation.
                            scope.launch { offsetX.animateTo(0f) }
                            action.onClick()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(action.icon, null, tint = Color.White)
                        Spacer(Modifier.height(4.dp))
                        Text(
                            action.label,
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
        Box(
            Modifier.fillMaxWidth()
                .offset { IntOffset(offsetX.value.roundToInt(), 0) }
                .background(AppColors.primary)
                .pointerInput(actions.size) {
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            // Snap open past the threshold, closed otherwise
                            scope.launch {
                                // Compares against the negative threshold. At density 2, -44dp is
                                // -88px, so an offset of -100px opens to -revealWidthPx and -50px
                                // closes to 0.
                                offsetX.animateTo(if (offsetX.value < openThresholdPx) -revealWidthPx else 0f)
                            }
                        }
                    ) { _, dragAmount ->
                        scope.launch {
                            // Each drag delta moves the content directly without animation,
                            // clamped so it never slides right or past the full reveal width.
                            offsetX.snapTo((offsetX.value + dragAmount).coerceIn(-revealWidthPx, 0f))
                        }
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

/** Packs [x] into the high 32 bits of a long whose low half is zero. */
fun packOffsetX(x: Int): Long = (x.toLong() shl 32) or (0L and 0xffffffffL)

/**
 * Accepts 2 through 36 inclusive; 1 or 37 throw IllegalArgumentException, whose message prints the
 * range as "2..36".
 */
fun checkRadix(radix: Int) {
    if (2 > radix || radix >= 37) {
        throw IllegalArgumentException("radix " + radix + " was not in valid range " + IntRange(2, 36))
    }
}

/** Remembers a flag that [source] keeps up to date while in composition. */
@Composable
fun rememberActiveState(source: ActivitySource): MutableState<Boolean> {
    // Starts false until the source first updates it.
    val active = remember { mutableStateOf(false) }
    // Keyed on source, so a new source cancels the old collection and starts another; leaving
    // composition also cancels it.
    LaunchedEffect(source) { source.collectActive(active) }
    return active
}

/**
 * Equal characters match even when ignoreCase is false.
 */
fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    if (first == second) return true
    if (!ignoreCase) return false
    // Compares the upper-case forms, then the lower-case of those forms, to catch characters whose
    // case mappings do not round-trip; 'a' and 'A' already match at the upper-case step.
    val upperFirst = Character.toUpperCase(first)
    val upperSecond = Character.toUpperCase(second)
    return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond)
}

/**
 * Zero counts as non-negative and yields positive infinity.
 */
fun infinityOfSign(value: Long): Duration = if (value < 0L) -Duration.INFINITE else Duration.INFINITE

/**
 * Also counts Unicode space characters such as the no-break space U+00A0, which
 * Character.isWhitespace alone rejects.
 */
fun isWhitespaceChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

/** Difference of two time marks in [unit], saturating instead of overflowing. */
fun saturatingDiff(value: Long, origin: Long, unit: DurationUnit): Duration {
    // Long subtraction wraps silently, so overflow is detected from the signs below.
    val result = value - origin
    // The sign bit is set only when the result's sign differs from value and matches origin, which
    // is exactly when value - origin overflowed. Value Long.MAX_VALUE and origin -1 wrap to
    // Long.MIN_VALUE and are caught here.
    if (((result xor value) and (result xor origin).inv()) < 0L) {
        // DurationUnit is ordered from finest to coarsest, so only nanoseconds and microseconds
        // take the split path; milliseconds and coarser units go straight to infinity.
        if (unit < DurationUnit.MILLISECONDS) {
            // Splitting each mark into whole milliseconds plus a remainder keeps both subtractions
            // far from the Long limits. If the conversion yields 1,000,000 units per millisecond,
            // value 2,500,000 and origin 1,000,000 give 1 ms plus 500,000 units.
            val unitsInMilli = convertDurationUnit(1L, DurationUnit.MILLISECONDS, unit)
            val resultMs = value / unitsInMilli - origin / unitsInMilli
            val resultUnit = value % unitsInMilli - origin % unitsInMilli
            return resultMs.toDuration(DurationUnit.MILLISECONDS) + resultUnit.toDuration(unit)
        }
        // The wrapped result has the opposite sign of the true difference, so negating it gives
        // infinity of the correct sign; Long.MAX_VALUE minus -1 yields positive infinity.
        return -infinityOfSign(result)
    }
    return result.toDuration(unit)
}

/** The job's photos side by side, each with the description given, and the overlay drawn after them. */
@Composable
fun PhotoCarousel(photos: List<String>, description: String, overlay: @Composable () -> Unit) {
    // The overlay is drawn after the row in the same Box, so it lies on top of the photos and
    // still appears when the list is empty.
    Box {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each photo loads asynchronously into a 160dp square, cropped to fill and clipped to
            // 12dp corners.
            items(photos) { url -> AsyncImage(url, description, Modifier.size(160.dp).clip(RoundedCornerShape(12.dp)), contentScale = ContentScale.Crop) }
        }
        overlay()
    }
}

/*
 * Builds Compose pieces for job listings: a distance pill, an advice card whose wording, colours
 * and button action all come from a JobStatus, and pulsing placeholder layouts shown while content
 * loads. The placeholder screens are built from three pulsing shapes, each with its own alpha
 * animation, wrapped in ContentRow card backgrounds. All visible text is looked up through
 * StringResources, and numbers are inserted with java.lang.String.format. Non-UI helpers sit
 * alongside them: a flag that turns true once a Flow emits, a combiner for two y5.h values, and
 * numeric conversions that delegate to the convert call on each unit's t.
 */
package app.seals

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NearMe
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.address.search.EmptyWaiting
import app.address.search.JobStatus
import app.address.search.LowPay
import app.address.search.NoPay
import app.address.search.Waiting
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Share
import app.util.StringResources
import kotlinx.coroutines.flow.Flow

/**
 * Stateless holder; every composable here reads its inputs and AppColors and keeps no state of its
 * own beyond what remember and the animations hold.
 */
object JobUiComponents {
    @Composable
    fun DistanceLabel(distance: Double) {
        // Any distance below 1.0 gets the fixed text instead of a number, so 0.4 and negative
        // values both read as very close.
        val label = if (distance < 1.0) {
            StringResources.localized("v3.distance.veryClose")
        } else {
            // Math.round rounds half up, so 2.5 shows as 3 and 1.0 shows as 1. A NaN distance
            // fails the check above and Math.round turns it into 0.
            java.lang.String.format(
                StringResources.localized("v3.distance.fromYou"),
                java.lang.Integer.valueOf(java.lang.Math.round(distance).toInt())
            )
        }
        // The pill is clipped to a circle shape before the background is drawn, so the surface
        // colour takes rounded ends.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            modifier = Modifier
                 .clip(CircleShape)
                 .background(color = AppColors.surface)
                 .padding(horizontal = 7.dp, vertical = 3.dp)
        ) {
            Icon(
                imageVector   = Icons.Filled.NearMe,
                contentDescription     = null,
                modifier         = Modifier.size(10.dp),
                tint           = AppColors.primary
            )
            // softWrap false, maxLines 1 and Clip keep the label on one line and cut off long
            // localized text rather than growing the pill.
            Text(
                text           = label,
                color        = AppColors.secondary,
                fontSize      = 11.5.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Clip,
                softWrap = false,
                maxLines = 1
            )
        }
    }

    /**
     * Chooses heading, body, button label and click action by testing status against Waiting,
     * EmptyWaiting, NoPay and LowPay. The Waiting check is made before the EmptyWaiting check in
     * the heading and click logic. titleCount is read only when status is neither Waiting nor
     * EmptyWaiting.
     */
    @Composable
    fun JobAdviceCard(
        status: JobStatus,
        titleCount: Int,
        onFix: () -> Unit,
        onShare: () -> Unit,
        onOpen: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Container colour, accent and icon depend only on this EmptyWaiting test, not on the
        // Waiting cast below.
        val waiting = status is EmptyWaiting
        val container = if (waiting) AppColors.waitingContainer else AppColors.containerTint
        val accent = if (waiting) AppColors.primary else AppColors.accent
        // Non-null only for Waiting. It drives the heading, the click action and whether the
        // dismiss button is shown.
        val waitingDays = status as? Waiting
        val heading = when {
            // A count of exactly 1 uses the singular string; any other count, including 0, goes to
            // the formatted plural.
            waitingDays != null && waitingDays.count == 1 -> StringResources.localized("v3.jobAdvice.waitingOne")
            waitingDays != null -> java.lang.String.format(
                StringResources.localized("v3.jobAdvice.waitingMany"),
                java.lang.Integer.valueOf(waitingDays.count)
            )
            waiting -> StringResources.localized("v3.jobAdvice.reachTitle")
            // titleCount 1 gives the singular title; 0 or 5 both go through the plural format,
            // e.g. titleMany with 5.
            titleCount == 1 -> StringResources.localized("v3.jobAdvice.titleOne")
            else -> java.lang.String.format(
                StringResources.localized("v3.jobAdvice.titleMany"),
                java.lang.Integer.valueOf(titleCount)
            )
        }
        // The body switches on the concrete status type, while the heading switches on the flags
        // above. The two can therefore pick from different groups of strings.
        val body = when (status) {
            is Waiting -> if (status.days >= 1) {
                java.lang.String.format(
                    StringResources.localized("v3.jobAdvice.waitingBody"),
                    java.lang.Integer.valueOf(status.days)
                )
            } else {
                StringResources.localized("v3.jobAdvice.waitingBodyToday")
            }
            is NoPay -> {
                val noPayText = StringResources.localized("v3.jobAdvice.noPay")
                // A null range leaves only the noPay text; otherwise the hint is appended directly
                // with no separator.
                val benchmark = status.range
                val rangeText = if (benchmark == null) {
                    null
                } else {
                    // toInt truncates toward zero, so a p25 of 12.9 is shown as 12.
                    java.lang.String.format(
                        StringResources.localized("v3.jobAdvice.rangeHint"),
                        java.lang.Integer.valueOf(benchmark.p25.toInt()),
                        java.lang.Integer.valueOf(benchmark.p75.toInt())
                    )
                }
                // The Elvis fallback appends nothing when there is no range.
                noPayText + (rangeText ?: "")
            }
            is LowPay -> java.lang.String.format(
                StringResources.localized("v3.jobAdvice.lowPay"),
                java.lang.Integer.valueOf(status.range.p25.toInt()),
                java.lang.Integer.valueOf(status.range.p75.toInt()),
                status.pay
            )
            else -> StringResources.localized("v3.jobAdvice.reach")
        }
        // The button label follows the same type order as the body, with the reach text as the
        // fallback for every other status.
        val button = when (status) {
            is Waiting -> StringResources.localized("v3.jobAdvice.waitingCta")
            is NoPay -> StringResources.localized("v3.jobAdvice.noPayCta")
            is LowPay -> StringResources.localized("v3.jobAdvice.lowPayCta")
            else -> StringResources.localized("v3.jobAdvice.reachCta")
        }
        // Clip comes before background and padding, so the tint fills the rounded shape and the
        // 11dp inset stays inside it.
        Column(
            modifier            = Modifier
                 .fillMaxWidth()
                 .clip(RoundedCornerShape(13.dp))
                 .background(color = container)
                 .padding(11.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The top padding of 1dp nudges the 16dp icon down to line up with the first line
                // of the heading.
                Icon(
                    imageVector = if (waiting) Icons.Filled.Share else Icons.Filled.Info,
                    contentDescription = null,
                    modifier = Modifier.padding(top = 1.dp).size(16.dp),
                    tint = accent
                )
                Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                    Text(
                        text           = heading,
                        color        = AppColors.secondary,
                        fontSize      = 13.5.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 18.sp
                    )
                    Text(
                        text           = body,
                        color        = AppColors.body,
                        fontSize      = 12.5.sp,
                        lineHeight = 17.sp
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Primary action button. Its handler reads waitingDays and waiting from this
                // composition, so each recomposition rebuilds the choice.
                Box(
                    modifier = Modifier
                         .height(31.dp)
                         .clip(CircleShape)
                         .background(color = AppColors.primary)
                         .clickable(onClick = {
                             when {
                                 // Waiting opens, EmptyWaiting shares and every other status asks
                                 // for a fix. Waiting is tested first, so it wins if a status
                                 // matches both checks.
                                 waitingDays != null -> onOpen()
                                 waiting -> onShare()
                                 else -> onFix()
                             }
                         })
                         .padding(horizontal = 13.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = button,
                        color = Color.White,
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1
                    )
                }
                // Waiting cards cannot be dismissed.
                if (waitingDays == null) {
                    // Text-only button with no background. The clip limits the click ripple to the
                    // rounded rectangle.
                    Box(
                        modifier = Modifier
                             .height(31.dp)
                             .clip(RoundedCornerShape(9.dp))
                             .clickable(onClick = { onDismiss() })
                             .padding(horizontal = 10.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = StringResources.localized("v3.jobAdvice.dismiss"),
                            color = AppColors.body,
                            fontSize = 12.5.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }

    /**
     * Placeholder for a detail page: a large banner, two chip-sized lines, a title block, two card
     * rows with an avatar circle, a paragraph and a full-width button-height box. The given
     * modifier is applied before the width fill and side padding.
     */
    @Composable
    fun SkeletonContent(modifier: Modifier = Modifier) {
        Column(
            modifier            = modifier
                 .fillMaxWidth()
                 .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Top gap of 40dp, plus the 16dp spacing the column puts between its children.
            Spacer(Modifier.height(40.dp))
            SkeletonBox(height = 180.dp, cornerRadius = 20.dp)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // Positional arguments are width, height and corner radius.
                SkeletonLine(70.dp, 26.dp, 13.dp)
                SkeletonLine(90.dp, 26.dp, 13.dp)
            }
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                SkeletonLine(240.dp, 28.dp, 8.dp)
                SkeletonLine(160.dp, 14.dp, 6.dp)
            }
            ContentRow {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SkeletonCircle(size = 40.dp)
                    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                        SkeletonLine(140.dp, 13.dp, 6.dp)
                        SkeletonLine(100.dp, 11.dp, 5.dp)
                    }
                }
            }
            ContentRow {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SkeletonCircle(size = 40.dp)
                    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                        SkeletonLine(120.dp, 13.dp, 6.dp)
                        SkeletonLine(80.dp, 11.dp, 5.dp)
                    }
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                SkeletonLine(100.dp, 18.dp, 6.dp)
                // SkeletonBox fills the available width, so these two bars stretch edge to edge,
                // while the SkeletonLine calls keep fixed widths.
                SkeletonBox(height = 13.dp, cornerRadius = 5.dp)
                SkeletonBox(height = 13.dp, cornerRadius = 5.dp)
                SkeletonLine(200.dp, 13.dp, 5.dp)
            }
            SkeletonBox(height = 52.dp, cornerRadius = 14.dp)
        }
    }

    /**
     * Full-width rounded bar whose fill alpha swings from 0.5 to 1.0 over 900ms and back again, so
     * one full pulse takes 1.8 seconds. The caller's modifier is applied first, and the fixed
     * width fill and height are chained after it.
     */
    @Composable
    @JvmStatic
    @JvmName("SkeletonBox")
    fun SkeletonBox(modifier: Modifier = Modifier, height: Dp, cornerRadius: Dp) {
        // Each call creates its own infinite transition. Shapes composed together start together,
        // while any added later run on their own phase.
        val alpha by rememberInfiniteTransition(label = "skeletonPulse").animateFloat(
            initialValue = 0.5f,
            targetValue = 1.0f,
            animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
            label = "alpha"
        )
        Box(
            modifier = modifier
                 .fillMaxWidth()
                 .height(height)
                 .clip(RoundedCornerShape(cornerRadius))
                 .background(color = AppColors.skeleton.copy(alpha = alpha))
        )
    }

    /**
     * Shared card wrapper: full width, 16dp rounded corners, the card background and 16dp of inner
     * padding around whatever content draws.
     */
    @Composable
    fun ContentRow(content: @Composable () -> Unit) {
        Box(
            modifier          = Modifier
                 .fillMaxWidth()
                 .clip(RoundedCornerShape(16.dp))
                 .background(color = AppColors.cardBackground)
                 .padding(16.dp)
        ) {
            content()
        }
    }

    /**
     * Circular placeholder of the given diameter, with the same 0.5 to 1.0 alpha pulse and 900ms
     * reversing timing as the other skeleton shapes.
     */
    @Composable
    @JvmName("SkeletonCircle")
    fun SkeletonCircle(size: Dp, modifier: Modifier = Modifier) {
        val alpha by rememberInfiniteTransition(label = "skeletonCirclePulse").animateFloat(
            initialValue = 0.5f,
            targetValue = 1.0f,
            animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
            label = "alpha"
        )
        Box(
            modifier = modifier
                 .size(size)
                 .clip(CircleShape)
                 .background(color = AppColors.skeleton.copy(alpha = alpha))
        )
    }

    /**
     * Fixed-width rounded bar. Only radius has a default of 6dp, so width and height must always
     * be given.
     */
    @Composable
    @JvmStatic
    @JvmName("SkeletonLine")
    fun SkeletonLine(width: Dp, height: Dp, radius: Dp = 6.dp, modifier: Modifier = Modifier) {
        val alpha by rememberInfiniteTransition(label = "skeletonLinePulse").animateFloat(
            initialValue = 0.5f,
            targetValue = 1.0f,
            animationSpec = infiniteRepeatable(tween(900), RepeatMode.Reverse),
            label = "alpha"
        )
        Box(
            modifier = modifier
                 .width(width)
                 .height(height)
                 .clip(RoundedCornerShape(radius))
                 .background(color = AppColors.skeleton.copy(alpha = alpha))
        )
    }

    /**
     * Placeholder for a centred profile-style page: a 110dp circle, two title lines, one card, a
     * labelled card and a labelled list of rows.
     */
    @Composable
    fun SkeletonScreen(modifier: Modifier = Modifier) {
        Column(
            modifier            = modifier
                 .fillMaxWidth()
                 .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(40.dp))
            // Centred because the column uses CenterHorizontally, whereas the sections below fill
            // the width themselves.
            SkeletonCircle(size = 110.dp)
            SkeletonLine(180.dp, 24.dp, 8.dp)
            SkeletonLine(120.dp, 13.dp, 6.dp)
            ContentRow {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    SkeletonLine(160.dp, 14.dp, 6.dp)
                    SkeletonLine(220.dp, 11.dp, 5.dp)
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                SkeletonLine(80.dp, 18.dp, 6.dp)
                ContentRow {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        SkeletonLine(140.dp, 13.dp, 6.dp)
                        SkeletonLine(100.dp, 11.dp, 5.dp)
                    }
                }
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                SkeletonLine(100.dp, 18.dp, 6.dp)
                // The loop draws exactly two identical avatar rows. The counter is a plain local
                // variable that is set again to 0 on each recomposition.
                var i = 0
                while (i < 2) {
                    ContentRow {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            SkeletonCircle(size = 40.dp)
                            Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                                SkeletonLine(120.dp, 13.dp, 6.dp)
                                SkeletonLine(80.dp, 11.dp, 5.dp)
                            }
                        }
                    }
                    i++
                }
            }
        }
    }

    /**
     * Returns a flag that starts false and is set true on each emission of flow. Nothing sets it
     * back to false.
     */
    @Composable
    fun rememberFlowState(flow: Flow<Any>): MutableState<Boolean> {
        // remember has no key, so switching to a new flow keeps the same state object; once true,
        // it stays true.
        val remembered = remember { mutableStateOf(false) }
        // Keyed on flow, so a new flow instance cancels the old collection and starts collecting
        // the new one.
        LaunchedEffect(flow) {
            flow.collect {
                remembered.value = true
            }
        }
        return remembered
    }

    /**
     * When either argument reports isEmpty, the other is returned as it is, so nothing new is
     * built. Only when both are non-empty are they passed to y5.i_2 in an array, first then
     * second.
     */
    fun plus(first: y5.h, second: y5.h): y5.h {
        return when {
            first.isEmpty() -> second
            second.isEmpty() -> first
            else -> y5.i_2(arrayOf(first, second))
        }
    }

    // Multiplies when the target unit is finer than the source, otherwise divides.
    fun doubleDelayConvert(value: Double, sourceUnit: z6.c_2, targetUnit: z6.c_2): Double {
        // How many target units one source unit converts to. If that is at least 1, e.g. 1000, a
        // value of 2.5 becomes 2500.
        val convertedAmount = targetUnit.t.convert(1, sourceUnit.t)
        // Otherwise the reverse conversion, one target unit in source units, is used as a divisor:
        // if that is 1000, 2500 becomes 2.5.
        return if (convertedAmount > 0) value * convertedAmount else value / sourceUnit.t.convert(1, targetUnit.t)
    }

    /**
     * The whole-number case passes straight to the convert call on the target's t, with no
     * multiply or divide step.
     */
    fun longDelayConvert(value: Long, sourceUnit: z6.c_2, targetUnit: z6.c_2): Long =
        targetUnit.t.convert(value, sourceUnit.t)

    /**
     * Same call as longDelayConvert: it takes and returns Long, and the result is whatever that
     * convert call gives.
     */
    fun intDelayConvert(value: Long, sourceUnit: z6.c_2, targetUnit: z6.c_2): Long =
        targetUnit.t.convert(value, sourceUnit.t)

    /**
     * Plain equality on two Ints. As a member extension it can only be written as a eq b where
     * this object is the receiver in scope.
     */
    infix fun Int.eq(other: Int): Boolean = this == other
}

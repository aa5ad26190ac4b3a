/*
 * Shows the signed-in user's punctuality score: the score is fetched once, then drawn as an
 * animated ring with a level badge, a summary card and fixed tips. PunctualityScreen starts
 * loadPunctualityScore in a LaunchedEffect and keeps the result in local state, showing a spinner
 * until it arrives. The loader collects completed job ids through an employer path or a helper
 * path, counts no-show reports against the user for those jobs, and returns the report-free share
 * with the job count. Every query is wrapped in runCatching, so a failed query acts like an empty
 * result and pushes the score toward 100. The remaining small composables give the cards and rows
 * a shared look.
 */
package app.profile

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.AppSession
import app.supabase.SupabaseHolder
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.NotificationsActive
import app.i18n.I18n
import app.i18n.tr
import app.theme.AppColors
import app.theme.AppFonts
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.miletec.app.ui.screens.profile.AppJobRow
import io.miletec.app.ui.screens.profile.JobIdRow
import io.miletec.app.ui.screens.profile.NoShowRow

/**
 * Card wrapper with a full-width surface background, 16dp rounded corners, a thin border and 14dp
 * inner padding; the screen uses it for the description card and the summary card.
 */
@Composable
fun PunctualityContainer(content: @Composable () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.Surface)
            .border(0.5.dp, AppColors.Border, RoundedCornerShape(16.dp))
            .padding(14.dp),
    ) { content() }
}

/**
 * Draws a static 1dp full-width line in the border colour and nothing else; in the summary card it
 * separates the score row from the jobs row.
 */
@Composable
fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.Border))
}

/**
 * The label takes the remaining width through weight(1f), which pushes the value to the right edge
 * of the row.
 */
@Composable
fun InfoRow(label: String, value: String) {
    Row(modifier = Modifier.padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = label, fontSize = 13.sp, color = AppColors.TextSecondary, modifier = Modifier.weight(1f))
        Text(text = value, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
    }
}

@Composable
fun PunctualityScreen(onClose: () -> Unit) {
    // isLoading starts true and is set false only once, after the load returns, so the spinner
    // stays up until then.
    var isLoading by remember { mutableStateOf(true) }
    var score by remember { mutableStateOf(100.0) }
    var totalDone by remember { mutableStateOf(0) }

    // Keyed on Unit, so the load runs once each time the screen enters composition;
    // AppSession.isHelper is read at that moment. If the screen leaves composition first, the
    // coroutine is cancelled and the state is never written.
    LaunchedEffect(Unit) {
        val result = loadPunctualityScore(AppSession.isHelper)
        score = result.first
        totalDone = result.second
        isLoading = false
    }

    // Recomputed only when score changes, and the thresholds are inclusive: 95.0 is excellent,
    // 94.9 and 85.0 are very good, 70.0 is good, 69.9 needs improvement. For example, 9 of 10 jobs
    // without a report gives 90.0, so the badge uses the primary colour and the thumbs-up icon.
    val level = remember(score) {
        when {
            score >= 95.0 -> PunctualityLevel(I18n.get("punct.level.excellent"), AppColors.Success, Icons.Filled.EmojiEvents)
            score >= 85.0 -> PunctualityLevel(I18n.get("punct.level.veryGood"), AppColors.Primary, Icons.Filled.ThumbUp)
            score >= 70.0 -> PunctualityLevel(I18n.get("punct.level.good"), AppColors.Warning, Icons.Filled.Schedule)
            else -> PunctualityLevel(I18n.get("punct.level.improve"), AppColors.Danger, Icons.Filled.Warning)
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(AppColors.Background).statusBarsPadding()) {
        // The trailing 40dp spacer matches the back button's width, so SpaceBetween keeps the
        // title centred between them.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.size(40.dp)
                    .clip(CircleShape)
                    .background(AppColors.Surface)
                    .border(1.dp, AppColors.Border, CircleShape)
                    .clickable { onClose() },
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = tr("common.back"),
                    modifier = Modifier.size(16.dp),
                    tint = AppColors.TextPrimary
                )
            }
            Text(tr("punct.title"), fontSize = 17.sp, fontWeight = FontWeight.Bold, color = AppColors.TextPrimary)
            Spacer(Modifier.size(40.dp))
        }

        // Until loading finishes, a centred spinner replaces the whole content area below the
        // header.
        if (isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppColors.Primary, strokeWidth = 2.dp)
            }
        } else {
            Column(
                modifier = Modifier.fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 20.dp)
                    .padding(bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(22.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The Animatable is created inside the loaded branch, so it starts at 0 when
                    // the content first appears and animates to score/100. LaunchedEffect(score)
                    // restarts the animation if the score changes. For example, 90.0 becomes 0.9,
                    // which is a 324° sweep.
                    val progress = remember { Animatable(0f) }
                    LaunchedEffect(score) {
                        progress.animateTo((score / 100.0).toFloat())
                    }
                    Box(modifier = Modifier.size(140.dp), contentAlignment = Alignment.Center) {
                        // Full 360° track in the border colour; the progress arc is drawn over it
                        // in the same 140dp box.
                        Canvas(modifier = Modifier.size(140.dp)) {
                            drawArc(
                                color = AppColors.Border,
                                startAngle = 0f,
                                sweepAngle = 360f,
                                useCenter = false,
                                style = Stroke(width = 12.dp.toPx())
                            )
                        }
                        // Starts at -90°, the top of the circle, and sweeps clockwise by 360 times
                        // the animated fraction. progress.value is read inside the draw block, so
                        // each animation frame only redraws the canvas.
                        Canvas(modifier = Modifier.size(140.dp)) {
                            drawArc(
                                color = level.color,
                                startAngle = -90f,
                                sweepAngle = 360f * progress.value,
                                useCenter = false,
                                style = Stroke(width = 12.dp.toPx(), cap = StrokeCap.Round)
                            )
                        }
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            // toInt() truncates rather than rounds, so 89.9 is shown as "89%".
                            Text(
                                text = "${score.toInt()}%",
                                fontSize = 34.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = AppFonts.Display,
                                color = AppColors.TextPrimary
                            )
                            Text(tr("punct.title"), fontSize = 10.sp, color = AppColors.TextSecondary)
                        }
                    }
                    // Pill badge in the level colour, with the same colour at 14% alpha as its
                    // background.
                    Row(
                        modifier = Modifier.clip(CircleShape)
                            .background(level.color.copy(alpha = 0.14f))
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(level.icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = level.color)
                        Text(level.label, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, color = level.color)
                    }
                }
                PunctualityContainer {
                    Text(tr("punct.description"), fontSize = 13.sp, color = AppColors.TextSecondary)
                }
                PunctualityContainer {
                    Column {
                        // Same truncated percentage as the ring; the second row shows how many
                        // completed jobs the score is based on.
                        InfoRow(tr("punct.scoreLabel"), "${score.toInt()}%")
                        LoadingIndicator()
                        InfoRow(tr("punct.jobsDone"), "$totalDone")
                    }
                }
                Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(
                        tr("punct.howToKeep"),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.4.sp,
                        color = AppColors.TextSecondary
                    )
                    // Four fixed tips, each with a translated title and body.
                    TipItem(Icons.Outlined.Schedule, tr("punct.tip1.title"), tr("punct.tip1.body"))
                    TipItem(Icons.Outlined.NotificationsActive, tr("punct.tip2.title"), tr("punct.tip2.body"))
                    TipItem(Icons.Outlined.Chat, tr("punct.tip3.title"), tr("punct.tip3.body"))
                    TipItem(Icons.Filled.Warning, tr("punct.tip4.title"), tr("punct.tip4.body"))
                }
            }
        }
    }
}

/**
 * Returns the percentage of counted jobs without a no-show report, paired with the number of jobs
 * counted. Without a session it returns 100.0 to 0 and makes no queries.
 */
suspend fun loadPunctualityScore(isHelper: Boolean): Pair<Double, Int> {
    val userId = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return 100.0 to 0

    // Employer path: completed jobs the user posted. A failed query gives an empty list, which
    // ends as 100.0 to 0.
    val jobIds: List<String> = if (!isHelper) {
        runCatching {
            SupabaseHolder.client.postgrest.from("jobs")
                .select(Columns.list("id")) {
                    filter { eq("status", "completed"); eq("employer_id", userId) }
                }
                .decodeList<JobIdRow>().map { it.id }
        }.getOrDefault(emptyList())
    } else {
        // Jobs the helper was taken on for; only the completed ones count below.
        val appliedJobIds = runCatching {
            SupabaseHolder.client.postgrest.from("applications")
                .select(Columns.list("job_id")) {
                    filter {
                        eq("helper_id", userId)
                        // Only applications in these statuses count. distinct() below keeps a job
                        // from being counted twice when several application rows point to it.
                        isIn("status", listOf("matched", "selected", "accepted", "completed"))
                    }
                }
                .decodeList<AppJobRow>()
        }.getOrDefault(emptyList()).map { it.job_id }.distinct()

        // With no applications, the second query is skipped and no isIn filter is built from an
        // empty list.
        if (appliedJobIds.isEmpty()) emptyList() else {
            runCatching {
                // Narrows the applied jobs to those whose status is completed.
                SupabaseHolder.client.postgrest.from("jobs")
                    .select(Columns.list("id")) {
                        filter {
                            eq("status", "completed")
                            isIn("id", appliedJobIds)
                        }
                    }
                    .decodeList<JobIdRow>().map { it.id }
            }.getOrDefault(emptyList())
        }
    }

    val totalDone = jobIds.size
    // With no completed jobs, the score is a perfect 100 with zero jobs, and the reports query is
    // skipped.
    if (totalDone == 0) return 100.0 to 0

    // Fetches the reports naming this user for the counted jobs, and every returned row counts. A
    // failure gives an empty list and so a score of 100. For example, 10 jobs with 1 report give
    // 90.0. 3 jobs with 4 rows give -33.3, which coerceIn raises to 0.0.
    val reports = runCatching {
        SupabaseHolder.client.postgrest.from("no_show_reports")
            .select(Columns.list("job_id")) {
                filter {
                    eq("reported_user_id", userId)
                    isIn("job_id", jobIds)
                }
            }
            .decodeList<NoShowRow>()
    }.getOrDefault(emptyList())

    // Share of completed jobs without a no-show report, as a percentage.
    val pct = ((totalDone - reports.size).toDouble() / totalDone * 100.0).coerceIn(0.0, 100.0)
    return pct to totalDone
}

/**
 * Tip row: the icon sits in a 38dp circle on the light primary background, and the text column
 * takes the remaining width through weight(1f).
 */
@Composable
fun TipItem(icon: ImageVector, title: String, body: String) {
    Row(
        modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.Surface)
            .border(1.dp, AppColors.Border, RoundedCornerShape(12.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier.size(38.dp).clip(CircleShape).background(AppColors.PrimaryLight),
            contentAlignment = Alignment.Center
        ) {
            Icon(icon, contentDescription = null, tint = AppColors.Primary, modifier = Modifier.size(14.dp))
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(text = title, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
            Text(text = body, fontSize = 11.sp, color = AppColors.TextSecondary)
        }
    }
}

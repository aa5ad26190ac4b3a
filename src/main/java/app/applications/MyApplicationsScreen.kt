package app.applications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.search.ShareHaptics
import app.components.refreshApplicationLists
import app.i18n.tr
import app.profile.ApplicationCounter
import app.profile.ApplyTab
import app.profile.PullRefreshContent
import app.job.LaunchedEffectLambda
import app.theme.AppColors
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.launch

/**
 * The helper's applications, by tab with their counts; pull to reload. A selected one is
 * confirmed or declined on its card, a pending one withdrawn through the confirm dialog.
 * [highlightAppId] (from /applications?app=<id>) is outlined.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyApplicationsScreen(highlightAppId: String? = null, onClose: (() -> Unit)? = null) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val hapticFeedback = LocalHapticFeedback.current
    val haptics = remember(hapticFeedback) { ShareHaptics(hapticFeedback, null) }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    val applications = remember { mutableStateOf<List<ApplicationDto>>(emptyList()) }
    val jobs = remember { mutableStateOf<Map<String, JobDto>>(emptyMap()) }
    val employers = remember { mutableStateOf<Map<String, ProfileDto>>(emptyMap()) }
    // The row whose confirm or decline runs, the row being withdrawn, and the row the withdraw
    // dialog asks about.
    val busyId = remember { mutableStateOf<String?>(null) }
    val withdrawingId = remember { mutableStateOf<String?>(null) }
    val withdrawDialogId = remember { mutableStateOf<String?>(null) }
    val tab = remember { mutableStateOf(ApplyTab.All) }
    LaunchedEffect(Unit) { ApplicationCard.loadApplications(loading, error, applications, jobs, employers) }

    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (onClose != null) {
                Text("←", color = AppColors.textStrong, fontSize = 22.sp, modifier = Modifier.clickable { onClose() }.padding(end = 12.dp))
            }
            Text(tr("apps.title"), color = AppColors.textStrong, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        val shown = ArrayList(applications.value.filter { tab.value.matches(it.status, jobs.value[it.job_id]?.status) })
        val count = ApplicationCounter(applications as androidx.compose.runtime.MutableState<Any?>, jobs as androidx.compose.runtime.MutableState<Any?>)
        Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ApplyTab.entries.forEach { t ->
                FilterChip(tab.value == t, { tab.value = t }, { Text("${tr(t.labelKey)} (${count(t)})") })
            }
        }
        PullToRefreshBox(
            isRefreshing = loading.value,
            onRefresh = { scope.launch { refreshApplicationLists(loading, error, applications, jobs, employers) } },
            modifier = Modifier.fillMaxSize(),
        ) {
            if (shown.isEmpty() && !loading.value) {
                Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(tr("apps.empty.title"), fontWeight = FontWeight.SemiBold)
                    Text(tr("apps.empty.subtitle"))
                }
            }
            PullRefreshContent(
                // The rows mark the one whose id matches this string (a link's app=<id>).
                shown, highlightAppId ?: "", scope, haptics, jobs, employers, busyId, withdrawingId,
                loading, error, applications, withdrawDialogId, 0,
            )(this)
        }
    }

    val withdrawId = withdrawDialogId.value
    if (withdrawId != null) {
        AlertDialog(
            onDismissRequest = { withdrawDialogId.value = null },
            confirmButton = {
                // JobFormComposable mode 0's button.
                val onWithdraw = remember(scope, withdrawId, haptics, context) {
                    LaunchedEffectLambda(scope, withdrawDialogId, withdrawingId, loading, error, applications, jobs, employers, context, withdrawId, haptics)
                }
                TextButton({ onWithdraw() }) { Text(tr("apps.withdraw")) }
            },
            dismissButton = { TextButton({ withdrawDialogId.value = null }) { Text(tr("common.cancel")) } },
            title = { Text(tr("apps.withdraw.confirmTitle")) },
            text = { Text(tr("apps.withdraw.confirmMsg")) },
        )
    }
}

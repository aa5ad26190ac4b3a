/*
 * Shows ratings in a pull-to-refresh list. Received, sent and pending rows and a profile map are
 * kept as screen state, filled by loadProfilesAction on entry and by syncRatings on a pull. A
 * pending row set into rating swaps the screen for the rating sheet. Clearing rating brings the
 * list back and restarts the load effect. The average shown is worked out here from the received
 * list.
 */
package app.myratings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.applications.PendingRatingRow
import app.i18n.TranslationTable
import app.rating.RatingSheet
import app.theme.AppColors
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.dto.RatingDto
import kotlinx.coroutines.launch

/**
 * My ratings: received, sent and pending (tab 0, 1, 2; [initialTab] picks the first one shown). A
 * pending row opens the rating sheet; closing it reloads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyRatingsScreen(onClose: () -> Unit, initialTab: Int = 0) {
    // Read only at first composition; a later change of initialTab is ignored.
    val selectedTab = remember { mutableStateOf(initialTab) }
    val loading = remember { mutableStateOf(false) }
    val refreshing = remember { mutableStateOf(false) }
    val received = remember { mutableStateOf<List<RatingDto>>(emptyList()) }
    val sent = remember { mutableStateOf<List<RatingDto>>(emptyList()) }
    val pending = remember { mutableStateOf<List<PendingRatingRow>>(emptyList()) }
    val profiles = remember { mutableStateOf<Map<String, ProfileDto>>(emptyMap()) }
    // Non-null while the sheet for that pending row is open. Every change, opening the sheet
    // included, restarts the load effect.
    val rating = remember { mutableStateOf<PendingRatingRow?>(null) }
    val scope = rememberCoroutineScope()
    // Loads on entry, and again whenever the rating sheet closes.
    LaunchedEffect(rating.value) { loadProfilesAction(rating, loading, received, sent, pending, profiles, refreshing) }

    val target = rating.value
    if (target != null) {
        // The sheet's close callback sets rating to null, which shows the list again and triggers
        // the reload.
        RatingSheet(target.jobId, target.revieweeId, target.revieweeName, target.reviewerRole) { rating.value = null }
        return
    }
    val list = received.value
    // Averages only the non-null overall scores: 5, 4 and a null give 4.5. With no scores the
    // average is NaN, which shows as 0.0.
    val avg = list.mapNotNull { it.overall }.average().takeIf { !it.isNaN() } ?: 0.0
    Column(Modifier.fillMaxSize().background(AppColors.Background)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("←", color = AppColors.textStrong, fontSize = 22.sp, modifier = Modifier.clickable { onClose() }.padding(end = 12.dp))
            Text(TranslationTable.translate("myratings.title"), color = AppColors.textStrong, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // Shows the spinner during either the effect's load or a pull. The content gets copies of
        // received and sent taken at this composition.
        PullToRefreshBox(
            isRefreshing = refreshing.value || loading.value,
            onRefresh = { scope.launch { syncRatings(loading, received, sent, pending, profiles, refreshing) } },
            modifier = Modifier.fillMaxSize(),
            content = pullRefreshContent(avg, list.size, selectedTab, pending, profiles, rating, ArrayList(list), ArrayList(sent.value)),
        )
    }
}

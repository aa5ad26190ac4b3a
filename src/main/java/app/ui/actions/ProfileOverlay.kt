package app.ui.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.IconButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.applications.BlockRepository
import app.address.search.SealItem
import app.address.search.SealsDialog
import app.address.search.highlightSeals
import app.address.search.profileSeals
import app.applications.AvailabilityService
import app.applications.JobRepository
import app.applications.ReviewItem
import app.applications.ReviewRepository
import app.applications.ServicesRepository
import app.applications.WorkHistoryRemote
import app.i18n.TranslationTable
import app.links.PublicProfile
import app.profile.HelperSectionContent
import app.profile.HireAgainAction
import app.profile.JobMenuContent
import app.home.ActionTask
import app.profile.ProfileCardsContent
import app.profile.ProfileSectionLambda
import app.rating.RatingSheet
import app.supabase.SupabaseHolder
import app.theme.AppColors
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.ServiceHistoryRow
import io.miletec.app.data.service.WorkHistoryItem
import kotlinx.coroutines.launch

/** Another user's public profile: name, city, sections and its menu (share, report, block / unblock). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProfileOverlay(profile: PublicProfile) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val dto = remember(profile) { mutableStateOf<ProfileDto?>(null) }
    val blocked = remember(profile) { mutableStateOf(false) }
    val services = remember(profile) { mutableStateOf<List<ServiceHistoryRow>>(emptyList()) }
    val history = remember(profile) { mutableStateOf<List<WorkHistoryItem>>(emptyList()) }
    val menu = remember { mutableStateOf(false) }
    val report = remember { mutableStateOf(false) }
    val blockDialog = remember { mutableStateOf(false) }
    val viewerId = remember { mutableStateOf(SupabaseHolder.client.auth.currentUserOrNull()?.id) }
    val sealsOpen = remember { mutableStateOf(false) }
    val availability = remember(profile) { mutableStateOf<AvailabilityDto?>(null) }
    val reviews = remember(profile) { mutableStateOf<List<ReviewItem>>(emptyList()) }
    val rating = remember(profile) { mutableStateOf<ServiceHistoryRow?>(null) }
    val trust = remember { mutableStateOf(false) }
    LaunchedEffect(profile) {
        blocked.value = runCatching { BlockRepository.isUserBlocked(profile.userId) }.getOrDefault(false)
        dto.value = runCatching { JobRepository.getProfileById(profile.userId) }.getOrNull()
        services.value = ServicesRepository.servicesBetween(profile.userId)
        history.value = WorkHistoryRemote.fetchHistory(profile.userId, 20)
        availability.value = AvailabilityService.getActiveForHelper(profile.userId)
        reviews.value = ReviewRepository.fetchRatingsWithNames(profile.userId)
    }
    // Rating a shared service takes the whole overlay until the sheet closes.
    rating.value?.let { row ->
        RatingSheet(row.job_id, profile.userId, dto.value?.fullName.orEmpty(), if (row.i_am_employer) "employer" else "helper") { rating.value = null }
        return
    }
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.Background).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(dto.value?.fullName.orEmpty(), color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        dto.value?.city?.let { Text(it, color = AppColors.textMuted, fontSize = 14.sp) }
        dto.value?.let { p ->
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (seal in highlightSeals(profileSeals(p))) SealItem(seal, Modifier.clickable { sealsOpen.value = true })
            }
            p.helperTraits?.takeIf { it.isNotEmpty() }?.let { HelperSectionContent(1, it).Content() }
            Text(TranslationTable.translate("userprof.verifications"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold,
                modifier = Modifier.clickable { trust.value = true })
            ProfileCardsContent(false, 0, p).invoke(this)
            if (p.activeMode != "employer") {
                Text(TranslationTable.translate("userprof.workHistory"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
                if (history.value.isEmpty()) ProfileSectionLambda.workHistorySection(this) else HelperSectionContent(2, history.value).Content()
            }
        }
        availability.value?.let { a ->
            Text(TranslationTable.translate("userprof.availability"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
            Text(TranslationTable.translate("userprof.availService") + ": " + (a.custom_category ?: a.category).orEmpty(), color = AppColors.textPrimary, fontSize = 14.sp)
            Text(TranslationTable.translate("userprof.availWhen") + ": " + listOfNotNull(a.days_of_week?.joinToString(", "), a.start_time?.take(5)?.let { it + "-" + a.end_time?.take(5).orEmpty() }, a.availability).joinToString(" · "), color = AppColors.textPrimary, fontSize = 14.sp)
            a.location?.let { Text(TranslationTable.translate("userprof.availWhere") + ": " + it, color = AppColors.textPrimary, fontSize = 14.sp) }
        }
        Text(TranslationTable.translate("userprof.reviewsReceived"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
        if (reviews.value.isEmpty()) {
            Text(TranslationTable.translate("userprof.reviewsEmptyTitle"), color = AppColors.textPrimary, fontSize = 14.sp)
            Text(TranslationTable.translate("userprof.reviewsEmptyDesc").format(dto.value?.fullName.orEmpty()), color = AppColors.textMuted, fontSize = 13.sp)
        }
        for (review in reviews.value) {
            Text(review.authorName.orEmpty() + "  " + (review.rating.overall?.let { "%.1f★".format(it) } ?: ""), color = AppColors.textPrimary, fontSize = 14.sp)
            review.rating.comment?.let { Text(it, color = AppColors.textMuted, fontSize = 13.sp) }
        }
        // The menu's Report opens the seals dialog too: its report step sends the negative-seal report.
        SealsDialog(sealsOpen.value || report.value) { sealsOpen.value = false; report.value = false }
        if (trust.value) ModalBottomSheet(onDismissRequest = { trust.value = false }) {
            ProfileCardsContent(false, 2, { trust.value = false }).invoke(this)
        }
        Box {
            IconButton(onClick = { menu.value = true }) { Icon(Icons.Filled.MoreVert, TranslationTable.translate("common.more"), tint = AppColors.textPrimary) }
            DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
                JobMenuContent(dto.value?.activeMode == "employer", context, profile.userId, dto.value?.fullName.orEmpty(), scope,
                    menu, dto, viewerId, report, blocked, blockDialog)(this)
            }
        }
        if (services.value.isNotEmpty()) Text(TranslationTable.translate("userprof.servicesTitle"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
        for (row in services.value) {
            Text(row.title.orEmpty(), color = AppColors.textPrimary, fontSize = 14.sp)
            // Hiring again is the employer's: the conversation is opened with the viewer as employer.
            if (row.i_am_employer) TextButton(onClick = {
                SupabaseHolder.client.auth.currentUserOrNull()?.id?.let { me ->
                    scope.launch(block = HireAgainAction(me, profile.userId, row, dto.value?.fullName.orEmpty(), {}, dto))
                }
            }) { Text(TranslationTable.translate("userprof.svcHireAgain")) }
            if (!row.rated) TextButton(onClick = { rating.value = row }) { Text(TranslationTable.translate("userprof.svcRate")) }
            else Text(TranslationTable.translate("userprof.svcYouRated").format(row.my_rating?.toString().orEmpty()), color = AppColors.textMuted, fontSize = 13.sp)
        }
        // The menu's Block asks first (ActionTask kind 8 raises blockDialog); confirming blocks (kind 9).
        if (blockDialog.value) AlertDialog(
            onDismissRequest = { blockDialog.value = false },
            title = { Text(TranslationTable.translate("v3.block.confirmTitle")) },
            text = { Text(TranslationTable.translate("v3.block.confirmMsg")) },
            confirmButton = { TextButton(onClick = ActionTask(scope, blockDialog, blocked, context, {}, profile.userId), content = ProfileSectionLambda.blockActionButton) },
            dismissButton = { TextButton(onClick = { blockDialog.value = false }, content = ProfileSectionLambda.secondCancelButton) },
        )
    }
}

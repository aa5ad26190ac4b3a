package app.ui.actions

import androidx.compose.foundation.background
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
import app.applications.JobRepository
import app.applications.ServicesRepository
import app.i18n.TranslationTable
import app.links.PublicProfile
import app.profile.BlockUserAction
import app.profile.HireAgainAction
import app.profile.UnblockUserAction
import app.supabase.SupabaseHolder
import app.theme.AppColors
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.ServiceHistoryRow
import kotlinx.coroutines.launch

/** Another user's public profile: name, city and block / unblock. */
@Composable
fun ProfileOverlay(profile: PublicProfile) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val dto = remember(profile) { mutableStateOf<ProfileDto?>(null) }
    val blocked = remember(profile) { mutableStateOf(false) }
    val services = remember(profile) { mutableStateOf<List<ServiceHistoryRow>>(emptyList()) }
    LaunchedEffect(profile) {
        blocked.value = runCatching { BlockRepository.isUserBlocked(profile.userId) }.getOrDefault(false)
        dto.value = runCatching { JobRepository.getProfileById(profile.userId) }.getOrNull()
        services.value = ServicesRepository.servicesBetween(profile.userId)
    }
    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.Background).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(dto.value?.fullName.orEmpty(), color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        dto.value?.city?.let { Text(it, color = AppColors.textMuted, fontSize = 14.sp) }
        if (services.value.isNotEmpty()) Text(TranslationTable.translate("userprof.servicesTitle"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
        for (row in services.value) {
            Text(row.title.orEmpty(), color = AppColors.textPrimary, fontSize = 14.sp)
            // Hiring again is the employer's: the conversation is opened with the viewer as employer.
            if (row.i_am_employer) TextButton(onClick = {
                SupabaseHolder.client.auth.currentUserOrNull()?.id?.let { me ->
                    scope.launch(block = HireAgainAction(me, profile.userId, row, dto.value?.fullName.orEmpty(), {}, dto))
                }
            }) { Text(TranslationTable.translate("userprof.svcHireAgain")) }
        }
        TextButton(onClick = {
            scope.launch {
                runCatching {
                    if (blocked.value) {
                        UnblockUserAction(profile.userId, context)()
                        blocked.value = false
                    } else {
                        BlockUserAction(profile.userId, context) { blocked.value = true }()
                    }
                }
            }
        }) {
            Text(TranslationTable.translate(if (blocked.value) "v3.block.unblock" else "v3.block.block"), color = AppColors.error)
        }
    }
}

package app.ui.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.TranslationTable
import app.links.ActionStore
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.theme.AppColors

/**
 * The welcome shown once setup is done: an employer is offered to post a job, a helper to mark
 * availability, or to explore first.
 */
@Composable
fun IntroOverlay() {
    val mode by ActiveModeManager.activeMode.collectAsState()
    val side = if (mode == ActiveMode.Employer) "employer" else "helper"
    Column(
        Modifier.fillMaxSize().background(AppColors.Background).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(TranslationTable.translate("welcome.title"), fontSize = 24.sp, fontWeight = FontWeight.Bold, color = AppColors.TextPrimary)
        Text(TranslationTable.translate("welcome.subtitle.$side"), color = AppColors.TextSecondary, modifier = Modifier.padding(vertical = 16.dp))
        Button(onClick = {
            ActionStore.closeIntro()
            if (mode == ActiveMode.Employer) ActionStore.emitRefresh() else ActionStore.emitDismiss()
        }) { Text(TranslationTable.translate("welcome.cta.$side")) }
        TextButton(onClick = { ActionStore.closeIntro() }) { Text(TranslationTable.translate("welcome.exploreFirst")) }
    }
}

/** The tabs as a list; picking one switches to it and closes the menu. */
@Composable
fun TabMenu(currentTab: MutableState<String>, onClose: () -> Unit) {
    Column(Modifier.fillMaxSize().background(AppColors.Background).padding(24.dp), verticalArrangement = Arrangement.Center) {
        for (tab in listOf("home", "jobs", "applications", "chat", "profile")) {
            Text(
                TranslationTable.translate("tab.$tab"),
                fontSize = 18.sp,
                fontWeight = if (tab == currentTab.value) FontWeight.Bold else FontWeight.Normal,
                color = AppColors.TextPrimary,
                modifier = Modifier.clickable { currentTab.value = tab; onClose() }.padding(12.dp),
            )
        }
    }
}

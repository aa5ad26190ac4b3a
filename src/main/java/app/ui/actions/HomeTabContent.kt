package app.ui.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.address.search.PendingAppsLoader
import app.applications.ApplicationsRepository
import app.applications.JobRepository
import app.applications.ProfileRepository
import app.jobs.HomeEmployerScreen
import app.ui.haptics.rememberHaptics
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.screens.home.employer.FixedJobPending
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.applications.MyApplicationsScreen
import app.availability.ui.conversationScreen
import app.helpers.SearchScreen
import app.home.HelperComposables
import app.profile.ProfileScreen
import app.profile.SimpleAction
import app.myratings.MyRatingsScreen
import app.links.ActionStore
import app.links.ActiveMode
import app.links.SearchState

/** The content of the home shell's [tab]; helper and employer see their own screens. */
@Composable
fun HomeTabContent(tab: String, activeMode: MutableState<ActiveMode>, currentTab: MutableState<String>, onTabAction: () -> Unit) {
    when (tab) {
        "home" -> if (activeMode.value == ActiveMode.Helper) {
            HelperComposables.HomeScreen({ currentTab.value = "jobs" }, { currentTab.value = "jobs" })
        } else {
            EmployerHome()
        }
        "jobs" -> SearchScreen(remember { SearchState() }) { id -> ActionStore.emitNone(id) }
        "profile" -> if (SimpleAction.opened.value == 24) MyRatingsScreen({ SimpleAction.opened.value = null }) else ProfileScreen { currentTab.value = "home" }
        "applications" -> MyApplicationsScreen(null)
        "chat" -> conversationScreen({ currentTab.value = "jobs" }, { currentTab.value = "jobs" })
    }
}

/** The employer's home: holds HomeEmployerScreen's states and loads profile, own jobs and pending applications. */
@Composable
private fun EmployerHome() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    val reload = remember { mutableStateOf(0) }
    val profile = remember { mutableStateOf<ProfileDto?>(null) }
    val jobs = remember { mutableStateOf<List<JobDto>>(emptyList()) }
    val selected = remember { mutableStateOf<JobDto?>(null) }
    val recommended = remember { mutableStateOf<List<String>>(emptyList()) }
    val pendingCount = remember { mutableStateOf(0) }
    val screen = remember {
        HomeEmployerScreen(
            context, scope, { reload.value++ }, mutableStateOf(""), profile, mutableStateOf(0), recommended,
            mutableStateOf(emptyList()), mutableStateOf(emptyList()), pendingCount, mutableStateOf<List<FixedJobPending>>(emptyList()),
            mutableStateOf(emptySet()), context.applicationContext, jobs, selected, mutableStateOf(null), haptics, null,
            mutableStateOf(false), mutableStateOf(null), mutableStateOf(false), mutableStateOf(null), mutableStateOf(emptyList()),
        )
    }
    LaunchedEffect(reload.value) {
        profile.value = ProfileRepository.fetchMyProfile()
        screen.subtitleState.value = profile.value?.fullName.orEmpty()
        jobs.value = runCatching { JobRepository.getMyRecentJobs() }.getOrDefault(emptyList())
        selected.value = jobs.value.firstOrNull()
        recommended.value = ApplicationsRepository.listPendingCandidates().map { it.job_id }
        PendingAppsLoader.loadPendingApplications()
        pendingCount.value = PendingAppsLoader.pendingApps.values.sumOf { it.pendentes }
    }
    Column { screen(this) }
}

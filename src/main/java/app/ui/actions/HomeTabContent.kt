package app.ui.actions

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalClipboardManager
import app.jobs.DelayedRefreshJob
import app.jobs.HomeEmployerScreen
import app.jobs.JobCardAction
import app.applications.JobRepository
import app.seals.JobCard
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.unit.dp
import app.ui.haptics.rememberHaptics
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.screens.home.employer.FixedJobPending
import io.miletec.app.data.service.PendingCandidateRow
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.applications.MyApplicationsScreen
import app.availability.ui.conversationScreen
import app.helpers.SearchScreen
import app.home.HelperComposables
import app.profile.ProfileScreen
import app.profile.MyJobsScreen
import app.profile.SimpleAction
import app.myratings.MyRatingsScreen
import app.links.ActionStore
import app.links.ActiveMode
import app.links.SearchState
import app.ui.main.MainViewModel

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
        "profile" -> when (SimpleAction.opened.value) {
            21 -> MyApplicationsScreen { SimpleAction.opened.value = null }
            22 -> MyJobsScreen { SimpleAction.opened.value = null }
            24 -> MyRatingsScreen({ SimpleAction.opened.value = null })
            else -> ProfileScreen { currentTab.value = "home" }
        }
        "applications" -> if (activeMode.value == ActiveMode.Employer) EmployerApplications() else MyApplicationsScreen(null)
        "chat" -> conversationScreen({ currentTab.value = "jobs" }, { currentTab.value = "jobs" })
    }
}

/** The employer's applications: his recent jobs, each card opening its candidates (JobCardAction kind 1). */
@Composable
private fun EmployerApplications() {
    val jobs = remember { mutableStateOf<List<JobDto>>(emptyList()) }
    LaunchedEffect(Unit) { jobs.value = runCatching { JobRepository.getMyRecentJobs() }.getOrDefault(emptyList()) }
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        items(jobs.value, key = { it.id }) { job -> JobCard(job, remember(job) { JobCardAction(job, 1) }) }
    }
}

/** The employer's home: holds HomeEmployerScreen's states and loads profile, own jobs and pending applications. */
@Composable
private fun EmployerHome() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    val clipboard = LocalClipboardManager.current
    val reload = remember { mutableStateOf(0) }
    val profile = remember { mutableStateOf<ProfileDto?>(null) }
    val jobs = remember { mutableStateOf<List<JobDto>>(emptyList()) }
    val selected = remember { mutableStateOf<JobDto?>(null) }
    val recommended = remember { mutableStateOf<List<PendingCandidateRow>>(emptyList()) }
    val pendingCount = remember { mutableStateOf(0) }
    val screen = remember {
        HomeEmployerScreen(
            context, scope, { reload.value++ }, mutableStateOf(""), profile, mutableStateOf(0), recommended,
            mutableStateOf(emptyList()), mutableStateOf(emptyList()), pendingCount, mutableStateOf<List<FixedJobPending>>(emptyList()),
            mutableStateOf(emptySet()), context.applicationContext, jobs, selected, mutableStateOf(null), haptics, clipboard,
            mutableStateOf(0), mutableStateOf(null), mutableStateOf(false), mutableStateOf(null), mutableStateOf(emptyList()),
        )
    }
    val flags = remember { List(17) { mutableStateOf(false) } }
    val reloads by MainViewModel.reloads.collectAsState()
    LaunchedEffect(reload.value, reloads) {
        DelayedRefreshJob(profile, flags[0], flags[1], pendingCount, flags[2], flags[3], selected, flags[4], flags[5], flags[6], flags[7], flags[8], screen.subtitleState, jobs, recommended, flags[9], flags[10], flags[11], flags[12], flags[13], flags[14], flags[15], flags[16], context).invoke(this)
    }
    Column { screen(this) }
}

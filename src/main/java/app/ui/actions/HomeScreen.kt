/*
 * Lays out the home screen as stacked layers in one full-size box: crossfading tab content, a
 * bottom bar, then overlays for the profile, the applications sheet, a conversation, job detail,
 * the availability form, the intro, mode selection and the tab menu, plus a notification primer
 * sheet. Each overlay pairs an AnimatedVisibility with a BackHandler that is enabled only while
 * that overlay is open. Most close actions go through ActionStore rather than writing the caller's
 * states directly. For the profile, sheet and conversation overlays, visibility is keyed on one
 * state while the drawn content comes from a separate shown state. Layers declared later draw
 * above earlier ones.
 */
package app.ui.actions

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.links.ActionStore
import app.links.ActiveMode
import app.links.ApplicationsState
import app.links.ConversationTarget
import app.links.DetailState
import app.links.DismissState
import app.availability.ui.AvailabilityScreen
import app.job.JobDetailScreen
import app.links.PublicProfile
import app.links.SessionState
import app.mode.ModeSelectionScreen
import app.address.search.HFTab
import app.address.search.selectableList as HomeBottomBar
import app.applications.UpdateChecker
import app.seldazo.NotifPrimerPrefs
import app.seldazo.notificationPrimerSheet
import app.startup.PushPermissionCoroutine
import app.theme.AppColors
import dev.chrisbanes.haze.HazeState
import dev.chrisbanes.haze.hazeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    hazeState: HazeState?,
    overlayEnter: EnterTransition,
    overlayExit: ExitTransition,
    currentTab: MutableState<String>,
    onTabAction: () -> Unit,
    activeMode: MutableState<ActiveMode>,
    profile: MutableState<PublicProfile?>,
    conversation: MutableState<ConversationTarget?>,
    applicationsState: MutableState<ApplicationsState?>,
    showIntro: MutableState<Boolean>,
    tabs: List<HFTab>,
    scope: CoroutineScope,
    shownProfile: MutableState<PublicProfile?>,
    shownApplicationsState: MutableState<ApplicationsState?>,
    shownConversation: MutableState<ConversationTarget?>,
    isSetupComplete: MutableState<Boolean?>,
    showTabMenu: MutableState<Boolean>,
    tabMenuTarget: MutableState<String?>,
) {
    // Keyed on Unit, so announcements are fetched once when HomeScreen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) { UpdateChecker.fetchAnnouncements() }
    Box(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
        // The tab content is the haze source when a haze state is given.
        Box(
            modifier = if (hazeState != null) Modifier.fillMaxSize().hazeSource(hazeState) else Modifier.fillMaxSize()
        ) {
            // Crossfade keys on the tab string, so switching tabs fades the old content out over
            // 200 ms while the new one fades in.
            Crossfade(
                targetState = currentTab.value,
                animationSpec = tween(durationMillis = 200),
                label = "tabContent",
            ) { tab ->
                HomeTabContent(tab, activeMode, currentTab, onTabAction)
            }
        }

        // The bottom bar only shows while no overlay is open.
        if (profile.value == null && conversation.value == null && applicationsState.value == null && !showIntro.value) {
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The fourth callback ignores the tab and launches SessionRedirectJob in the
                // caller's scope, which may reload the mode and then emits an ActionStore event.
                HomeBottomBar(
                    tabs,
                    currentTab.value,
                    { tab -> currentTab.value = tab },
                    { scope.launch(block = SessionRedirectJob) },
                )
            }
        }

        if (profile.value != null) {
            BackHandler { ActionStore.closeProfile() }
        }
        // Visibility follows profile, but the content reads shownProfile, so if shownProfile is
        // null the overlay animates with nothing drawn.
        AnimatedVisibility(visible = profile.value != null, enter = overlayEnter, exit = overlayExit) {
            shownProfile.value?.let { ProfileOverlay(it) }
        }

        if (applicationsState.value != null) {
            BackHandler { ActionStore.closeSheet() }
        }
        AnimatedVisibility(visible = applicationsState.value != null, enter = overlayEnter, exit = overlayExit) {
            StatusContent(shownApplicationsState, currentTab, activeMode)
        }

        if (conversation.value != null) {
            BackHandler { ActionStore.closeConversation() }
        }
        AnimatedVisibility(visible = conversation.value != null, enter = overlayEnter, exit = overlayExit) {
            shownConversation.value?.let { ConversationOverlay(it) }
        }

        // A job opened from a card or a link shows over the tabs until back or its close.
        val detail = ActionStore.actionsFlow.collectAsState().value as? DetailState
        // Any action value other than a DetailState gives null here, so the detail overlay and its
        // back handler exist only for that state.
        if (detail != null) {
            BackHandler { ActionStore.closeDetail() }
        }
        AnimatedVisibility(visible = detail != null, enter = overlayEnter, exit = overlayExit) {
            detail?.let { JobDetailScreen.Screen(it.jobId) { ActionStore.closeDetail() } }
        }

        // The helper's centre button and /post-availability open the availability form.
        val availability = ActionStore.actionsFlow.collectAsState().value == DismissState
        // Shows only when the store's current action equals DismissState, and both back and close
        // call closeDetail, as the job detail does.
        if (availability) {
            BackHandler { ActionStore.closeDetail() }
        }
        AnimatedVisibility(visible = availability, enter = overlayEnter, exit = overlayExit) {
            // The first callback does nothing, and the second closes the form through the store.
            AvailabilityScreen({}, { ActionStore.closeDetail() })
        }

        if (showIntro.value) {
            BackHandler { ActionStore.closeIntro() }
        }
        AnimatedVisibility(visible = showIntro.value, enter = overlayEnter, exit = overlayExit) {
            IntroOverlay()
        }

        val restoring by SessionState.isRestoring.collectAsState()
        // Only false shows mode selection, and only once restoring is over, while null shows
        // nothing; because it is declared after the overlays, it covers them.
        if (!restoring && isSetupComplete.value == false) {
            Box(modifier = Modifier.fillMaxSize().background(AppColors.Background)) {
                ModeSelectionScreen(
                    activeMode.value,
                    { ActionStore.confirmMode() },
                    { ActionStore.skipModeSelection() },
                )
            }
        }

        // remember has no keys, so the same lambda is kept for the screen's lifetime and writes to
        // the state objects passed on first composition. It clears both the flag and the target,
        // so a reopened menu starts without a target.
        val closeTabMenu: () -> Unit = remember {
            {
                showTabMenu.value = false
                tabMenuTarget.value = null
            }
        }
        if (showTabMenu.value) {
            BackHandler { closeTabMenu() }
        }
        AnimatedVisibility(visible = showTabMenu.value, enter = overlayEnter, exit = overlayExit) {
            TabMenu(currentTab, closeTabMenu)
        }

        // ActionTask raises the notification primer; activate asks for the permission, later snoozes.
        val context = LocalContext.current
        // The result callback launches PushPermissionCoroutine with the grant result in the
        // caller's scope.
        val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            scope.launch { PushPermissionCoroutine(granted).invoke(this) }
        }
        if (NotifPrimerPrefs.shownState.value) {
            // Dismissing the sheet by swipe or outside tap behaves like later: it snoozes in
            // prefs, then hides the sheet.
            val later = { NotifPrimerPrefs.snoozeNotifPrimer(context); NotifPrimerPrefs.shownState.value = false }
            ModalBottomSheet(onDismissRequest = later) {
                notificationPrimerSheet(false, false, activeMode.value == ActiveMode.Helper, {
                    // The choice is recorded and the sheet is hidden before ActionHandler runs
                    // with the permission launcher.
                    NotifPrimerPrefs.markDecided(context)
                    NotifPrimerPrefs.shownState.value = false
                    ActionHandler(context, 25, permissionLauncher)()
                }, later)()
            }
        }
    }
}

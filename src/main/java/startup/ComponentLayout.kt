/*
 * Picks the root screen from the auth session status and, once the user is signed in, builds the
 * home shell. ComponentLayout collects the session status, runs the start-up init and what's-new
 * checks, and places an update or what's-new dialog over either screen. HomeRoot loads the active
 * mode, saved jobs and profile. It turns store flows (actions, deep links, the deferred link,
 * overlays) into local states through LaunchedEffects, and passes them to HelpScreenContent.
 * overlayState pairs each overlay flow's live value with its last non-null one. Onboarding and the
 * ratings screen are drawn over the shell when their flags allow.
 */
package startup

import app.applications.DeferredDeeplink
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Assignment
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Assignment
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.address.search.HFTab
import app.applications.HardVersion
import app.applications.SoftUpdate
import app.applications.UpdateChecker
import app.job.UpdateDialog
import app.startup.InitCoroutine
import app.ui.actions.WhatsNewCheck
import app.ui.actions.WhatsNewDialog
import app.address.search.authScreen
import app.applications.ProfileRepository
import app.i18n.TranslationTable
import app.applications.NotificationRepository
import app.links.ActionStore
import app.links.EditState
import app.links.RefreshState
import app.state.AppBadges
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.links.AnalyticsTracker
import app.links.ApplicationsState
import app.links.ConversationTarget
import app.links.DeepLinkResolver
import app.links.PreferencesHolder
import app.links.ProfileCache
import app.links.PublicProfile
import app.links.SessionState
import app.myratings.MyRatingsScreen
import app.onboarding.OnboardingScreen
import app.supabase.SupabaseHolder
import app.ui.actions.DeepLinkRouter
import app.ui.actions.HelpScreenContent
import app.ui.actions.SessionRedirectJob
import app.ui.main.MainViewModel
import dev.chrisbanes.haze.HazeState
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The root screen MainActivity shows: the sign-in screen while there is no signed-in session,
 * the home shell once there is one.
 */
@Composable
fun ComponentLayout() {
    MaterialTheme {
        // collectAsState makes the status a Compose state, so every change re-runs the effect
        // keyed on it below.
        val status by SupabaseHolder.client.auth.sessionStatus.collectAsState()
        // signedIn starts false, so the sign-in screen shows while the status is still
        // Initializing. authScreen's callback can set it to true before the status changes.
        var signedIn by remember { mutableStateOf(false) }
        // A session restored at start, or ended by signing out, switches the screen too.
        LaunchedEffect(status) {
            // While the status is Initializing, nothing changes: signedIn and isRestoring keep
            // their values. Any other status decides both; for example, NotAuthenticated after a
            // sign-out sets signedIn to false.
            if (status !is SessionStatus.Initializing) {
                signedIn = status is SessionStatus.Authenticated
                SessionState.isRestoring.value = false
            }
        }
        // Once per start: the update check and what's new.
        val context = LocalContext.current
        // WhatsNewCheck receives both flags; only showWhatsNew is read here.
        val showWhatsNew = remember { mutableStateOf(false) }
        val skipWhatsNew = remember { mutableStateOf(false) }
        // Keyed on Unit, each check runs once while ComponentLayout stays composed, not on
        // recomposition.
        LaunchedEffect(Unit) { InitCoroutine(context).invoke(this) }
        LaunchedEffect(Unit) { WhatsNewCheck(context, showWhatsNew, skipWhatsNew).invoke(this) }
        val update by UpdateChecker.promptFlow.collectAsState()
        Box(Modifier.fillMaxSize()) {
            if (!signedIn) {
                authScreen(onAuthenticated = { signedIn = true })
            } else {
                HomeRoot()
            }
            // Only one dialog shows at a time. An update prompt of either kind takes precedence,
            // and what's new appears only when no prompt is pending. The two update kinds differ
            // only in the last argument.
            when (val prompt = update) {
                is HardVersion -> UpdateDialog(context, "1.5.31", prompt.latest, true)
                is SoftUpdate -> UpdateDialog(context, "1.5.31", prompt.latest, false)
                else -> if (showWhatsNew.value) WhatsNewDialog { showWhatsNew.value = false }
            }
        }
    }
}

/** The live value of [flow], and the last non-null one, which an overlay keeps showing while it closes. */
@Composable
private fun <T> overlayState(flow: StateFlow<T?>): Pair<MutableState<T?>, MutableState<T?>> {
    val live = remember { mutableStateOf<T?>(null) }
    val shown = remember { mutableStateOf<T?>(null) }
    // Keyed on flow, so a different flow restarts collection. A null sets live but leaves shown as
    // it was; for example, A then null gives live null and shown A.
    LaunchedEffect(flow) { flow.collect { live.value = it; if (it != null) shown.value = it } }
    return live to shown
}

/**
 * The signed-in user's home shell: the role choice until one is saved, the onboarding wizard
 * until it is completed, then the tabs with their overlays; links are routed here.
 */
@Composable
private fun HomeRoot() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val mode by ActiveModeManager.activeMode.collectAsState()
    // activeMode is the MutableState handed to HelpScreenContent and OnboardingScreen; the effect
    // below copies each new mode into it.
    val activeMode = remember { mutableStateOf(mode) }
    LaunchedEffect(mode) { activeMode.value = mode }
    // The tab starts at "home"; DeepLinkRouter and HelpScreenContent both get this state.
    val currentTab = remember { mutableStateOf("home") }
    val (profile, shownProfile) = overlayState<PublicProfile>(ProfileCache.profile)
    val (conversation, shownConversation) = overlayState<ConversationTarget>(AnalyticsTracker.instance)
    val (sheet, shownSheet) = overlayState<ApplicationsState>(ActionStore.sheet)
    // null means the profile has not been read yet. Both flags stay null if the first fetch fails,
    // and the resume handler below retries the fetch.
    val isSetupComplete = remember { mutableStateOf<Boolean?>(null) }
    val onboardingDone = remember { mutableStateOf<Boolean?>(null) }
    val justOnboarded = remember { mutableStateOf(false) }
    val showIntro = remember { mutableStateOf(false) }
    val seenWelcome by PreferencesHolder.seenWelcome
    // The intro shows only after the wizard finishes in this session while the welcome has not
    // been seen. For example, justOnboarded true and seenWelcome false gives true, and seenWelcome
    // turning true hides it again.
    LaunchedEffect(seenWelcome, justOnboarded.value) { showIntro.value = justOnboarded.value && !seenWelcome }
    // Handed to DeepLinkRouter; while it holds true, the ratings screen is drawn at the bottom of
    // HomeRoot.
    val rate = remember { mutableStateOf<Boolean?>(null) }

    // Runs once. The active mode and saved jobs load before the profile. runCatching turns a
    // failed profile fetch into null, which leaves both flags unset.
    LaunchedEffect(Unit) {
        ActiveModeManager.loadActiveMode()
        app.links.SavedJobsRepository.syncSavedJobs()
        val me = runCatching { ProfileRepository.fetchMyProfile() }.getOrNull()
        if (me != null) {
            // == true maps a null field to false; for example, onboardingModeChosen null gives
            // isSetupComplete false.
            isSetupComplete.value = me.onboardingModeChosen == true
            onboardingDone.value = me.onboardingCompleted == true
        }
    }
    // The bell's count is read again each time the app comes back to the front.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // repeatOnLifecycle runs the block each time the lifecycle reaches RESUMED and cancels it when
    // the lifecycle drops below. Keying on the lifecycle sets this up once.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // A profile that could not be read at start is read again on return to the front.
            if (onboardingDone.value == null) runCatching { ProfileRepository.fetchMyProfile() }.getOrNull()?.let { me ->
                isSetupComplete.value = me.onboardingModeChosen == true
                onboardingDone.value = me.onboardingCompleted == true
            }
            // The badge is overwritten with the fetched count, not added to.
            AppBadges.notificationCount.value = NotificationRepository.getUnreadCount()
        }
    }
    // Posting (centre button, /post-job) and editing a job open the job form in the sheet.
    val action by ActionStore.actionsFlow.collectAsState()
    // RefreshState opens an empty editor (null id), and EditState opens one for its jobId. Any
    // other action returns early, so closeDetail runs only after an editor was opened.
    LaunchedEffect(action) {
        when (val a = action) {
            RefreshState -> ProfileCache.open(ApplicationsState.JobEditor(null))
            is EditState -> ProfileCache.open(ApplicationsState.JobEditor(a.jobId))
            else -> return@LaunchedEffect
        }
        ActionStore.closeDetail()
    }
    val modeChosen by ActionStore.modeChoiceDone.collectAsState()
    // Only true has an effect; modeChoiceDone turning false leaves isSetupComplete unchanged.
    LaunchedEffect(modeChosen) { if (modeChosen) isSetupComplete.value = true }

    val link by DeepLinkResolver.deepLinks.collectAsState()
    val uriState = remember { mutableStateOf<String?>(null) }
    // A null link does nothing. Otherwise the link is written into uriState before DeepLinkRouter
    // is built, and the router gets that state.
    LaunchedEffect(link) {
        if (link != null) {
            uriState.value = link
            DeepLinkRouter(uriState, currentTab, rate, context).handle()
        }
    }
    // Once the deferred link is claimed, its stored item is opened like a link.
    val claiming by DeferredDeeplink.claiming.collectAsState()
    // When readDeferred gives null, nothing is published. Otherwise the stored route goes through
    // publishDeepLink and reaches the link effect above.
    LaunchedEffect(claiming) { if (claiming) DeferredDeeplink.readDeferred(context)?.let { DeepLinkResolver.publishDeepLink(it.route) } }

    val t: (String) -> String = TranslationTable::translate
    // The list is rebuilt on each recomposition, so a mode change relabels the post tab: Employer
    // gets tab.post, and any other mode gets tab.available. The action tab uses the same icon for
    // both states.
    val tabs = listOf(
        HFTab("home", t("tab.home"), Icons.Outlined.Home, Icons.Filled.Home),
        HFTab("jobs", t("tab.jobs"), Icons.Outlined.Search, Icons.Filled.Search),
        HFTab("post", t(if (mode == ActiveMode.Employer) "tab.post" else "tab.available"), Icons.Filled.AddCircle, Icons.Filled.AddCircle, isAction = true),
        HFTab("applications", t("tab.applications"), Icons.Outlined.Assignment, Icons.Filled.Assignment),
        HFTab("chat", t("tab.chat"), Icons.Outlined.ChatBubbleOutline, Icons.Filled.ChatBubble),
        HFTab("profile", t("tab.profile"), Icons.Outlined.Person, Icons.Filled.Person),
    )
    // The built content is called right away with null. Its last two states are remembered here,
    // so they survive recomposition.
    HelpScreenContent(
        remember { HazeState() }, fadeIn(), fadeOut(), currentTab, { scope.launch(block = SessionRedirectJob) }, activeMode,
        profile, conversation, sheet, showIntro, tabs, scope, shownProfile, shownSheet, shownConversation, isSetupComplete,
        remember { mutableStateOf(false) }, remember { mutableStateOf<String?>(null) },
    )(null)

    // The wizard is drawn over the shell only when setup is known to be done and onboarding is
    // known to be incomplete. For example, true and false shows it, while a null in either flag
    // shows nothing.
    if (isSetupComplete.value == true && onboardingDone.value == false) {
        OnboardingScreen(activeMode.value) {
            // Setting onboardingDone removes the wizard on the next composition, and justOnboarded
            // feeds the intro effect.
            onboardingDone.value = true
            justOnboarded.value = true
            // The home under the wizard loaded the profile as it was before it.
            MainViewModel().refresh()
        }
    }
    // Closing the ratings screen sets rate to null, which the check here treats as hidden.
    if (rate.value == true) {
        MyRatingsScreen({ rate.value = null }, 2)
    }
}

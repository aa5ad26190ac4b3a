/*
 * Builds the helper home screen and the loads behind it. HomeScreen remembers one HomeStates
 * holder. On first composition it runs loadFeed, then initialLoad, then photoNudge, passing each
 * the holder's shared states, and a new MainViewModel.reloads value or a pull to refresh runs
 * loadFeed again. The screen draws a photo prompt while photoUpdate or photoReminder is set, then
 * the banner, the region card and a pull-to-refresh box around the content built by
 * HelperContentLambda. Most fetches in the loaders are wrapped in runCatching, so a failure keeps
 * the previous value or leaves null instead of throwing.
 */
package app.home

import w1.RegionExpansionCard
import app.links.ActionStore
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import android.net.Uri
import app.profile.UriPickHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.ui.main.MainViewModel
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.applications.ApplicationsRepository
import app.applications.AvailabilityService
import app.applications.JobRepository
import app.applications.ProfileRepository
import app.applications.UpdateChecker
import app.header.HomeNavigator
import app.i18n.tr
import app.seldazo.NotifPrimerPrefs
import app.jobs.HomeBanner
import app.supabase.SupabaseHolder
import app.viewmodel.HomeViewModel
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.ui.screens.home.helper.HelperStats
import java.time.Instant
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row

/**
 * The helper home: its feed states, the loads that fill them and the cards only it draws.
 */
object HelperComposables {

    @JvmStatic
    fun setFlagState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun isFlagSet(state: MutableState<Boolean>): Boolean = state.value

    /** A profile is incomplete without a photo, a city or coordinates. */
    @JvmStatic
    fun isProfileIncomplete(profile: ProfileDto?): Boolean =
        profile == null || profile.photoUrl.isNullOrBlank() || profile.city.isNullOrBlank() ||
            profile.latitude == null || profile.longitude == null

    /**
     * The load behind initialLoad and photoNudge: the helper's applications, the photo gate, the
     * profile completeness and the notification primer, then the loaded flag.
     */
    @JvmStatic
    suspend fun loadHelperHome(
        appConfig1: MutableState<Any?>,
        cmsLoaded1: MutableState<Boolean>,
        initContext: Context,
        myApplications1: MutableState<List<ApplicationDto>>,
        pinnedActiveJobId: MutableState<String?>,
        pinnedFooterVisible: MutableState<Boolean>,
        askNotifNow1: MutableState<Boolean>,
        notifPrimerIsFirst1: MutableState<Boolean>,
        photoGate1: MutableState<Boolean>,
        cityInputEditing: MutableState<Boolean>,
        influencerMode1: MutableState<Boolean>,
        showLocationPrimer: MutableState<Boolean?>,
        pendingLocationAction: MutableState<String?>,
        resumeTick: MutableState<Int>,
        photoNudgeEligible: MutableState<Boolean>,
        photoNudgeVisible: MutableState<Boolean>,
        geoCityLabel: MutableState<String?>,
        geoStateFallback: MutableState<String?>,
        nudgeMatchCount: MutableState<Int?>,
        showNotifPrimer1: MutableState<Boolean>,
        profileComplete: MutableState<Boolean?>,
        photoUpdateMode1: MutableState<Boolean>,
        addLocationRowRevealed: MutableState<Boolean>,
        askAddLocationNow1: MutableState<Boolean>,
    ) {
        // A failed fetch keeps the applications already held rather than clearing them.
        myApplications1.value = runCatching { ApplicationsRepository.listMyApplications() }.getOrDefault(myApplications1.value)
        // Any failure leaves profile null. isProfileIncomplete counts null as incomplete, so
        // profileComplete becomes false and geoCityLabel null.
        val profile = runCatching { ProfileRepository.fetchMyProfile() }.getOrNull()
        // For example, a profile with a photo and a city but a null latitude makes
        // isProfileIncomplete true, so profileComplete is false.
        profileComplete.value = !isProfileIncomplete(profile)
        geoCityLabel.value = profile?.city
        // True whenever there is no usable photo, including after a failed fetch, since a null
        // profile gives a null photoUrl and isNullOrBlank is true for null.
        influencerMode1.value = profile?.photoUrl.isNullOrBlank()
        // The fetch is awaited before photoGate is read, so the flag copied is the one just
        // fetched. It is not wrapped in runCatching, so if it throws, the exception leaves this
        // function before the primer and cmsLoaded are written.
        UpdateChecker.fetchPhotoGate()
        photoGate1.value = UpdateChecker.photoGate
        showNotifPrimer1.value = NotifPrimerPrefs.shouldShowNotifPrimer(initContext)
        // cmsLoaded is written last, so a reader that sees it true also sees every state above
        // already written.
        cmsLoaded1.value = true
    }

    /**
     * Fills the home feed: my_profile, the open jobs, my_helper_stats and the latest availability.
     */
    suspend fun loadFeed(
        profile: MutableState<ProfileDto?>,
        title: MutableState<String>,
        jobs: MutableState<List<JobDto>>,
        stats: MutableState<HelperStats?>,
        availability: MutableState<AvailabilityDto?>,
        loading: MutableState<Boolean>,
    ) {
        // loading drives the pull-to-refresh indicator. The finally below clears it even when a
        // step throws or the coroutine is cancelled.
        loading.value = true
        try {
            // The last profile is kept when the fetch fails or returns null.
            profile.value = runCatching { ProfileRepository.fetchMyProfile() }.getOrNull() ?: profile.value
            // Takes the first word of the full name: "Ana Maria Silva" gives "Ana". A name without
            // a space is used whole, and no profile or no name gives an empty title.
            title.value = profile.value?.fullName.orEmpty().substringBefore(" ")
            // A failed job fetch keeps the current list.
            jobs.value = runCatching { JobRepository.getOpenJobsDefault(50) }.getOrDefault(jobs.value)
            // Unlike the profile and jobs, stats become null on failure, and decodeSingleOrNull
            // also gives null when the RPC returns no row.
            stats.value = runCatching {
                SupabaseHolder.client().postgrest.rpc("my_helper_stats").decodeSingleOrNull<HelperStats>()
            }.getOrNull()
            // Availability also falls back to null, so a failed reload clears an availability
            // shown before.
            availability.value = runCatching { AvailabilityService.getLatestForCurrentUser() }.getOrNull()
        } finally {
            loading.value = false
        }
    }

    /**
     * The helper home. All feed and prompt states come from one remembered HomeStates, so the
     * loaders, the content lambda and the cards drawn here read and write the same instances.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun HomeScreen(onViewAllJobs: () -> Unit, onRetry: () -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // remember keeps this holder across recompositions, so state written by a load survives
        // the redraw it triggers.
        val s = remember { HomeStates() }
        // Built once with the shared states plus fresh ones. remember has no keys, so a later
        // change of context, onRetry or onViewAllJobs does not reach this lambda.
        val content = remember {
            HelperContentLambda(
                context, onRetry, HomeViewModel(), HomeNavigator(), onViewAllJobs,
                s.title, s.profile, mutableStateOf(0), mutableStateOf(""), s.jobs, s.loading,
                mutableStateOf(emptyList()), mutableStateOf(""), mutableStateOf(emptyList()), s.stats,
                mutableStateOf(0), mutableStateOf(0), mutableStateOf(emptySet()), s.availability,
                mutableStateOf(""), mutableStateOf(""), mutableStateOf(0), mutableStateOf<Instant?>(null),
                mutableStateOf(0), s.availabilityBusy, mutableStateOf(false), mutableStateOf(false),
                mutableStateOf(0), mutableIntStateOf(0), mutableStateOf(0),
            )
        }
        // Keyed on Unit, this effect runs once when HomeScreen enters composition. The steps run
        // in sequence, so initialLoad starts only after loadFeed returns.
        LaunchedEffect(Unit) {
            s.loadFeed()
            // Each s.flag() or s.str() call makes a new state that nothing else holds. The
            // callable initialLoad returns is invoked at once.
            initialLoad(
                s.appConfig, s.cmsLoaded, context, s.myApplications, s.str(), s.flag(), s.flag(), s.flag(),
                s.photoGate, s.flag(), s.influencer, mutableStateOf(null), s.str(), mutableStateOf(0),
                s.flag(), s.flag(), s.geoCity, s.str(), mutableStateOf(null), s.notifPrimer,
                s.profileComplete, s.flag(), s.flag(), s.flag(),
            )()
            // photoNudge gets the same kind of arguments plus photoUpdate and photoReminder, the
            // two flags that show VerifyPhotoCard. Its result is run with this effect's scope.
            photoNudge(
                context, s.appConfig, s.cmsLoaded, s.myApplications, s.str(), s.flag(), s.flag(), s.flag(),
                s.photoGate, s.flag(), s.influencer, mutableStateOf(null), s.str(), mutableStateOf(0),
                s.flag(), s.flag(), s.geoCity, s.str(), mutableStateOf(null), s.notifPrimer,
                s.profileComplete, s.flag(), s.flag(), s.flag(), s.flag(), s.flag(), s.photoUpdate, s.photoReminder,
            )(this)
        }
        // Reading the collected value subscribes HomeScreen to MainViewModel.reloads, so each new
        // value recomposes it and restarts the effect below.
        val reloads = MainViewModel.reloads.collectAsState().value
        // While reloads is 0 or less, nothing loads. Each change to a positive count runs loadFeed
        // again.
        LaunchedEffect(reloads) { if (reloads > 0) s.loadFeed() }
        // The picked photo is uploaded as the profile photo (UriPickHandler -> ProfilePhotoUploader).
        @Suppress("UNCHECKED_CAST")
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(),
            UriPickHandler(context, false, mutableStateOf<String?>(null), mutableStateOf<Boolean?>(false), mutableStateOf<Boolean?>(false)) as (Uri?) -> Unit)
        Column(Modifier.fillMaxSize()) {
            // The prompt shows while either flag is set. Both of its buttons clear both flags, so
            // one answer hides it, whichever flag set it.
            if (s.photoUpdate.value || s.photoReminder.value) {
                // Opens the system picker limited to images. The flags are cleared right after
                // launch rather than after a pick, so cancelling the picker still hides the card.
                VerifyPhotoCard({ picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)); s.photoUpdate.value = false; s.photoReminder.value = false }, {
                    s.photoUpdate.value = false; s.photoReminder.value = false
                })
            }
            HomeBanner(Modifier.padding(horizontal = 16.dp))
            // s.profile.value is read during composition, so the region card redraws when loadFeed
            // replaces the profile.
            RegionExpansionCard("helper", s.profile.value, onOpenJob = { ActionStore.emitNone(it) }, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            // isRefreshing follows loading, which loadFeed sets true at its start and false in its
            // finally. Each pull launches loadFeed in the remembered scope.
            PullToRefreshBox(
                isRefreshing = s.loading.value,
                onRefresh = { scope.launch { s.loadFeed() } },
                modifier = Modifier.fillMaxSize(),
            ) { content(this) }
        }
    }

    /** Asks the helper to add or update the profile photo. */
    @JvmStatic
    @Composable
    fun VerifyPhotoCard(onAddPhoto: () -> Unit, onLater: () -> Unit) {
        Card(Modifier.padding(16.dp)) {
            Column(Modifier.padding(16.dp)) {
                Text(tr("home.photoNudge.title"))
                Button(onClick = onAddPhoto) { Text(tr("home.photoNudge.cta")) }
                TextButton(onClick = onLater) { Text(tr("common.later")) }
            }
        }
    }

    /**
     * Forwards to HelperStatsCard with the same stats and modifier.
     */
    @JvmStatic
    @Composable
    fun HelperStatsSection(stats: HelperStats, modifier: Modifier = Modifier) {
        HelperStatsCard(stats, modifier)
    }

    /** The "see jobs" button, with how many jobs there are. */
    @JvmStatic
    @Composable
    fun discoverJobsButton(count: Int, onClick: () -> Unit, modifier: Modifier) {
        // For a count of 12, shows the translated see-jobs text followed by "(12)".
        Button(onClick = onClick, modifier = modifier) { Text("${tr("home.seeJobs")} ($count)") }
    }

    /** How many jobs the helper applied to and how many employers replied; a tap opens them. */
    @JvmStatic
    @Composable
    fun showAppTracker(applied: Int, responded: Int, onClick: () -> Unit) {
        Card(onClick = onClick, modifier = Modifier.padding(16.dp)) {
            Column(Modifier.padding(16.dp)) {
                // An applied count of 1 uses the singular key. Any other count, 0 included, is
                // formatted into the title pattern with String.format.
                Text(if (applied == 1) tr("home.appTracker.titleOne") else String.format(tr("home.appTracker.title"), applied))
                // 0 replies shows the waiting text, 1 the singular text, and 2 or more are
                // formatted into the plural pattern.
                Text(when (responded) { 0 -> tr("home.appTracker.waiting"); 1 -> tr("home.appTracker.respondedOne"); else -> String.format(tr("home.appTracker.responded"), responded) })
            }
        }
    }

    /** The helper's next job, as a card to open it. */
    @JvmStatic
    @Composable
    fun firstActionCard(job: JobDto, onClick: () -> Unit) {
        Card(onClick = onClick, modifier = Modifier.padding(16.dp)) {
            Column(Modifier.padding(16.dp)) { Text(tr("home.nextJob")); Text(job.title) }
        }
    }

    /** The chats waiting for the helper's reply, as one line to open them. */
    @JvmStatic
    @Composable
    fun showWaitingChats(count: Int, onClick: () -> Unit, modifier: Modifier) {
        // Draws nothing when count is 0 or below. The label reuses the tracker's waiting text,
        // with the count in brackets.
        if (count > 0) TextButton(onClick = onClick, modifier = modifier) { Text("${tr("home.appTracker.waiting")} ($count)") }
    }

    /** One tappable row: icon and label. */
    @JvmStatic
    @Composable
    fun HelperInfoRow(icon: ImageVector, label: String, onClick: () -> Unit) {
        TextButton(onClick = onClick) { Icon(icon, null); Text(label, Modifier.padding(start = 8.dp)) }
    }

    /** Asks for a profile photo before going on: camera, gallery, or later. */
    @JvmStatic
    @Composable
    fun photoGate(onCamera: () -> Unit, onGallery: () -> Unit, onLater: () -> Unit) {
        // Same title key as VerifyPhotoCard, but with separate camera and gallery actions plus
        // later.
        Card(Modifier.padding(16.dp)) {
            Column(Modifier.padding(16.dp)) {
                Text(tr("home.photoNudge.title"))
                Button(onClick = onCamera) { Text(tr("v3.editProfile.takePhoto")) }
                TextButton(onClick = onGallery) { Text(tr("v3.editProfile.chooseGallery")) }
                TextButton(onClick = onLater) { Text(tr("common.later")) }
            }
        }
    }

    /** Two actions side by side: go on, or later. */
    @JvmStatic
    @Composable
    fun ActionButtons(onContinue: () -> Unit, onLater: () -> Unit, modifier: Modifier) {
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onContinue) { Text(tr("common.continue")) }
            TextButton(onClick = onLater) { Text(tr("common.later")) }
        }
    }
}

/** The states HomeScreen keeps for the feed and for initialLoad and photoNudge. */
private class HomeStates {
    val title = mutableStateOf("")
    val profile = mutableStateOf<ProfileDto?>(null)
    val jobs = mutableStateOf<List<JobDto>>(emptyList())
    /**
     * Starts true, so the refresh indicator shows until the first loadFeed reaches its finally.
     */
    val loading = mutableStateOf(true)
    val stats = mutableStateOf<HelperStats?>(null)
    val availability = mutableStateOf<AvailabilityDto?>(null)
    val availabilityBusy = mutableStateOf(false)
    val appConfig = mutableStateOf<Any?>(null)
    val cmsLoaded = mutableStateOf(false)
    val myApplications = mutableStateOf<List<ApplicationDto>>(emptyList())
    val photoGate = mutableStateOf(false)
    val influencer = mutableStateOf(false)
    val geoCity = mutableStateOf<String?>(null)
    val notifPrimer = mutableStateOf(false)
    /**
     * Stays null until a load writes it, which keeps "not known yet" apart from false.
     */
    val profileComplete = mutableStateOf<Boolean?>(null)
    val photoUpdate = mutableStateOf(false)
    val photoReminder = mutableStateOf(false)
    /**
     * flag and str make a new state on every call. HomeScreen passes them where a loader takes a
     * state that no other code reads.
     */
    fun flag() = mutableStateOf(false)
    fun str() = mutableStateOf<String?>(null)
    /**
     * Binds loadFeed to this holder's states, so every reload writes the same instances the screen
     * draws.
     */
    suspend fun loadFeed() = HelperComposables.loadFeed(profile, title, jobs, stats, availability, loading)
}

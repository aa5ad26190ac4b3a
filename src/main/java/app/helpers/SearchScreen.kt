/*
 * Builds the jobs tab's search screen and the pieces it draws with. These are recency and distance
 * tests for jobs, keyword search and filtering over jobs already loaded, loading of jobs or helper
 * cards from the repositories, and the chips, cards and map parts placed around the list.
 * SearchScreen reads its query, filters, user position and view flags from the SearchState it is
 * given. It reruns loadResults when the mode or the committed query changes, then narrows the
 * loaded list on each recomposition: distance first, then keyword and filters, then sorting. In
 * employer mode it narrows helper cards by category and by name or place instead. The two file
 * annotations give the file's top-level functions the JVM class name SearchScreenKt as a multifile
 * class.
 */
@file:JvmName("SearchScreenKt")
@file:JvmMultifileClass

package app.helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Map
import androidx.compose.material.icons.outlined.MyLocation
import androidx.compose.material.icons.outlined.SearchOff
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.Card
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalContext
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.address.search.FilterSelection
import app.address.search.FiltersSheetContent
import app.address.search.getCategories
import app.applications.AvailabilityService
import app.applications.JobRepository
import app.applications.ProfileRepository
import app.geo.distanceKm
import app.i18n.tr
import app.home.ActionTask
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.links.JobSearch
import app.links.SearchState
import app.storage.HashUtils
import app.screens.composeWith
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import app.job.HomeScreenContent
import app.links.SavedJobsRepository
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import app.links.ApplicationsState
import app.links.ProfileCache
import app.seldazo.EmployerTipRepository
import app.seldazo.HiringStats

/** Boosted within the last 24 hours. */
fun String?.isRecentlyUpdated(): Boolean = ageOf(this)?.let { it < Duration.ofHours(24) } ?: false

/** Shared or posted within the last 7 days. */
fun isNewPosting(at: String?): Boolean = ageOf(at)?.let { it < Duration.ofDays(7) } ?: false

/**
 * Both recency tests parse an ISO-8601 instant. A null or unparseable value gives null, so the
 * test answers false. An instant in the future gives a negative duration, which counts as recent.
 */
private fun ageOf(at: String?): Duration? =
    at?.let { runCatching { Duration.between(Instant.parse(it), Instant.now()) }.getOrNull() }

/** Miles from the user to the job, or null when either has no coordinates. */
fun distanceFromUser(userLat: Double?, userLng: Double?, job: JobDto): Double? =
    distanceKm(userLat, userLng, job.latitude, job.longitude)?.let { it / 1.609344 }

/** The jobs that pass every filter; [minPrice]/[maxPrice] bound the pay when given. */
fun filterJobs(jobs: List<JobDto>, filters: FilterSelection, minPrice: Double?, maxPrice: Double?): List<JobDto> =
    jobs.filter { job ->
        val pay = job.pay
        (filters.category == null || job.category.equals(filters.category, ignoreCase = true)) &&
            (if (pay == null) filters.includeUnpriced
            else pay >= maxOf(filters.minPay, minPrice ?: 0.0) &&
                (filters.maxPay >= 200.0 || pay <= filters.maxPay) && (maxPrice == null || pay <= maxPrice)) &&
            (!filters.urgentOnly || job.is_urgent == true) &&
            (!filters.noCarRequired || job.requires_car != true) &&
            (!filters.noEnglishRequired || job.requires_english != true) &&
            (!filters.inAppOnly || job.has_external_contact != true)
    }

/** [filterJobs] of the jobs whose title, category, place or description holds [keyword]. */
fun searchJobs(jobs: List<JobDto>, filters: FilterSelection, keyword: String): List<JobDto> {
    // The keyword is trimmed, so one made only of spaces matches every job.
    val k = keyword.trim()
    // A keyword matches when it is a case-insensitive substring of the title, category, location
    // or description, and a null field never matches; "dog" matches the title "Dog walking". The
    // survivors go through filterJobs with no extra price bounds, so only the selection's own pay
    // rules apply. Pay must reach minPay, a maxPay of 200 or more means no ceiling, and jobs
    // without pay pass only when includeUnpriced is set.
    return filterJobs(jobs.filter { j ->
        k.isEmpty() || listOf(j.title, j.category, j.location, j.description).any { it?.contains(k, ignoreCase = true) == true }
    }, filters, null, null)
}

/** The helpers with an active availability, one card each (the newest row), featured first. */
internal suspend fun loadHelperCards(): List<HelperItem> {
    // distinctBy keeps the first row for each helper id, so the order of the fetched rows decides
    // which row becomes the card.
    val items = AvailabilityService.fetchLatest(null).distinctBy { it.helper_id }
    // All profiles are fetched in one batched lookup. A helper missing from the map still gets a
    // card, with an empty name and a zero rating.
    val byKey = JobRepository.getProfileMapByIds(items.map { it.helper_id })
    return items.map { a ->
        val p = byKey[a.helper_id]
        // Missing fields fall back to empty text, empty lists, zero or null. A non-null
        // photoVerified sets one flag, and having both photoUrl and city sets another.
        HelperItem(
            a.helper_id, p?.fullName ?: "", p?.photoUrlHelper ?: p?.photoUrl, p?.ratingAvg ?: 0.0,
            p?.ratingCount ?: 0, a.category, a.category ?: "", a.category_keys ?: emptyList(), a.availability,
            a.location, null, p?.photoVerified != null, null, a.latitude, a.longitude, null,
            p?.photoUrl != null && p.city != null, false, p
        )
    }.sortedWith(JobComparator(1))
}

/**
 * Loads the tab's list: for an employer ([isSearch]) the helpers with an active availability, else the
 * open jobs matching [query] and their employers' profiles. [pull] is a pull-to-refresh, shown by
 * [refreshing] with the list kept on screen, instead of [loading].
 */
internal suspend fun loadResults(
    isSearch: Boolean, query: MutableState<String>, loading: MutableState<Boolean>, error: MutableState<String?>,
    helpers: MutableState<List<HelperItem>>, jobs: MutableState<List<JobDto>>, refreshing: MutableState<Boolean>,
    profiles: MutableState<Map<String, ProfileDto>>, pull: Boolean,
) {
    // A pull shows only the refresh indicator and keeps the list on screen, while a normal load
    // sets the loading state. Either way the previous error is cleared before fetching.
    if (pull) refreshing.value = true else loading.value = true
    error.value = null
    try {
        if (isSearch) {
            helpers.value = loadHelperCards()
        } else {
            // The jobs are stored first. Then the employer profiles are fetched for the distinct
            // employer ids, so each employer is asked for once.
            jobs.value = JobRepository.searchOpenJobs(query.value, 400L)
            profiles.value = JobRepository.getProfileSummaryMapByIds(jobs.value.map { it.employer_id }.distinct())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other failure is shown through error. An exception without a message still sets a
        // non-null, empty error.
        error.value = e.message ?: ""
    } finally {
        // The flags are reset only while the coroutine is still active. When a mode or query
        // change cancels this load, the newer load owns the flags, and clearing them here would
        // hide its spinner.
        if (currentCoroutineContext().isActive) {
            loading.value = false
            refreshing.value = false
        }
    }
}

/**
 * An input chip that is always drawn selected, with a label and an optional leading icon.
 * ActiveFiltersBar uses it as its clear-all entry.
 */
@Composable
fun SectionHeader(label: String, icon: ImageVector? = null, onClick: () -> Unit) {
    // The leading icon slot is filled only when an icon is given. Otherwise the chip has no icon
    // slot at all.
    InputChip(
        selected = true,
        onClick = onClick,
        label = { Text(label) },
        leadingIcon = icon?.let { { Icon(it, null) } }
    )
}

/** A category chip: [style] 1 is selected, filled with [color] and drawn in [contentColor] (packed colours). */
@Composable
fun FilterChip(icon: ImageVector, label: String, color: Long, contentColor: Long, style: Int = 0, onClick: () -> Unit) {
    // Colours arrive as the raw packed value of a Compose Color, and toULong restores them
    // exactly. Callers pass, for example, Color.White.value.toLong().
    val on = Color(contentColor.toULong())
    // Style 1 is the only selected state. Any other style draws the default unselected chip, and
    // the two colours are not used.
    androidx.compose.material3.FilterChip(
        selected = style == 1, onClick = onClick, label = { Text(label) }, leadingIcon = { Icon(icon, null) },
        colors = FilterChipDefaults.filterChipColors(selectedContainerColor = Color(color.toULong()), selectedLabelColor = on, selectedLeadingIconColor = on)
    )
}

/** A search-history row: a tap searches it again, which puts it first in the history. */
@Composable
internal fun FilterRowItem(item: Any, context: Context, results: MutableState<ArrayList<Any>>, items: MutableState<List<Any>>) {
    // A tap hands the entry to HashUtils, then reads the stored history again from context, so the
    // row list and the results both show its new order.
    Text(item.toString(), Modifier.fillMaxWidth().clickable {
        HashUtils.showInfo(context, item.toString())
        results.value = HashUtils.history(context)
        items.value = results.value
    }.padding(16.dp, 12.dp))
}

/** An empty or error state; [primaryButtonIconRes] keeps the compiled shape (TextSectionContent) and draws nothing: its ids name drawables not in res/. */
@Composable
fun MetricCard(icon: ImageVector, title: String, description: String, primaryButtonLabel: String? = null, primaryButtonIconRes: Int? = null, onPrimaryButtonClick: () -> Unit = {}) {
    // The icon, title, description and optional button stack 8 dp apart inside generous padding.
    Column(Modifier.fillMaxWidth().padding(32.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Icon(icon, null)
        Text(title, fontWeight = FontWeight.Bold)
        Text(description)
        // The button appears only when a label is given. Its click runs onPrimaryButtonClick,
        // which does nothing by default.
        if (primaryButtonLabel != null) {
            OutlinedButton(onClick = onPrimaryButtonClick) { Text(primaryButtonLabel) }
        }
    }
}

/** A helper's card in the employer's list (list rows call it in compiled form, with their composer). */
internal fun JobCard(helper: HelperItem, onClick: () -> Unit, composer: Composer, changed: Int) = composeWith(composer, changed) {
    // The whole card is the tap target for the helper.
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) {
            Text(helper.name, fontWeight = FontWeight.Bold)
            // An empty category label and a null location are both left out, and the remaining
            // parts are joined with a middle dot, as in "Cleaning · Downtown".
            Text(listOfNotNull(helper.categoryLabel.takeIf { it.isNotEmpty() }, helper.location).joinToString(" · "))
            // The rating line appears only for helpers with at least one rating; an average of 4.5
            // from 12 ratings reads ★ 4.5 (12).
            if (helper.ratingCount > 0) Text("★ %.1f (%d)".format(helper.rating, helper.ratingCount))
        }
    }
}

/**
 * A job row used under the map. Selection makes the title heavier still, and the second line joins
 * place, pay and distance.
 */
@Composable
private fun JobRow(job: JobDto, miles: Double?, selected: Boolean, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) {
            Text(job.title, fontWeight = if (selected) FontWeight.Black else FontWeight.Bold)
            // Pay is truncated, not rounded, so 12.9 shows as $12, and miles are rounded to a
            // whole number. Each missing part is left out together with its separator.
            Text(listOfNotNull(job.location, job.pay?.let { "$" + it.toInt() }, miles?.let { "%.0f mi".format(it) }).joinToString(" · "))
        }
    }
}

/**
 * The "jobs" tab: open jobs for a helper, helpers for an employer. A query, the category chips and
 * the filters narrow the list; jobs show nearest first, recently boosted ahead of the rest.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(state: SearchState, onOpen: (String) -> Unit) {
    val context = LocalContext.current
    // Collecting the active mode recomposes the screen on every switch and restarts the effects
    // keyed on it.
    val mode by ActiveModeManager.activeMode.collectAsState()
    val helpers = remember { mutableStateOf<List<HelperItem>>(emptyList()) }
    // The history is read once from storage. Later changes appear only when code assigns this
    // state again.
    val history = remember { mutableStateOf(HashUtils.history(context)) }
    // The text in the field is kept apart from the committed query, so typing does not search
    // until the search key is pressed.
    val typed = remember { mutableStateOf(state.query.value) }
    val prefill = JobSearch.prefill.collectAsState()
    // Restarts whenever the shared prefill changes, handing the prefill, filters and query to
    // RegionStatusLoader.
    LaunchedEffect(prefill.value, block = RegionStatusLoader(prefill, state.filters, state.query, null) as suspend CoroutineScope.() -> Unit)
    // A non-blank query set from elsewhere, such as a prefill, is copied into the field. A blank
    // query leaves the typed text alone.
    LaunchedEffect(state.query.value) { if (state.query.value.isNotBlank()) typed.value = state.query.value }
    val refreshing = remember { mutableStateOf(false) }
    val profiles = remember { mutableStateOf<Map<String, ProfileDto>>(emptyMap()) }
    // Reloads on every mode or committed-query change. In helper mode the profile's coordinates
    // are stored first, so the distance filter below uses them.
    LaunchedEffect(mode, state.query.value) {
        if (mode == ActiveMode.Helper) {
            val me = ProfileRepository.fetchMyProfile()
            state.userLat.value = me?.latitude
            state.userLng.value = me?.longitude
        }
        // The first argument is true only for employers, which makes loadResults fetch helper
        // cards instead of jobs.
        loadResults(mode == ActiveMode.Employer, state.query, state.loading, state.error, helpers, state.jobs, refreshing, profiles, false)
    }
    val scope = rememberCoroutineScope()
    val savedOnly = remember { mutableStateOf(false) }
    val hiring = remember { mutableStateOf<HiringStats?>(null) }
    // Hiring stats are fetched only in employer mode. pickTip receives them, null until they load,
    // together with a callback that opens an empty job editor.
    LaunchedEffect(mode) { if (mode == ActiveMode.Employer) hiring.value = EmployerTipRepository.loadStats() }
    val tip = if (mode == ActiveMode.Employer) EmployerTipRepository.pickTip(hiring.value) { ProfileCache.open(ApplicationsState.JobEditor(null)) } else null
    val filters = state.filters.value
    // The distance limit is applied to the loaded jobs here. A job without coordinates, or a user
    // without them, counts as 0 miles and stays in.
    val inRange = mutableStateOf(state.jobs.value.filter { j -> filters.maxDistanceMi == null || (distanceFromUser(state.userLat.value, state.userLng.value, j) ?: 0.0) <= filters.maxDistanceMi })
    val results = if (mode == ActiveMode.Helper) {
        // The distance-trimmed jobs then pass the keyword and the filters. They are ordered by
        // JobDistanceComparator, wrapping JobComparator(0), with the user's coordinate states.
        searchJobs(inRange.value, filters, state.query.value).sortedWith(JobDistanceComparator(JobComparator(0), state.userLat, state.userLng))
    } else emptyList()
    // Helpers are narrowed on the client by category id and by a trimmed, case-insensitive match
    // against name or place. Other filters do not touch them.
    val shownHelpers = helpers.value.filter { h ->
        (filters.category == null || h.categoryId.equals(filters.category, ignoreCase = true)) &&
            (state.query.value.isBlank() || h.name.contains(state.query.value.trim(), true) || h.location?.contains(state.query.value.trim(), true) == true)
    }
    // While the filters sheet is open it replaces the whole screen, and the early return skips the
    // search bar and the list.
    if (state.showFilters.value) {
        // The last argument is a count shown in the sheet. In helper mode it is what
        // JobCountCalculator returns for the current filters; in employer mode it is the number of
        // helpers shown.
        FiltersSheetContent(rememberScrollState(), { state.showFilters.value = false }, state.filters, mode == ActiveMode.Employer, false,
            { state.filters.value = it }, if (mode == ActiveMode.Helper) JobCountCalculator(state.query.value.isNotBlank(), inRange, state.query, inRange,
                mutableStateOf<Double?>(null), mutableStateOf<Double?>(null), savedOnly, mutableStateOf(SavedJobsRepository.savedJobsFlow.value))(filters) else shownHelpers.size)
        return
    }
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            // Clearing the field resets the query at once, so the full list returns without
            // pressing search. The search action commits the typed text and passes it to
            // JobFilterActions with the history state.
            OutlinedTextField(
                value = typed.value,
                onValueChange = { typed.value = it; if (it.isBlank()) state.query.value = "" },
                modifier = Modifier.weight(1f),
                singleLine = true,
                placeholder = { Text(tr(if (mode == ActiveMode.Helper) "v3.search.placeholder" else "v3.helpersSearch.placeholder")) },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = {
                    state.query.value = typed.value
                    JobFilterActions.KeyboardAction(typed, context, history)(this)
                })
            )
            // The button only sets the flag, and on the next recomposition the sheet branch above
            // takes over.
            IconButton(onClick = { state.showFilters.value = true }) { Icon(Icons.Outlined.Tune, tr("filters.title")) }
            // The map toggle is offered only in helper mode, which is the only mode in which the
            // map branch below can show.
            if (mode == ActiveMode.Helper) {
                IconButton(onClick = { state.showMap.value = !state.showMap.value }) { Icon(Icons.Outlined.Map, tr("v3.search.map")) }
            }
        }
        // Recent searches show only while the field is empty, as suggestions before typing.
        if (typed.value.isEmpty() && history.value.isNotEmpty()) {
            LazyRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each history chip is built by JobListItemContent from the history list and its
                // index, with the query and history states it may update.
                items(history.value.size) { i -> JobListItemContent(history.value, context, state.query, history)(this, i) }
            }
        }
        // The category chips scroll sideways and come from getCategories, each tinted with its own
        // colour.
        Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            getCategories().forEach { spec ->
                FilterChip(spec.icon, tr(spec.labelKey), spec.tint.value.toLong(), Color.White.value.toLong(), if (filters.category == spec.id) 1 else 0) {
                    // Tapping the selected category clears it, and tapping any other category
                    // replaces it. The rest of the filters are kept through copy.
                    state.filters.value = filters.copy(category = if (filters.category == spec.id) null else spec.id)
                }
            }
        }
        // The bar appears only when at least one filter is active. Its clear-all resets the whole
        // selection to FilterSelection.DEFAULT.
        if (filters.activeFilterCount > 0) ActiveFiltersBar(filters, { state.filters.value = it }) { state.filters.value = FilterSelection.DEFAULT }
        when {
            // The map replaces the list only in helper mode, after a finished, error-free load
            // that left some results. Otherwise the list shows even while the map toggle is on.
            state.showMap.value && mode == ActiveMode.Helper && !state.loading.value && state.error.value == null && results.isNotEmpty() -> {
                val camera = state.camera
                // These states are remembered inside this branch, so leaving the map and coming
                // back starts them afresh: not centred, no map jobs, no open cluster.
                val centered = remember { mutableStateOf(false) }
                val mapJobs = remember { mutableStateOf<List<JobDto>>(emptyList()) }
                val mapLoading = remember { mutableStateOf(false) }
                val cluster = remember { mutableStateOf<ClusteredItem?>(null) }
                // Runs once each time the map appears: CenterOnProfile gets the camera and the
                // centred flag, then JobListLoader fills mapJobs and its loading flag.
                LaunchedEffect(Unit) { CenterOnProfile(camera, centered)(this); JobListLoader(mapJobs, mapLoading)(this) }
                // The camera effect restarts every time the map's own job list changes.
                LaunchedEffect(mapJobs.value, block = MapCameraEffect(camera, centered, mapJobs, null) as suspend CoroutineScope.() -> Unit)
                // Jobs are grouped by exact coordinates, and each group's marker takes the first
                // job's id. The !! means every map job must carry both latitude and longitude, or
                // grouping throws.
                GoogleMap(Modifier.weight(1f).fillMaxWidth(), camera) {
                    // Jobs at one position share a marker (a cluster showing their count).
                    HomeScreenContent(mapJobs.value.groupBy { LatLng(it.latitude!!, it.longitude!!) }.map { (at, jobs) -> ClusteredItem(jobs[0].id, at.latitude, at.longitude, jobs) },
                        cluster, state.selectedJob, 3).Content()
                }
                // Under the map, the open cluster's jobs are listed, or else the single selected
                // job. Each is a highlighted row with its distance that opens the job on tap.
                LocateButton(camera, mode == ActiveMode.Helper)
                (cluster.value?.jobs ?: listOfNotNull(state.selectedJob.value)).forEach { job ->
                    Row(Modifier.padding(16.dp)) { JobRow(job, distanceFromUser(state.userLat.value, state.userLng.value, job), true) { onOpen(job.id) } }
                }
            }
            else -> PullToRefreshBox(refreshing.value, {
                // A pull reloads with pull set to true, so the current list stays visible and only
                // the refreshing flag moves.
                scope.launch { loadResults(mode == ActiveMode.Employer, state.query, state.loading, state.error, helpers, state.jobs, refreshing, profiles, true) }
            }, Modifier.weight(1f)) {
                // The pane receives the shown helpers, the narrowed job results, the tip and every
                // state a reload needs. It also gets a fling handler built from the focus manager
                // and keyboard controller.
                HelperListPane(scope, mode == ActiveMode.Employer, shownHelpers, filters.activeFilterCount,
                    ScrollFlingHandler(LocalFocusManager.current, LocalSoftwareKeyboardController.current), tip, context, results,
                    state.loading, state.error, state.query, helpers, state.jobs, refreshing, profiles, state.filters, savedOnly, state.userLat, state.userLng)(this)
            }
        }
    }
}

/** The chips of the active filters, in the filters sheet's order; a tap clears that filter, the last chip all of them. */
@Composable
fun ActiveFiltersBar(filters: FilterSelection, onChange: (FilterSelection) -> Unit, onClear: () -> Unit) {
    // Each chip is added only when its filter differs from the default, and the chips follow the
    // fixed order written here.
    LazyRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The category, time and posted filters each pass their value and a position index to
        // WhenFilterItem.
        filters.category?.let { item { with(WhenFilterItem(it, onChange, filters, 0)) { invoke() } } }
        filters.whenKey?.let { item { with(WhenFilterItem(it, onChange, filters, 1)) { invoke() } } }
        filters.postedKey?.let { item { with(WhenFilterItem(it, onChange, filters, 2)) { invoke() } } }
        // A minimum rating counts as active only above zero, and a null rating is treated as zero.
        if ((filters.minRating ?: 0.0) > 0.0) item { with(FilterOptionItem(filters, onChange, 2)) { invoke() } }
        // The pay chip appears when either bound leaves the default 0 to 200 range. A maxPay of
        // 200 is itself the "no ceiling" value.
        if (filters.minPay > 0.0 || filters.maxPay < 200.0) item { with(FilterOptionItem(filters, onChange, 3)) { invoke() } }
        // Unpriced jobs are included by default, so this chip appears only when they are excluded.
        if (!filters.includeUnpriced) item { with(FilterOptionItem(onChange, filters, 4)) { invoke() } }
        filters.maxDistanceMi?.let { item { with(DistanceFilterItem(it, onChange, filters)) { invoke() } } }
        if (filters.inAppOnly) item { with(FilterOptionItem(onChange, filters, 5)) { invoke() } }
        if (filters.urgentOnly) item { with(FilterOptionItem(onChange, filters, 6)) { invoke() } }
        if (filters.noCarRequired) item { with(FilterOptionItem(onChange, filters, 0)) { invoke() } }
        if (filters.noEnglishRequired) item { with(FilterOptionItem(onChange, filters, 1)) { invoke() } }
        // This entry is always present and always last.
        item { SectionHeader(tr("v3.search.clearFilters"), onClick = onClear) }
    }
}

/** "My location": with the permission, moves the map to the device; without it, the primer sheet asks first. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
private fun LocateButton(camera: com.google.maps.android.compose.CameraPositionState, helperMode: Boolean) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val primer = remember { mutableStateOf(false) }
    val failed = tr("common.actionFailed")
    // Gets the fused location client and runs LocateCurrentLocation with it, the camera and the
    // failure text in the button's scope.
    val locate = { scope.launch { LocateCurrentLocation(LocationServices.getFusedLocationProviderClient(context), camera, context, failed)(this) }; Unit }
    // The permission result triggers the locate only on a grant. A denial does nothing further.
    val ask = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) locate() }
    val locating = remember { mutableStateOf(false) }
    // On tap, ActionTask gets the context, the locating flag, the scope, the camera, the failure
    // text and the primer flag it may raise.
    IconButton(onClick = ActionTask(context, locating, scope, camera, failed, primer)) { Icon(Icons.Outlined.MyLocation, tr("locPrimer.eyebrow")) }
    // Both of the sheet's choices close it. Only the confirm path asks for fine location, and a
    // grant then locates through the launcher above.
    if (primer.value) ModalBottomSheet(onDismissRequest = { primer.value = false }) {
        LocationPrimerSheet(helperMode, { primer.value = false; ask.launch(Manifest.permission.ACCESS_FINE_LOCATION) }) { primer.value = false }
    }
}

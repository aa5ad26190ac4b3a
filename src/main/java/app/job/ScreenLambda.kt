package app.job

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.painter.Painter
import app.actions.ActivityLauncher
import app.address.search.DeferredPermissionCoroutine
import app.address.search.FilterSelection
import app.address.search.PhoneCountry
import app.address.search.formatE164
import app.chat.CollectChannelJob
import app.common.DisposableHandleImpl
import app.coroutine.AppScope
import app.helpers.DistanceFilterItem
import app.helpers.FilterOptionItem
import app.helpers.ListEntry
import app.helpers.WhenFilterItem
import app.jobs.IndexAccessor
import app.keys.ListKeyLambda
import app.lists.ItemLambdas
import app.onboarding.OnboardingViewModel
import app.onboarding.ResumeTextExtractorCoroutine
import app.profile.HelpCategory
import app.profile.HelpListItemLambda
import app.profile.HelpSingletons
import app.onboarding.ResumeTextExtractor
import coil3.compose.AsyncImagePainter
import coil3.compose.internal.UtilsKt
import io.github.jan.supabase.auth.AuthenticatedSupabaseApi
import io.github.jan.supabase.realtime.RealtimeChannel
import io.miletec.app.data.dto.JobDto
import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.content.OutgoingContent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dispatches on kind. Each kind fixes the runtime types of primary, secondary, tertiary and param,
 * so the casts below hold only for values built by the matching caller. Any kind other than 0 to
 * 13 falls to the suggestion-list branch.
 */
class ScreenLambda : Function1<Any?, Any?> {
    val kind: Int
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(
        kind: Int,
        primary: Any?,
        tertiary: Any?,
        secondary: Any?,
        flag: Boolean,
    ) {
        this.kind = kind
        this.primary = primary
        this.tertiary = tertiary
        this.secondary = secondary
    }

    /**
     * Always kind 13. The two states and the channel name go to the channel collector.
     */
    constructor(
        tertiary: MutableState<*>,
        primary: MutableState<*>,
        secondary: String,
    ) {
        kind = 13
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Always kind 7, the authenticated request builder step.
     */
    constructor(
        secondary: String,
        primary: Function1<Any?, Any?>,
        tertiary: AuthenticatedSupabaseApi,
    ) {
        kind = 7
        this.secondary = secondary
        this.primary = primary
        this.tertiary = tertiary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            // The subscription runs in the caller's scope. The returned disposer holds the job,
            // the shared channel ref and the scope so it can release the channel the coroutine
            // stored.
            0 -> {
                // Shared between the subscription coroutine and the dispose handler
                val channelRef = Ref.ObjectRef<RealtimeChannel?>()
                val id = secondary as String
                val state = tertiary as MutableState<Int>
                val subscriber = RealtimeChannelSubscriber(id, channelRef, state)
                val scope = primary as CoroutineScope
                val job = scope.launch(block = subscriber)
                DisposeAction(job, channelRef, scope, 0)
            }
            // A null Uri means nothing was picked, so no state changes and nothing is launched.
            1 -> {
                val uri = param as Uri?
                if (uri != null) {
                    val viewModel = secondary as OnboardingViewModel
                    val extractor = tertiary as ResumeTextExtractor
                    val contentResolver = (primary as Context).contentResolver
                    // Saving is set before the launch so the screen shows progress at once. The
                    // extraction runs in AppScope, not the composition scope, so leaving the
                    // screen does not cancel it.
                    viewModel.setSaving(true)
                    AppScope.launch(
                        block = ResumeTextExtractorCoroutine(contentResolver, uri, viewModel, extractor, null),
                    )
                }
                Unit
            }
            2 -> {
                // The launch happens only when the callback reports true; false does nothing.
                if (param as Boolean) {
                    ActivityLauncher.launch(
                        primary as Context,
                        secondary as c.h,
                        tertiary as MutableState<Any?>,
                    )
                }
                Unit
            }
            // Builds the help list in this order: a fixed header, then for each category a header
            // row keyed by its id followed by its items, then a footer. Category ids must be
            // unique because they are used as lazy-list keys.
            3 -> {
                val scope = param as LazyListScope
                scope.item(key = null, content = HelpSingletons.header)
                for (category in primary as List<HelpCategory>) {
                    val key = category.id
                    val header = ScreenContent(3, category)
                    scope.item(key = key, content = ComposableLambdaImpl(-1073635201, true, header))
                    val keyLambda = ItemLambdas(21)
                    val items = category.items
                    val size = items.size
                    val itemKey = ListKeyLambda(keyLambda, 26, items)
                    val contentType = IndexAccessor(5, items)
                    val modifier = secondary as e0.r_2
                    val itemContent = HelpListItemLambda(items, 0, modifier)
                    scope.items(size, itemKey, contentType, ComposableLambdaImpl(-632812321, true, itemContent))
                }
                val context = tertiary as Context
                val footer = ScreenContent(4, context)
                scope.item(key = null, content = ComposableLambdaImpl(1841994389, true, footer))
                Unit
            }
            // Selecting an entry also clears the other state, and true reports the event as
            // handled. Kind 5 does the same for a job.
            4 -> {
                (tertiary as MutableState<ListEntry?>).value = primary as ListEntry
                (secondary as MutableState<Any?>).value = null
                true
            }
            5 -> {
                (tertiary as MutableState<JobDto?>).value = primary as JobDto
                (secondary as MutableState<Any?>).value = null
                true
            }
            // Adds one chip per active filter in a fixed order and always ends with a clear chip,
            // so the list is never empty. A null minRating counts as 0 and shows no chip.
            6 -> {
                val scope = param as LazyListScope
                val filters = primary as FilterSelection
                val category = filters.category
                val onChange = secondary as Function1<Any?, Any?>
                if (category != null) {
                    val chip = WhenFilterItem(category, onChange, filters, 0)
                    scope.item(key = null, content = ComposableLambdaImpl(1322384730, true, chip))
                }
                val city = filters.city
                if (city != null) {
                    val chip = WhenFilterItem(city, onChange, filters, 1)
                    scope.item(key = null, content = ComposableLambdaImpl(1883511555, true, chip))
                }
                val keyword = filters.keyword
                if (keyword != null) {
                    val chip = WhenFilterItem(keyword, onChange, filters, 2)
                    scope.item(key = null, content = ComposableLambdaImpl(900518178, true, chip))
                }
                val minRating = filters.minRating
                if ((minRating ?: 0.0) > 0.0) {
                    val chip = FilterOptionItem(filters, onChange, 2)
                    scope.item(key = null, content = ComposableLambdaImpl(-677692353, true, chip))
                }
                // The price chip shows only when the range differs from the default 0 to 200. For
                // example min 0 and max 150 shows it, and min 0 and max 200 does not.
                if (filters.minPrice > 0.0 || filters.maxPrice < 200.0) {
                    val chip = FilterOptionItem(filters, onChange, 3)
                    scope.item(key = null, content = ComposableLambdaImpl(-340183896, true, chip))
                }
                if (!filters.anyAvailability) {
                    val chip = FilterOptionItem(onChange, filters, 4)
                    scope.item(key = null, content = ComposableLambdaImpl(-1323177273, true, chip))
                }
                val radiusKm = filters.radiusKm
                if (radiusKm != null) {
                    val radius = radiusKm.toDouble()
                    val chip = DistanceFilterItem(radius, onChange, filters)
                    scope.item(key = null, content = ComposableLambdaImpl(-831495295, true, chip))
                }
                if (filters.verifiedOnly) {
                    val chip = FilterOptionItem(onChange, filters, 5)
                    scope.item(key = null, content = ComposableLambdaImpl(1988796646, true, chip))
                }
                if (filters.availableNow) {
                    val chip = FilterOptionItem(onChange, filters, 6)
                    scope.item(key = null, content = ComposableLambdaImpl(1005803269, true, chip))
                }
                if (filters.hasPhoto) {
                    val chip = FilterOptionItem(onChange, filters, 0)
                    scope.item(key = null, content = ComposableLambdaImpl(22809892, true, chip))
                }
                if (filters.urgentOnly) {
                    val chip = FilterOptionItem(onChange, filters, 1)
                    scope.item(key = null, content = ComposableLambdaImpl(-960183485, true, chip))
                }
                val onClear = tertiary as Function0<Any?>
                val clearChip = ScreenContent(5, onClear)
                scope.item(key = null, content = ComposableLambdaImpl(1911923770, true, clearChip))
                Unit
            }
            7 -> {
                val builder = param as HttpRequestBuilder
                AuthenticatedSupabaseApi.b(
                    secondary as String,
                    primary as Function1<Any?, Any?>,
                    tertiary as AuthenticatedSupabaseApi,
                    builder,
                )
            }
            8 -> {
                val value = param as String
                HttpCacheKt.a(
                    primary as OutgoingContent,
                    secondary as Function1<Any?, Any?>,
                    tertiary as Function1<Any?, Any?>,
                    value,
                )
            }
            9 -> {
                val state = param as AsyncImagePainter.State
                UtilsKt.a(
                    primary as Painter?,
                    secondary as Painter?,
                    tertiary as Painter?,
                    state,
                )
            }
            10 -> {
                val state = param as AsyncImagePainter.State
                UtilsKt.b(
                    primary as Function1<AsyncImagePainter.State, Unit>?,
                    secondary as Function1<AsyncImagePainter.State, Unit>?,
                    tertiary as Function1<AsyncImagePainter.State, Unit>?,
                    state,
                )
            }
            // Keeps only digits and caps them at the number of '#' slots in the current country's
            // mask. For example, with mask "### ###" the input "12-34 5678" gives "123456". Empty
            // or digit-free input gives "".
            11 -> {
                val input = param as String
                val builder = StringBuilder()
                for (element in input) {
                    if (Character.isDigit(element)) {
                        builder.append(element)
                    }
                }
                val digits = builder.toString()
                val countryState = tertiary as MutableState<PhoneCountry>
                val country = countryState.value
                // Every '#' in the mask stands for one digit
                var slots = 0
                var index = 0
                while (index < country.mask.length) {
                    if (country.mask[index] == '#') {
                        slots++
                    }
                    index++
                }
                val limited = digits.take(slots)
                (secondary as MutableState<String>).value = limited
                val formatted = formatE164(countryState.value, limited)
                val onPhoneChange = primary as Function1<String, Any?>
                onPhoneChange(formatted)
                Unit
            }
            // The grant result is always stored. The follow-up launch and the optional callback
            // run only when permission was granted.
            12 -> {
                val granted = param as Boolean
                (tertiary as MutableState<Boolean>).value = granted
                if (granted) {
                    (primary as CoroutineScope).launch(block = DeferredPermissionCoroutine(2, null))
                    val onGranted = secondary as Function0<Any?>?
                    onGranted?.invoke()
                }
                Unit
            }
            // Each call creates a new main-thread scope. The returned handle gets that scope and
            // the channel ref so disposal can tear down both.
            13 -> {
                val scope = CoroutineScope(Dispatchers.Main)
                val channelRef = Ref.ObjectRef<Any?>()
                val first = tertiary as MutableState<Any?>
                val second = primary as MutableState<Any?>
                val channel = secondary as String
                scope.launch(block = CollectChannelJob(channel, channelRef, first, second))
                DisposableHandleImpl(channelRef, 13, scope)
            }
            else -> {
                // Suggestion rows have no keys, so rows are matched by position. Each row gets the
                // query and the click callback.
                val scope = param as LazyListScope
                val list = primary as List<Any?>
                val size = list.size
                val contentType = IndexAccessor(13, list)
                val query = secondary as String
                val onSuggestionClick = tertiary as Function1<Any?, Any?>
                val itemContent = ListItemLambda(list, onSuggestionClick, query, 3)
                scope.items(size, null, contentType, ComposableLambdaImpl(-632812321, true, itemContent))
                Unit
            }
        }
    }
}

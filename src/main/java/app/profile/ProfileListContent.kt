/*
 * Builds the rows of the profile lists inside a LazyColumn-style LazyListScope, as a function
 * object that the list calls with its scope. Each public constructor stores its arguments in
 * shared untyped slots (many typed Any) and fixes dispatchType. invoke reads dispatchType and
 * casts each slot back to the type that constructor passed. Any change to a constructor's argument
 * types must therefore be matched by the casts in the corresponding branch of invoke. The
 * MutableState slots are read inside invoke, so each call renders their values at that moment.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.jobs.IndexAccessor
import app.listkeys.IndexedKey
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.chat.ConversationRow
import app.i18n.tr
import app.theme.AppColors
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope

/** Five skeleton rows stand for the first load. */
object ProfileListComposables {
    /**
     * The Int index argument is ignored, so every placeholder is the same full-width, 110dp
     * rounded box filled with the chip background colour.
     */
    val loadingItem: @androidx.compose.runtime.Composable androidx.compose.foundation.lazy.LazyItemScope.(Int) -> Unit = {
        androidx.compose.foundation.layout.Box(Modifier.fillMaxWidth().height(110.dp).clip(RoundedCornerShape(16.dp)).background(AppColors.ChipBackground))
    }
}

/**
 * Builds the [LazyListScope] content lambda for the profile lists.
 *
 * Three variants are provided via different constructors:
 *
 * - **type 0** (ArrayList + title) — one row per entry of the list.
 * - **type 1** (ArrayList + states) — loading placeholders, an error row, an empty state or the populated list.
 * - **type 2** (list state + titles) — an optional message row followed by one row per entry.
 */
class ProfileListContent private constructor(
    private val dispatchType: Int,
    private val networkState: Any,
    private val job: MutableState<*>,
    private val state: MutableState<*>,
    private val onSuccess: MutableState<*>,
    private val onFinished: MutableState<*>,
    private val onBusinessCategoryChange: Any,
    private val submitBusinessCategory: MutableState<*>,
    private val haptic: ShareHaptics,
    private val controller: Any,
    private val error: Any,
    private val label: Any,
    private val coroutineScope: Any,
) : Function1<LazyListScope, Unit> {

    /** Type 1 constructor — ArrayList + loading, list and error states. */
    constructor(
        networkState: ArrayList<*>,
        job: MutableState<*>,
        state: MutableState<*>,
        onSuccess: MutableState<*>,
        onFinished: MutableState<*>,
        onBusinessCategoryChange: () -> Unit,
        submitBusinessCategory: MutableState<*>,
        coroutineScope: Context,
        error: MutableState<*>,
        label: MutableState<*>,
        haptic: ShareHaptics,
        controller: MutableState<*>,
    ) : this(
        dispatchType = 1,
        networkState = networkState,
        job = job,
        state = state,
        onSuccess = onSuccess,
        onFinished = onFinished,
        onBusinessCategoryChange = onBusinessCategoryChange,
        submitBusinessCategory = submitBusinessCategory,
        haptic = haptic,
        controller = controller,
        error = error,
        label = label,
        coroutineScope = coroutineScope,
    )

    /** Type 0 constructor — ArrayList + title. */
    constructor(
        networkState: ArrayList<*>,
        onBusinessCategoryChange: String,
        coroutineScope: CoroutineScope,
        haptic: ShareHaptics,
        job: MutableState<*>,
        state: MutableState<*>,
        onSuccess: MutableState<*>,
        onFinished: MutableState<*>,
        submitBusinessCategory: MutableState<*>,
        error: MutableState<*>,
        label: MutableState<*>,
        controller: MutableState<*>,
    ) : this(
        dispatchType = 0,
        networkState = networkState,
        job = job,
        state = state,
        onSuccess = onSuccess,
        onFinished = onFinished,
        onBusinessCategoryChange = onBusinessCategoryChange,
        submitBusinessCategory = submitBusinessCategory,
        haptic = haptic,
        controller = controller,
        error = error,
        label = label,
        coroutineScope = coroutineScope,
    )

    /** Type 2 constructor — list state + titles. */
    constructor(
        coroutineScope: CoroutineScope,
        job: MutableState<*>,
        state: MutableState<*>,
        onSuccess: MutableState<*>,
        onFinished: MutableState<*>,
        submitBusinessCategory: MutableState<*>,
        networkState: Context,
        onBusinessCategoryChange: String,
        error: String,
        label: String,
        controller: String,
        haptic: ShareHaptics,
    ) : this(
        dispatchType = 2,
        networkState = networkState,
        job = job,
        state = state,
        onSuccess = onSuccess,
        onFinished = onFinished,
        onBusinessCategoryChange = onBusinessCategoryChange,
        submitBusinessCategory = submitBusinessCategory,
        haptic = haptic,
        controller = controller,
        error = error,
        label = label,
        coroutineScope = coroutineScope,
    )

    /**
     * Only the three constructors set dispatchType, to 0, 1 or 2. The else branch therefore
     * handles type 2, and the casts in each branch rely on that pairing.
     */
    override fun invoke(lazyListScope: LazyListScope): Unit = when (dispatchType) {
        0 -> {
            // Only the type 0 and type 1 constructors put an ArrayList in networkState, so this
            // cast holds only for those types.
            val jobs = networkState as ArrayList<*>
            // A single content builder is created per invoke and shared by every row that the
            // items call below emits.
            val content = ApplicationItemContent(
                    jobs,
                    onBusinessCategoryChange as String,
                    coroutineScope as CoroutineScope,
                    haptic,
                    job,
                    state,
                    onSuccess,
                    onFinished,
                    submitBusinessCategory,
                    error as MutableState<*>,
                    label as MutableState<*>,
                    controller as MutableState<*>
                )
            // The key lambda casts each entry to ApplicationDto, so every element of jobs must be
            // one. Rows are then keyed by that id rather than by their position.
            lazyListScope.items(
                jobs.size,
                IndexedKey({ (it as ApplicationDto).id }, 23, jobs),
                IndexAccessor(5, jobs),
            ) { content(this, it) }
        }
        // The cases are checked in a fixed order: placeholders, then the error text, then the
        // empty state, then the list. An earlier match hides all later ones.
        1 -> {
            // In type 1, job holds the loading flag; the cast requires a non-null Boolean.
            val isLoading = job.value as Boolean
            // Placeholders show only while loading with an empty state list. For example, with
            // loading true and three entries already in state, this falls through so the existing
            // rows stay visible.
            if (isLoading && (state.value as List<*>).isEmpty()) {
                // The call passes no key, so these rows are keyed by position.
                lazyListScope.items(5, itemContent = ProfileListComposables.loadingItem)
            } else if (onSuccess.value != null) {
                // ListItemComposable kind 0: the load error's text.
                lazyListScope.item { Text(onSuccess.value as String, Modifier.padding(24.dp), color = AppColors.destructive) }
            } else {
                // networkState holds the rows to display, while state is used only for its size in
                // the loading and empty checks.
                val items = networkState as ArrayList<*>
                // If networkState is empty, one message row replaces the whole list, even when
                // state still holds entries.
                if (items.isEmpty()) {
                    // The empty state (TabContentRenderer kind 1): filtered or not, and a post-job action.
                    lazyListScope.item {
                        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            // The title depends on whether state has entries. For example, if
                            // networkState is empty but state holds 2 entries, the titleFiltered
                            // text is shown; if both are empty, the plain title is shown.
                            val filtered = (state.value as List<*>).isNotEmpty()
                            Text(tr(if (filtered) "myjobs.empty.titleFiltered" else "myjobs.empty.title"), fontWeight = FontWeight.SemiBold)
                            // The type 1 constructor passes a () -> Unit in this slot, so tapping
                            // the subtitle runs that callback.
                            Text(tr("myjobs.empty.subtitle"), color = AppColors.Primary, modifier = Modifier.clickable(onClick = onBusinessCategoryChange as () -> Unit))
                        }
                    }
                } else {
                    // Element types are erased at runtime, so the ArrayList<JobDto> cast does not
                    // check the entries. A wrong element type would surface later, in the key
                    // lambda or the row content. The type 1 constructor stores its Context in the
                    // coroutineScope slot, which is why that slot is cast to Context here.
                    val content = ListItemContent(
                            items as ArrayList<JobDto>,
                            coroutineScope as Context,
                            error as MutableState<Boolean>,
                            label as MutableState<Boolean>,
                            haptic,
                            controller as MutableState<JobDto?>
                        )
                    // Rows are keyed by JobDto id, so the keys stay tied to each job if the list
                    // is reordered.
                    lazyListScope.items(
                        items.size,
                        IndexedKey({ (it as JobDto).id }, 27, items),
                        IndexAccessor(6, items),
                    ) { content(this, it) }
                }
            }
        }
        else -> {
            // In type 2, job holds an optional message. Any non-null value is shown through
            // toString as a single row above the entries.
            if (job.value != null) {
                lazyListScope.item { Text(job.value.toString(), Modifier.padding(16.dp), color = AppColors.muted) }
            }
            // Type 2 takes its rows from state rather than networkState, because networkState
            // holds the Context in this variant.
            val items = state.value as List<*>
            val content = ApplicationItemContent(
                    items,
                    haptic,
                    coroutineScope as CoroutineScope,
                    onBusinessCategoryChange as String,
                    networkState as Context,
                    error as String,
                    label as String,
                    controller as String,
                    onSuccess,
                    state,
                    onFinished,
                    submitBusinessCategory
                )
            // The key lambda casts each entry to ConversationRow, so the entries of state must be
            // of that type.
            lazyListScope.items(
                items.size,
                IndexedKey({ (it as ConversationRow).id }, 17, items),
                IndexAccessor(14, items),
            ) { content(this, it) }
        }
    }
}

package app.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.jobs.IndexAccessor
import app.listkeys.IndexedKey
import app.ui.actions.FilterSectionRenderer
import app.ui.actions.TabContentRenderer
import app.ui.actions.ValueMapper
import app.ui.content.ItemContentTypeLambda
import app.ui.keys.ItemKeyMapper
import app.ui.paging.ItemIndexLambda
import kotlinx.coroutines.CoroutineScope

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
     * dispatchType is set only by the three public constructors, and the primary constructor is
     * private. Each branch casts the Any fields back to the types its own constructor accepted.
     * The field names do not fit every variant: coroutineScope holds a Context in type 1, and
     * networkState holds a Context in type 2. A value other than 0 or 1 takes the type 2 branch.
     */
    override fun invoke(lazyListScope: LazyListScope): Unit = when (dispatchType) {
        0 -> {
            // The count, the item ids, the content types and the row content all read the same
            // jobs list. Changing it while it is shown makes them disagree.
            val jobs = networkState as ArrayList<*>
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
            lazyListScope.items(
                jobs.size,
                IndexedKey(ValueMapper(16), 23, jobs),
                IndexAccessor(5, jobs),
            ) { content(this, it) }
        }
        1 -> {
            // In this variant job holds the loading flag. Placeholders appear only while loading
            // and state's list is empty, so a refresh over rows already shown keeps those rows.
            val isLoading = job.value as Boolean
            if (isLoading && (state.value as List<*>).isEmpty()) {
                // Five fixed placeholder rows stand in while the first load runs.
                lazyListScope.items(5, itemContent = ProfileListComposables.loadingItem)
            } else if (onSuccess.value != null) {
                lazyListScope.item(content = ListItemComposable(onSuccess, onFinished, 0))
            } else {
                val items = networkState as ArrayList<*>
                // Emptiness here is taken from networkState, while the loading check above reads
                // state's list.
                if (items.isEmpty()) {
                    lazyListScope.item(
                        content = TabContentRenderer(
                            onBusinessCategoryChange as () -> Unit,
                            submitBusinessCategory,
                            state,
                            1
                        )
                    )
                } else {
                    lazyListScope.items(
                        items.size,
                        IndexedKey(ValueMapper(22), 27, items),
                        IndexAccessor(6, items),
                        ListItemContent(
                            items,
                            coroutineScope as Context,
                            error as MutableState<*>,
                            label as MutableState<*>,
                            haptic,
                            controller as MutableState<*>
                        )
                    )
                }
            }
        }
        else -> {
            // For type 2, a non-null job adds one leading row before the entries.
            if (job.value != null) {
                lazyListScope.item(content = FilterSectionRenderer(job, 16))
            }
            // The entry count, indices and content types all come from this single read of
            // state.value.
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
            lazyListScope.items(
                items.size,
                ItemIndexLambda(ItemKeyMapper(6), 17, items),
                ItemContentTypeLambda(14, items),
            ) { content(this, it) }
        }
    }
}

package app.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.job.applyJobTask
import app.job.notifyJobTask
import app.address.search.PermissionResumeObserver
import app.compose.Refresher
import app.profile.ListItemContent
import app.location.locateCurrentLocation
import app.permissions.hasLocationPermission
import com.google.android.gms.location.LocationServices
import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.UploadData
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.service.HelperConfirmationRow
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One callback class that branches on kind. What each capture slot holds depends on the kind. The
 * constructors reorder their arguments into the slots, so changing a constructor means changing
 * the matching branch's casts.
 */
class ActionCallbackLambda private constructor(
    private val kind: Int,
    private val capture0: Any?,
    private val capture1: Any?,
    private val capture2: Any?,
    private val capture3: Any?,
    private val capture4: Any?,
) : (Any?) -> Any? {

    constructor(
        scope: CoroutineScope,
        pending: MutableState<String?>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        refresher: Refresher,
    ) : this(0, scope, refresher, pending, firstState, secondState)

    constructor(
        scope: CoroutineScope,
        refresher: Refresher,
        firstState: MutableState<*>,
        source: String,
        secondState: MutableState<*>,
    ) : this(1, scope, refresher, firstState, secondState, source)

    /**
     * This one serves kinds 2, 3 and 4. capture0 is the scope and capture1 the source.
     */
    constructor(
        state: MutableState<*>,
        first: Any?,
        scope: CoroutineScope,
        second: Any?,
        source: String,
        kind: Int,
    ) : this(kind, scope, source, state, first, second)

    constructor(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        scope: CoroutineScope,
        onGranted: () -> Unit,
        state: MutableState<*>,
    ) : this(6, scope, onGranted, state, lifecycleOwner, context)

    constructor(
        method: HttpMethod,
        bucketApi: BucketApiImpl,
        path: String,
        data: UploadData,
        options: UploadOptionBuilder,
    ) : this(5, method, options, bucketApi, path, data)

    /**
     * This one is for kinds that fall to the else branch. capture0 is compared with "start" and
     * capture1 must be a Refresher.
     */
    constructor(
        first: Any?,
        second: Any?,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        kind: Int,
    ) : this(kind, first, second, firstState, secondState, thirdState)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Kinds 0 to 6 have their own branch. Any other value reaches else.
        when (kind) {
            0 -> {
                val it = p as HelperConfirmationRow
                // The pending id is set before the launch. A second tap before the coroutine runs
                // then finds it non-null and is ignored.
                val captured = capture2 as MutableState<String?>
                // Only start a confirmation when none is pending.
                if (captured.value == null) {
                    captured.value = it.applicationId
                    (capture0 as CoroutineScope).launch {
                        confirmHelperTask(
                            capture1 as Refresher,
                            it,
                            capture3 as MutableState<*>,
                            capture4 as MutableState<*>,
                            captured,
                        )
                    }
                }
                return Unit
            }
            1 -> {
                val app = p as ApplicationDto
                (capture0 as CoroutineScope).launch {
                    applyJobTask(
                        app,
                        capture1 as Refresher,
                        capture2 as MutableState<*>,
                        capture4 as String,
                        capture3 as MutableState<*>,
                    )
                }
                return Unit
            }
            2 -> {
                val app = p as ApplicationDto
                (capture0 as CoroutineScope).launch {
                    notifyJobTask(
                        app,
                        capture1 as String,
                        capture2 as MutableState<*>,
                        capture3 as MutableState<*>,
                        capture4 as MutableState<*>,
                    )
                }
                return Unit
            }
            3 -> {
                val scope = p as LazyListScope
                val itemsState = capture2 as MutableState<List<ApplicationDto>>
                val items = itemsState.value
                val source = capture1 as String
                // Items are keyed by id so row state follows the item when the list changes. Lazy
                // list keys must be unique, so duplicate ids fail.
                scope.items(items, key = { item -> item.id }) { item ->
                    ListItemContent(
                        item,
                        capture3,
                        capture0 as CoroutineScope,
                        capture4 as Context,
                        source,
                        itemsState,
                    )
                }
                return Unit
            }
            4 -> {
                val grants = p as Map<String, Boolean>
                // A grant of either fine or coarse location counts. A missing entry counts as
                // denied.
                val granted = grants["android.permission.ACCESS_FINE_LOCATION"] == true ||
                    grants["android.permission.ACCESS_COARSE_LOCATION"] == true
                (capture2 as MutableState<Boolean?>).value = granted
                if (granted) {
                    val source = capture1 as String
                    val context = capture3 as Context
                    // The permission is checked again with the system before the location client
                    // is created.
                    if (context.hasLocationPermission()) {
                        val client = LocationServices.getFusedLocationProviderClient(context)
                        (capture0 as CoroutineScope).launch {
                            locateCurrentLocation(client, capture4, context, source)
                        }
                    }
                }
                return Unit
            }
            5 -> {
                // This kind returns the forwarded call's result, not Unit.
                return BucketApiImpl.b(
                    capture0 as HttpMethod,
                    capture2 as BucketApiImpl,
                    capture3 as String,
                    capture4 as UploadData,
                    capture1 as UploadOptionBuilder,
                    p as HttpRequestBuilder,
                )
            }
            6 -> {
                val effectScope = p as DisposableEffectScope
                val lifecycleOwner = capture3 as LifecycleOwner
                val observer = PermissionResumeObserver(
                    capture4 as Context,
                    capture0 as CoroutineScope,
                    capture1 as () -> Unit,
                    capture2 as MutableState<*>,
                )
                lifecycleOwner.lifecycle.addObserver(observer)
                // The observer is removed when the effect leaves, so it does not outlive the
                // composable.
                return effectScope.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
            else -> {
                val picked = p as String
                // Any value other than "start", null included, writes the second state.
                if ((capture0 as String?) == "start") {
                    (capture2 as MutableState<String>).value = picked
                } else {
                    (capture3 as MutableState<String>).value = picked
                }
                (capture1 as Refresher).refresh()
                (capture4 as MutableState<String?>).value = null
                // The refresh runs before capture4 is cleared.
                return Unit
            }
        }
    }
}

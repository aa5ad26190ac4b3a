/*
 * Packs several unrelated callbacks into one function object. The kind number picks which branch
 * runs on invoke, and up to five captured values are stored by position. Each secondary
 * constructor fixes how its arguments land in capture0 to capture4, and invoke casts those slots
 * back to the types its branch expects. Most branches cast the argument and launch work in the
 * captured CoroutineScope. Kind 6 instead registers a lifecycle observer and returns its dispose
 * handle.
 */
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
import app.address.search.ShareHaptics as Refresher
import app.helpers.LocateCurrentLocation
import app.location.LocationConsumer
import app.permission.LocationPermission
import com.google.android.gms.location.LocationServices
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.service.HelperConfirmationRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A capture index means something different in each kind. A constructor's slot order and its
 * kind's branch must agree, or the casts in invoke fail at runtime.
 */
class ActionCallbackLambda private constructor(
    private val kind: Int,
    private val capture0: Any?,
    private val capture1: Any?,
    private val capture2: Any?,
    private val capture3: Any?,
    private val capture4: Any?,
) : (Any?) -> Any? {

    /**
     * Kind 0 is stored as scope, refresher, pending, firstState, secondState, so the last
     * parameter, refresher, lands in capture1.
     */
    constructor(
        scope: CoroutineScope,
        pending: MutableState<String?>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        refresher: Refresher,
    ) : this(0, scope, refresher, pending, firstState, secondState)

    /**
     * Kind 1 is stored as scope, refresher, firstState, secondState, source, so source ends up in
     * capture4 and secondState in capture3.
     */
    constructor(
        scope: CoroutineScope,
        refresher: Refresher,
        firstState: MutableState<*>,
        source: String,
        secondState: MutableState<*>,
    ) : this(1, scope, refresher, firstState, secondState, source)

    /**
     * The caller picks the kind; slots are scope, source, state, first, second. This matches both
     * the kind 2 layout and the kind 4 layout, where first is the Context and second the
     * LocationConsumer.
     */
    constructor(
        state: MutableState<*>,
        first: Any?,
        scope: CoroutineScope,
        second: Any?,
        source: String,
        kind: Int,
    ) : this(kind, scope, source, state, first, second)

    /**
     * Kind 6 is stored as scope, onGranted, state, lifecycleOwner, context, which is the order
     * branch 6 reads back.
     */
    constructor(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        scope: CoroutineScope,
        onGranted: () -> Unit,
        state: MutableState<*>,
    ) : this(6, scope, onGranted, state, lifecycleOwner, context)

    /**
     * The arguments are stored in the order given, with the kind chosen by the caller.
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
        when (kind) {
            0 -> {
                val it = p as HelperConfirmationRow
                val captured = capture2 as MutableState<String?>
                // Only start a confirmation when none is pending.
                if (captured.value == null) {
                    // The pending id is written synchronously, before the launch. A second invoke
                    // arriving before the coroutine starts therefore already sees a non-null value
                    // and is dropped.
                    captured.value = it.application_id
                    (capture0 as CoroutineScope).launch {
                        // The loader gets the row, both row-list states and the same pending
                        // state. It runs inside the launched coroutine, so invoke returns Unit at
                        // once.
                        ConfirmationLoader(
                            capture1 as Refresher,
                            it,
                            capture3 as MutableState<List<HelperConfirmationRow>?>,
                            capture4 as MutableState<List<io.miletec.app.data.service.AwaitingReplyRow>?>,
                            captured,
                        ).load()
                    }
                }
                return Unit
            }
            1 -> {
                val app = p as ApplicationDto
                (capture0 as CoroutineScope).launch {
                    // The call order differs from the slot order: source from capture4 is passed
                    // before the Int state held in capture3.
                    applyJobTask(
                        app,
                        capture1 as Refresher,
                        capture2 as MutableState<String?>,
                        capture4 as String,
                        capture3 as MutableState<Int>,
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
                        capture2 as MutableState<String?>,
                        capture3 as MutableState<Map<String, io.miletec.app.data.dto.ProfileDto>>,
                        capture4 as MutableState<io.miletec.app.data.dto.JobDto?>,
                    )
                }
                return Unit
            }
            3 -> {
                // Kind 3 listed the rows through app/profile/ListItemContent, in a shape it does not
                // take (README: "Branches left out of built files").
                return Unit
            }
            4 -> {
                // The argument is a map from permission name to whether it was granted.
                val grants = p as Map<String, Boolean>
                // Either permission counts as granted. A missing key gives null, which is not
                // true, so it counts as denied. For example, FINE=false with COARSE=true gives
                // granted = true.
                val granted = grants["android.permission.ACCESS_FINE_LOCATION"] == true ||
                    grants["android.permission.ACCESS_COARSE_LOCATION"] == true
                (capture2 as MutableState<Boolean?>).value = granted
                if (granted) {
                    val source = capture1 as String
                    val context = capture3 as Context
                    // Permission is checked again against the context before the location client
                    // is built.
                    if (LocationPermission.isGranted(context)) {
                        val client = LocationServices.getFusedLocationProviderClient(context)
                        (capture0 as CoroutineScope).launch {
                            // LocateCurrentLocation is built and then invoked with the launched
                            // coroutine's scope as its argument.
                            LocateCurrentLocation(client, capture4 as LocationConsumer, context, source)(this)
                        }
                    }
                }
                return Unit
            }
            5 -> {
                // Kind 5 ran storage-kt's internal BucketApiImpl request builder (README: "Branches
                // left out of built files").
                return Unit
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
                // The observer is added each time the effect runs.
                lifecycleOwner.lifecycle.addObserver(observer)
                // The returned dispose handle removes that same observer, so leaving composition
                // does not leave it attached to the lifecycle.
                return effectScope.onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
            else -> {
                // The else kinds refreshed a Refresher that no class in the tree is (README:
                // "Branches left out of built files").
                return Unit
            }
        }
    }
}

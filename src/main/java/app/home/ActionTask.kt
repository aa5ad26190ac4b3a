/*
 * Bundles many screen click handlers into one function object. Each secondary constructor fixes a
 * numeric kind and places its arguments in the generic slots `first`–`fifth` plus `state`.
 * `invoke` then switches on `kind` and casts each slot back to the type that kind's constructor
 * put there. It either writes Compose state directly or launches a suspend job in a supplied
 * scope. Slot positions differ per kind, so a constructor and its branch must change together. The
 * primary constructor is private, so kinds 1, 3, 6 and 7 can only come through the two
 * constructors that take `kind` from the caller; kind 15 and any unmatched kind fall to the `else`
 * branch.
 */
package app.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import app.address.search.NegativeSealReportJob
import app.address.search.ShareHaptics as Refresher
import app.address.search.ToastHelper
import app.auth.AuthViewModel
import app.auth.SignInFlow
import app.auth.SignUpFlow
import app.chat.ConfirmHandshakeSuspend
import app.chat.ConnectChatSuspend
import app.chat.ui.readEnabled
import app.helpers.LocateCurrentLocation
import app.location.LocationConsumer
import app.permission.LocationPermission
import com.google.android.gms.location.LocationServices
import app.seldazo.NotifPrimerPrefs
import app.seldazo.ShareUtils
import app.ui.availability.DeactivateActionJob
import app.ui.main.MainViewModel
import app.i18n.TranslationTable
import app.job.RepublishJobAction
import app.job.SharePromptDismissedAction
import app.job.deselectApplication
import app.job.removeItemTask
import app.job.runNoShowAction
import app.links.ActiveMode as Role
import app.onboarding.SaveRoleJob
import app.profile.BlockUserAction
import app.profile.savePhone
import app.profile.UnblockUserAction
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click action shared by several screens; [kind] selects which action runs
 * and how the other slots are read.
 */
@Suppress("UNCHECKED_CAST")
class ActionTask private constructor(
    private val kind: Int,
    private val first: Any?,
    private val state: MutableState<*>,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : () -> Unit {

    /**
     * Kind 4: the scope sits in `first` and the string in `fifth`, and the other three states are
     * passed on to `runNoShowAction`.
     */
    constructor(
        first: CoroutineScope, state: MutableState<*>, second: MutableState<*>,
        third: MutableState<*>, fourth: MutableState<*>, fifth: String
    ) : this(4, first, state, second, third, fourth, fifth)

    /**
     * Kind 9: the scope is stored in `third` and the string in `fourth`, the reverse of kind 8's
     * layout.
     */
    constructor(
        third: CoroutineScope, state: MutableState<*>, second: MutableState<*>,
        first: Context, fifth: () -> Unit, fourth: String
    ) : this(9, first, state, second, third, fourth, fifth)

    constructor(
        fourth: CoroutineScope, state: MutableState<*>, second: MutableState<*>,
        fifth: String, first: Context, third: MutableState<*>
    ) : this(8, first, state, second, third, fourth, fifth)

    constructor(
        first: CoroutineScope, state: MutableState<*>, fourth: List<*>,
        fifth: SnapshotStateList<*>, second: MutableState<*>, third: MutableState<*>
    ) : this(11, first, state, second, third, fourth, fifth)

    constructor(
        first: CoroutineScope, third: MainViewModel, fourth: () -> Unit,
        fifth: () -> Unit, state: MutableState<*>, second: MutableState<*>
    ) : this(13, first, state, second, third, fourth, fifth)

    /**
     * Kind 0 is the only kind with no scope; every slot except `first` (the `Context`) is a state.
     */
    constructor(
        state: MutableState<*>, second: MutableState<*>, third: MutableState<*>,
        fourth: MutableState<*>, fifth: MutableState<*>, first: Context
    ) : this(0, first, state, second, third, fourth, fifth)

    constructor(
        first: Context, state: MutableState<*>, third: CoroutineScope,
        fourth: Any?, fifth: String, second: MutableState<*>
    ) : this(10, first, state, second, third, fourth, fifth)

    constructor(
        first: Context, third: () -> Unit, fourth: () -> Unit,
        state: MutableState<*>, fifth: CoroutineScope, second: MutableState<*>
    ) : this(5, first, state, second, third, fourth, fifth)

    /**
     * The caller picks `kind`; the slot layout matches kind 7 (scope first, two callbacks in
     * `fourth`/`fifth`). A kind whose branch expects other types fails with `ClassCastException`
     * when invoked, not here.
     */
    constructor(
        first: Any?, fourth: Any?, fifth: Any?,
        state: MutableState<*>, second: MutableState<*>, third: MutableState<*>, kind: Int
    ) : this(kind, first, state, second, third, fourth, fifth)

    constructor(
        third: Refresher, fourth: CoroutineScope, state: MutableState<*>,
        second: MutableState<*>, fifth: Function1<*, *>, first: Context
    ) : this(14, first, state, second, third, fourth, fifth)

    constructor(
        second: Refresher, third: CoroutineScope, state: MutableState<*>,
        first: Context, fourth: () -> Unit, fifth: String
    ) : this(2, first, state, second, third, fourth, fifth)

    /**
     * The caller picks `kind`; the layout with a `Refresher` in `first` and a scope in `fourth`
     * matches kinds 1, 3 and 6.
     */
    constructor(
        first: Refresher, fourth: CoroutineScope, state: MutableState<*>,
        fifth: Any?, second: MutableState<*>, third: MutableState<*>, kind: Int
    ) : this(kind, first, state, second, third, fourth, fifth)

    /**
     * Kind 15 has no branch of its own, so it runs the `else` branch.
     */
    constructor(
        second: Refresher, third: CoroutineScope, state: MutableState<*>,
        fourth: String, fifth: Function1<*, *>, first: Context
    ) : this(15, first, state, second, third, fourth, fifth)

    constructor(
        fifth: AuthViewModel, first: Context, state: MutableState<*>,
        second: MutableState<*>, third: MutableState<*>, fourth: MutableState<*>
    ) : this(12, first, state, second, third, fourth, fifth)

    override fun invoke() {
        when (kind) {
            0 -> {
                // A non-null profile only flips `second`. Sharing happens only when the profile is
                // null and `third` holds a value; if both are null the click does nothing.
                if ((state as MutableState<ProfileDto?>).value != null) {
                    (second as MutableState<Boolean>).value = true
                } else {
                    val value = (third as MutableState<String?>).value
                    if (value != null) {
                        val detail = (fourth as MutableState<String?>).value
                        val context = first as Context
                        ShareUtils.shareProfile(context, value, detail, false)
                        ToastHelper.show(context, TranslationTable.translate("toast.profileShared"))
                        (fifth as MutableState<Boolean>).value = true
                    }
                }
            }
            // `state` is cleared synchronously, before the launched `deselectApplication` gets to
            // run.
            3 -> {
                (state as MutableState<Any?>).value = null
                val controller = first as Refresher
                controller.tickLight()
                (fourth as CoroutineScope).launch {
                    deselectApplication(fifth as ApplicationDto, second as MutableState<String?>, third as MutableState<Int>)
                }
            }
            4 -> {
                (state as MutableState<Boolean>).value = false
                (first as CoroutineScope).launch {
                    runNoShowAction(fifth as String, second as MutableState<Boolean>, third as MutableState<String?>, fourth as MutableState<Int>)
                }
            }
            // The dismiss job launches only when the job and its id are both non-null; the steps
            // below run either way.
            5 -> {
                (state as MutableState<JobDto?>).value?.id?.let {
                    (fifth as CoroutineScope).launch { SharePromptDismissedAction(it) }
                }

                // `shownState` is only ever set to true here, never cleared, and only when
                // `shouldShowNotifPrimer` agrees.
                if (NotifPrimerPrefs.shouldShowNotifPrimer(first as Context)) {
                    NotifPrimerPrefs.shownState.value = true
                }
                (second as MutableState<Boolean>).value = false
                (third as () -> Unit).invoke()
                (fourth as () -> Unit).invoke()
            }
            // With a null role the click does nothing, with no tick and no job.
            6 -> {
                (state as MutableState<Role?>).value?.let { role ->
                    (first as Refresher).tickLight()
                    (fourth as CoroutineScope).launch {
                        SaveRoleJob(role, fifth as (Any?) -> Unit, second as MutableState<Boolean>, third as MutableState<String?>)
                    }
                }
            }
            // `second` works as a one-shot flag. If it is true it is cleared and the unblock job
            // launches; if it is false, `third` is raised instead and no job runs.
            8 -> {
                (state as MutableState<Boolean>).value = false
                val pending = second as MutableState<Boolean>
                if (pending.value) {
                    pending.value = false
                    // The action object is built synchronously with the current `fifth` string,
                    // then invoked inside the launched coroutine.
                    val job = UnblockUserAction(
                        fifth as String,
                        first as Context
                    )
                    (fourth as CoroutineScope).launch { job() }
                } else {
                    (third as MutableState<Boolean>).value = true
                }
            }
            // `state` is lowered and `second` raised before `BlockUserAction` starts; the `fifth`
            // callback is handed to the action.
            9 -> {
                (state as MutableState<Boolean>).value = false
                (second as MutableState<Boolean>).value = true

                val job = BlockUserAction(
                    fourth as String,
                    first as Context,
                    fifth as () -> Unit
                )
                (third as CoroutineScope).launch { job() }
            }
            10 -> {
                val context = first as Context
                // Without permission only `second` is set to true and the method returns early,
                // leaving `state` untouched.
                if (!LocationPermission.isGranted(context)) {
                    (second as MutableState<Boolean>).value = true
                    return
                }

                (state as MutableState<Boolean>).value = true
                val consumer = fourth as LocationConsumer
                val key = fifth as String
                if (LocationPermission.isGranted(context)) {
                    // client handed to the location lookup
                    val client = LocationServices.getFusedLocationProviderClient(context)
                    val job = LocateCurrentLocation(client, consumer, context, key)
                    (third as CoroutineScope).launch { job(this) }
                }
            }
            12 -> {
                // `state` decides the path: true signs in with email and password, false signs up
                // and also reads the name from `fourth`. All fields are read at click time.
                val isSignIn = (state as MutableState<Boolean>).value
                val viewModel = fifth as AuthViewModel
                val emailState = second as MutableState<String>
                val passwordState = third as MutableState<String>
                val context = first as Context
                if (isSignIn) {
                    val email = emailState.value
                    val password = passwordState.value
                    val job = SignInFlow(viewModel, context, email, password)
                    // This uses the view model's own `viewModelScope`, not a passed scope, so the
                    // job's lifetime follows the `AuthViewModel`.
                    viewModel.viewModelScope.launch { job() }
                } else {
                    val name = (fourth as MutableState<String>).value
                    val email = emailState.value
                    val password = passwordState.value
                    // The argument order here is email, name, context, password, unlike
                    // `SignInFlow`'s context, email, password.
                    val job = SignUpFlow(
                        viewModel,
                        email,
                        name,
                        context,
                        password
                    )
                    viewModel.viewModelScope.launch { job() }
                }
            }
            1 -> {
                val controller = first as Refresher
                controller.tickLight()
                (fourth as CoroutineScope).launch {
                    // The same `Refresher` that was ticked is also passed to `removeItemTask`,
                    // together with `state` as a Boolean.
                    removeItemTask(fifth as String, controller, state as MutableState<Boolean>, second as MutableState<String?>, third as MutableState<Int>)
                }
            }
            7 -> {
                (first as CoroutineScope).launch {
                    // Nothing changes synchronously; all five slots are handed to `savePhone`
                    // inside the coroutine.
                    savePhone(fourth as () -> Unit, fifth as () -> Unit, state as MutableState<String?>, second as MutableState<Boolean>, third as MutableState<String>)
                }
            }
            11 -> {
                val busy = state as MutableState<Boolean>
                // `busy` is raised before the launch and passed into the job, which receives the
                // string list from `fourth`.
                busy.value = true
                (first as CoroutineScope).launch {
                    NegativeSealReportJob(fourth as List<String>, fifth as SnapshotStateList<String>, second as MutableState<String>, busy, third as MutableState<Int>)
                }
            }
            2 -> {
                val isDeactivating = state as MutableState<Boolean>

                // Re-entry guard: while the flag is true, clicks return at once. The flag is
                // handed to `RepublishJobAction`, the only place in this code that can lower it
                // again.
                if (isDeactivating.value) return

                isDeactivating.value = true

                val controller = second as Refresher
                controller.performClick()

                val job = RepublishJobAction(
                    controller,
                    first as Context,
                    fourth as () -> Unit,
                    fifth as String,
                    isDeactivating
                )
                (third as CoroutineScope).launch { job() }
            }
            13 -> {
                // Nothing changes synchronously; the job's `run()` is launched in the scope from
                // `first`.
                val job = DeactivateActionJob(
                    third as MainViewModel,
                    fourth as () -> Unit,
                    fifth as () -> Unit,
                    state as MutableState<Boolean>,
                    second as MutableState<String?>
                )
                (first as CoroutineScope).launch { job.run() }
            }
            14 -> {
                val chatId = (state as MutableState<String?>).value
                val busy = second as MutableState<Boolean>
                // The job launches only when `readEnabled(busy)` is false and a chat id exists;
                // `busy` is raised before launching.
                if (!readEnabled(busy) && chatId != null) {
                    busy.value = true
                    val controller = third as Refresher
                    controller.performClick()
                    val job = ConfirmHandshakeSuspend(
                        chatId,
                        fifth as (Any?) -> Unit,
                        controller,
                        first as Context,
                        busy
                    )
                    (fourth as CoroutineScope).launch(block = job)
                }
            }
            else -> {
                val busy = state as MutableState<Boolean>
                // The busy guard stops repeated clicks from launching a second connect while one
                // is in flight.
                if (!busy.value) {
                    busy.value = true
                    val controller = second as Refresher
                    controller.performClick()
                    val job = ConnectChatSuspend(
                        fourth as String,
                        fifth as (Any?) -> Unit,
                        controller,
                        first as Context,
                        busy
                    )
                    (third as CoroutineScope).launch(block = job)
                }
            }
        }
    }
}

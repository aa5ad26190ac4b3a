/*
 * Runs one of many small UI callbacks, chosen by caseIndex, by casting the two stored values to
 * whatever types that case expects. Most cases pass a value to a stored function (often an id
 * taken from a row), write a preference, or set a Compose state. A few also launch coroutines or
 * start activities. The caller must pair each caseIndex with values of matching types, because a
 * mismatch only fails with a ClassCastException when invoke runs.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import androidx.activity.result.ActivityResultLauncher
import app.address.search.BottomNavCoordinator
import androidx.core.content.ContextCompat
import app.address.search.UndoData
import app.seldazo.EmployerTip
import app.seldazo.EmployerTipRepository
import app.seldazo.ReviewPrompter
import app.seldazo.SendAnalyticsEventCoroutine
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.AwaitingReplyRow
import io.miletec.app.data.service.PendingCandidateRow
import io.miletec.app.data.service.PendingCompletionRow
import io.miletec.app.data.service.ServiceHistoryRow
import kotlinx.coroutines.launch
import app.links.ActionStore
import viewmodel.ScreenViewModel

// Shared handler for many small callbacks; caseIndex selects which one runs.
class ActionHandler(
    val value1: Any?,
    val caseIndex: Int,
    val value2: Any?
) : Function0<Any?> {

    /**
     * Only widens the Function1 to Any? so it can be stored in value1; the object is otherwise
     * built the same way as with the primary constructor.
     */
    constructor(callback: Function1<*, *>, caseIndex: Int, value2: Any?) : this(callback as Any?, caseIndex, value2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Every branch returns this Unit, so the result of invoke carries no information.
        val baseId: Unit = Unit

        when (caseIndex) {
            0 -> {
                val rowId: String = (value2 as AwaitingReplyRow).conversation_id
                (value1 as (String) -> Unit).invoke(rowId)
                return baseId
            }
            1 -> {
                val rowId: String = (value2 as PendingCompletionRow).job_id
                (value1 as (String) -> Unit).invoke(rowId)
                return baseId
            }
            2 -> {
                // value2 must be a non-empty list, since first() throws on an empty one; only the
                // first row's job_id is passed on.
                val rowId: String = ((value2 as List<*>).first() as PendingCandidateRow).job_id
                (value1 as (String) -> Unit).invoke(rowId)
                return baseId
            }
            3 -> {
                val key: String = "first_action_dismissed"
                ((value1 as SharedPreferences).edit().putBoolean(key, true)).apply()
                (value2 as MutableState<Boolean>).value = true
                return baseId
            }
            4 -> {
                val context = value1 as Context
                // Records the dismissal time, then raises the counter state by one, e.g. 2 becomes
                // 3.
                context.getSharedPreferences("hf_nudges", 0).edit()
                    .putLong("recruitAvail.dismissedAt", System.currentTimeMillis()).apply()
                val dismissCount = value2 as MutableIntState
                dismissCount.intValue = dismissCount.intValue + 1
                return baseId
            }
            5 -> {
                // A null profile is skipped, so the callback only ever receives a non-null value.
                val dto: ProfileDto? = value2 as ProfileDto?
                if (dto != null) {
                    (value1 as (ProfileDto) -> Unit).invoke(dto)
                }
                return baseId
            }
            6 -> {
                // value2 must be an ArrayList; if it is empty, firstOrNull gives null and nothing
                // is called.
                val dto: ApplicationDto? = (value2 as ArrayList<*>).firstOrNull() as ApplicationDto?
                if (dto != null) {
                    (value1 as (ApplicationDto) -> Unit).invoke(dto)
                }
                return baseId
            }
            7 -> {
                (value1 as BottomNavCoordinator).reset()
                ActionStore.emitEdit(value2 as String)
                return baseId
            }
            8 -> {
                (value2 as MutableState<Boolean>).value = false
                ActionStore.emitEdit(value1 as String)
                return baseId
            }
            9 -> {
                (value2 as MutableState<Any?>).value = value1
                return baseId
            }
            10 -> {
                (value1 as (Any?) -> Unit).invoke(value2)
                return baseId
            }
            11 -> {
                (value1 as (Any?) -> Unit).invoke(value2)
                return baseId
            }
            12 -> {
                (value2 as MutableState<ServiceHistoryRow?>).value = value1 as ServiceHistoryRow?
                return baseId
            }
            13 -> {
                (value2 as MutableState<Any?>).value = value1
                return baseId
            }
            14 -> {
                (value1 as FocusManager).clearFocus()
                (value2 as SoftwareKeyboardController?)?.hide()
                return baseId
            }
            15 -> {
                val tipId: String = (value2 as EmployerTip).id
                val context: Context = value1 as Context
                val prefs: SharedPreferences = context.getSharedPreferences("hf_prefs", 0)
                // Both the timestamp and the incremented count go through one editor, so a single
                // apply() writes them, e.g. a count of 1 becomes 2.
                prefs.edit().putLong("hf.tip.$tipId.dismissedAt", System.currentTimeMillis())
                    .putInt(EmployerTipRepository.dismissCountKey(tipId), prefs.getInt(EmployerTipRepository.dismissCountKey(tipId), 0) + 1).apply()
                // The in-memory map is marked as well, and the analytics event is launched on the
                // repository scope without waiting for it.
                EmployerTipRepository.dismissedTips[tipId] = true
                EmployerTipRepository.scope.launch(block = SendAnalyticsEventCoroutine("tip_dismissed", tipId))
                return baseId
            }
            22 -> {
                (value1 as (Any?) -> Any?).invoke(value2)
                return baseId
            }
            23 -> {
                (value1 as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (value2 as () -> Unit).invoke()
                return baseId
            }
            24 -> {
                val tipId: String = (value1 as EmployerTip).id
                // launch returns at once, so the callback runs without waiting for the analytics
                // event.
                EmployerTipRepository.scope.launch(block = SendAnalyticsEventCoroutine("tip_tapped", tipId))
                (value2 as () -> Unit).invoke()
                return baseId
            }
            25 -> {
                val sdkInt: Int = Build.VERSION.SDK_INT
                val context = value1 as Context
                // On SDK 33 and above, if the check does not return 0, the permission is requested
                // and the method returns. Otherwise the app's notification settings screen is
                // opened for this package.
                if (sdkInt >= 33 && ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                    (value2 as ActivityResultLauncher<String>).launch("android.permission.POST_NOTIFICATIONS")
                    return baseId
                }
                val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    .addFlags(268435456)
                // Any exception from startActivity is caught and dropped.
                runCatching { context.startActivity(intent) }
                return baseId
            }
            26 -> {
                ReviewPrompter.launchReviewFlow(value1 as () -> Unit, value2 as Context)
                return baseId
            }
            27 -> {
                (value1 as UndoData).onAction()
                (value2 as () -> Unit).invoke()
                return baseId
            }
            // Cases 16-21 are left out (README).
            16, 17, 18, 19, 20, 21 -> return baseId
            else -> {
                // Any other index expects a ScreenViewModel and a Context. The refresh runs in
                // viewModelScope, so invoke returns before it finishes and the refresh is
                // cancelled along with the view model.
                val viewModel = value1 as ScreenViewModel
                val context = value2 as Context
                viewModel.viewModelScope.launch { viewModel.refresh(context) }
                return baseId
            }
        }
    }
}

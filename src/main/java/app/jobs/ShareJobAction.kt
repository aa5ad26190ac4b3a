/*
 * Shares a job posting in one of two ways, chosen by the constructor. Kind 0 sends the share text
 * straight to WhatsApp. Kind 1 opens the system share chooser and is told of the picked target
 * through a broadcast receiver. Both overloads take the same types in different order, so argument
 * order at the call site selects the kind. The chooser path replaces any receiver held in the
 * shared ShareUtils.activeReceiver slot, and falls back to ShareUtils.sendText when the chooser
 * cannot start.
 */
package app.jobs

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.seldazo.OnceReceiver
import app.seldazo.ShareUtils
import app.i18n.TranslationTable
import io.miletec.app.data.dto.JobDto

class ShareJobAction : () -> Unit {
    private val kind: Int
    private val context: Context
    private val job: JobDto
    private val dialogState: MutableState<Any?>
    private val navigator: ShareHaptics
    private val scope: CoroutineScope
    private val loadingState: MutableState<Any?>

    constructor(
        context: Context,
        job: JobDto,
        dialogState: MutableState<Any?>,
        navigator: ShareHaptics,
        scope: CoroutineScope,
        loadingState: MutableState<Any?>
    ) {
        kind = 1
        this.context = context
        this.job = job
        this.dialogState = dialogState
        this.navigator = navigator
        this.scope = scope
        this.loadingState = loadingState
    }

    constructor(
        context: Context,
        job: JobDto,
        navigator: ShareHaptics,
        scope: CoroutineScope,
        dialogState: MutableState<Any?>,
        loadingState: MutableState<Any?>
    ) {
        kind = 0
        this.context = context
        this.job = job
        this.navigator = navigator
        this.scope = scope
        this.dialogState = dialogState
        this.loadingState = loadingState
    }

    override fun invoke() {
        val dialogState = this.dialogState
        when (kind) {
            0 -> {
                dialogState.value = null
                ShareUtils.shareViaWhatsApp(context, ShareUtils.buildJobShareText(job))
                ToastHelper.show(context, TranslationTable.translate("toast.jobShared"))
                navigator.vibrateSoftPulse()
                // loadingState must hold an Int for the cast passed to JobApplyCounter.
                @Suppress("UNCHECKED_CAST") scope.launch { JobApplyCounter(job, loadingState as MutableState<Int>).invoke(this) }
            }
            else -> {
                dialogState.value = null
                val onChosen = ShareChosenAction(context, navigator, scope, job, loadingState)
                val intent = Intent("android.intent.action.SEND")
                intent.type = "text/plain"
                intent.putExtra("android.intent.extra.SUBJECT", TranslationTable.translate("share.jobSubject"))
                intent.putExtra("android.intent.extra.TEXT", ShareUtils.buildJobShareText(job))
                val applicationContext = context.applicationContext
                // Drop a receiver left over from an earlier share
                val previous = ShareUtils.activeReceiver
                if (previous != null) {
                    // Unregistering a receiver that is no longer registered throws
                    // IllegalArgumentException, which runCatching absorbs.
                    runCatching { applicationContext.unregisterReceiver(previous) }
                }
                ShareUtils.activeReceiver = null
                // onChosen is reached through this receiver, which is registered on the
                // application context below.
                val receiver = OnceReceiver(kotlin.jvm.internal.Ref.BooleanRef(), onChosen, applicationContext)
                ShareUtils.activeReceiver = receiver
                // The same action string is used for this filter and for the broadcast
                // PendingIntent below. Changing one without the other means the chooser result
                // never reaches the receiver.
                val filter = IntentFilter("com.example.jobs.SHARE_CHOSEN")
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 33) {
                    // 4: receiver is not exported
                    applicationContext.registerReceiver(receiver, filter, 4)
                } else {
                    applicationContext.registerReceiver(receiver, filter)
                }
                // FLAG_MUTABLE on API 31+, always FLAG_UPDATE_CURRENT
                val flags = (if (sdk >= 31) 33554432 else 0) or 0x8000000
                // Request code 0 together with the update-current flag means every share reuses
                // and updates one PendingIntent.
                val broadcast = PendingIntent.getBroadcast(
                    applicationContext,
                    0,
                    Intent("com.example.jobs.SHARE_CHOSEN").setPackage(applicationContext.packageName),
                    flags
                )
                // The chooser fires this sender when the user picks a target, and that broadcast
                // reaches the receiver registered above.
                val chooser = Intent.createChooser(
                    intent,
                    TranslationTable.translate("share.chooserTitle"),
                    broadcast.intentSender
                )
                chooser.addFlags(268435456)
                val result = runCatching { context.startActivity(chooser) }
                // If startActivity throws, the new receiver is removed and the shared slot is
                // cleared only if it still holds that receiver, so a newer share's receiver stays
                // in place. The text is then sent through ShareUtils.sendText instead.
                if (result.exceptionOrNull() != null) {
                    runCatching { applicationContext.unregisterReceiver(receiver) }
                    if (ShareUtils.activeReceiver === receiver) {
                        ShareUtils.activeReceiver = null
                    }
                    ShareUtils.sendText(
                        context,
                        ShareUtils.buildJobShareText(job),
                        TranslationTable.translate("share.jobSubject")
                    )
                }
            }
        }
    }
}

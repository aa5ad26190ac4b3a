/*
 * Runs its ShareChosenAction at most once, guarded by a BooleanRef flag that other code can share.
 * It then unregisters itself and clears ShareUtils.activeReceiver if that still points to it.
 */
package app.seldazo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.jobs.ShareChosenAction
import kotlin.jvm.internal.Ref

/** Handles the first broadcast only, then unregisters itself. */
class OnceReceiver(
    val handled: Ref.BooleanRef,
    val onReceived: ShareChosenAction,
    val appContext: Context,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (handled.element) {
            return
        }
        // The flag is set before unregistering, so later deliveries return early even if
        // unregistering throws; runCatching swallows that failure.
        handled.element = true
        runCatching { appContext.unregisterReceiver(this) }
        // The identity check leaves a newer receiver stored in ShareUtils in place.
        if (ShareUtils.activeReceiver === this) {
            ShareUtils.activeReceiver = null
        }
        onReceived.invoke()
    }
}

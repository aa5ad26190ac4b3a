/*
 * Runs one of three share actions chosen by kind, using the value in a shared MutableState. Kinds
 * 0 and 1 share a JobDto, as WhatsApp text or as a general job share, and each also launches a
 * coroutine in scope. Any other kind shares a ProfileDto's availability and then launches
 * warmUpJob. A null state value makes invoke do nothing, and it always returns Unit.
 */
package app.job

import android.content.Context
import androidx.compose.runtime.MutableState
import app.profile.warmUpJob
import app.seldazo.ShareUtils
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class JobActions : Function0<Any?> {
    val kind: Int
    val state: MutableState<Any?>
    val context: Context
    val scope: CoroutineScope

    constructor(
        scope: CoroutineScope,
        state: MutableState<Any?>,
        context: Context,
    ) {
        // This three-argument constructor always fixes kind 2, so it always takes the profile
        // branch.
        kind = 2
        this.state = state
        this.context = context
        this.scope = scope
    }

    constructor(
        state: MutableState<Any?>,
        scope: CoroutineScope,
        context: Context,
        kind: Int,
    ) {
        this.kind = kind
        this.state = state
        this.scope = scope
        this.context = context
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The cast holds only when the state holds a JobDto or null; any other value
                // throws ClassCastException.
                val job = state.value as JobDto?
                if (job != null) {
                    scope.launch(block = ShareJobAnalyticsCoroutine(job))
                    ShareUtils.shareViaWhatsApp(context, ShareUtils.buildJobShareText(job))
                }
            }
            1 -> {
                val job = state.value as JobDto?
                if (job != null) {
                    scope.launch { SendJobSharedAction(job) }
                    ShareUtils.shareJob(context, job)
                }
            }
            else -> {
                val profile = state.value as ProfileDto?
                if (profile != null) {
                    ShareUtils.shareAvailability(context, profile, null)
                    scope.launch { warmUpJob() }
                }
            }
        }
        return Unit
    }
}

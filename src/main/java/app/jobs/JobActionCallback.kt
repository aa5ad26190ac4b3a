/*
 * Implements Callback as one object whose invoke runs one of several UI actions, chosen by the
 * integer kind fixed at construction. Each public constructor packs its typed arguments into the
 * four untyped slots primary, state, job and target in its own order. The matching branch of
 * invoke casts them back, so a constructor and its branch must change together. The actions write
 * Compose MutableState holders and SharedPreferences, navigate, share, or launch work on a
 * caller-supplied CoroutineScope.
 */
package app.jobs

import android.content.Context
import androidx.compose.runtime.MutableState
import app.job.ShareJobAnalyticsCoroutine as JobShareAnalyticsCoroutine
import app.job.SendJobSharedAction
import app.address.search.ShareHaptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.seldazo.ShareUtils
import app.home.JobLoadCoroutine
import app.navigation.AppNavigator
import app.navigation.Screens
import app.navigation.RouteEvent
import app.job.DelayedResetCoroutine as DelayResetAction
import app.profile.DeleteAccountAction
import app.ui.availability.AvailabilityCoroutine
import app.profile.Callback
import io.miletec.app.data.dto.AvailabilityDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto

// One callback class shared by several actions; `kind` selects which one runs.
class JobActionCallback private constructor(
    private val kind: Int,
    private val primary: Any?,
    private val state: Any?,
    private val job: Any?,
    private val target: Any?,
) : Callback {


    /**
     * Kind 1: the scope goes to primary, and target holds the Boolean state handed to
     * JobLoadCoroutine.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<Any?>,
        job: JobDto,
        target: MutableState<Any?>,
    ) : this(1, scope, state, job, target)

    /**
     * Kind 5: the context goes to primary and the scope to target, the reverse of kind 1.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        job: JobDto,
        state: MutableState<Any?>,
    ) : this(5, context, state, job, scope)

    /**
     * Kind 3: the route label goes to primary, the navigator to job and the scope to target.
     */
    constructor(
        label: String,
        navigator: AppNavigator,
        scope: CoroutineScope,
        state: MutableState<Any?>,
    ) : this(3, label, state, navigator, scope)

    /**
     * Kind 4: haptics goes to state and the scope to target.
     */
    constructor(
        haptics: ShareHaptics,
        scope: CoroutineScope,
        context: Context,
        job: JobDto,
    ) : this(4, context, haptics, job, scope)

    /**
     * Kind 8 has no branch of its own and runs the else branch; haptics goes to job and the
     * conversation id to target.
     */
    constructor(
        haptics: ShareHaptics,
        context: Context,
        conversationId: String,
        state: MutableState<Any?>,
    ) : this(8, context, state, haptics, conversationId)

    /**
     * Only way to build kinds 0, 2, 6 and 7; arguments are stored as given, so they must already
     * have the types the chosen branch casts to, or invoke throws ClassCastException.
     */
    constructor(
        primary: Any?,
        job: Any?,
        state: MutableState<*>,
        target: MutableState<*>,
        kind: Int,
    ) : this(kind, primary, state, job, target)


    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                val value2 = job as JobDto
                val ctx = primary as Context
                val jobId = value2.id

                // Mode 0 is MODE_PRIVATE; dismissed job ids persist here as a string set.
                val prefs = ctx.getSharedPreferences("republish_dismissed", 0)
                val json = prefs.getStringSet("ids", emptySet())
                // The set returned by getStringSet must not be modified in place, so it is copied
                // first; adding an id already present changes nothing.
                val set = if (json != null) json.toMutableSet() else mutableSetOf()
                set.add(jobId)
                prefs.edit().putStringSet("ids", set).apply()
                val defaultTab = Screens.defaultTab
                val value = state as MutableState<Set<String>>
                // Mirrors the stored set in Compose state, so readers see the dismissal without
                // rereading preferences.
                value.value = value.value + jobId
                val value3 = target as MutableState<Any?>
                // Clears the target holder, as JobRepublishTask does after a successful repost.
                value3.value = null
            }

            1 -> {

                val flag = state as MutableState<Boolean>
                // The flag guards re-entry: while it is true, further calls do nothing, so only
                // one JobLoadCoroutine is started until the flag is false again; the coroutine
                // also receives the flag.
                if (!flag.value) {
                    flag.value = true
                    (primary as CoroutineScope).launch(
                        block = JobLoadCoroutine(
                            job as JobDto,
                            target as MutableState<Boolean>,
                            flag
                        )
                    )
                }
            }

            2 -> {
                (primary as CoroutineScope).launch {
                    DeleteAccountAction(
                        job as Callback,
                        state as MutableState<Boolean>,
                        target as MutableState<String?>
                    )()
                }
            }

            3 -> {
                val path = primary as String
                // A blank label skips navigation and leaves the flag untouched.
                if (!path.isBlank()) {
                    (job as AppNavigator).navigate(RouteEvent(path))
                    val flag2 = state as MutableState<Boolean>
                    // The flag is set before the launch, and DelayResetAction gets the same
                    // holder.
                    flag2.value = true
                    (target as CoroutineScope).launch {
                        DelayResetAction(flag2)()
                    }
                }
            }

            4 -> {
                val haptics = state as ShareHaptics
                val job1 = job as JobDto
                // The haptic tick comes first, and sharing starts at once without waiting for the
                // launched coroutine.
                haptics.tickLight()
                (target as CoroutineScope).launch {
                    SendJobSharedAction(job1)
                }
                ShareUtils.shareJob(primary as Context, job1)
            }

            5 -> {
                (state as MutableState<Boolean>).value = false
                // Same as kind 4 except that it clears the state flag, gives no haptic tick and
                // launches JobShareAnalyticsCoroutine.
                val job1 = job as JobDto
                (target as CoroutineScope).launch(
                    block = JobShareAnalyticsCoroutine(job1)
                )
                ShareUtils.shareJob(primary as Context, job1)
            }

            6 -> {
                val profile = (state as MutableState<ProfileDto?>).value
                // Without a profile, nothing is shared or launched; the availability may be null
                // and is passed through as is.
                if (profile != null) {
                    ShareUtils.shareAvailability(
                        primary as Context,
                        profile,
                        (target as MutableState<AvailabilityDto?>).value
                    )
                    (job as CoroutineScope).launch(
                        block = AvailabilityCoroutine(2)
                    )
                }
            }

            7 -> {
                val haptics = primary as ShareHaptics
                val conversation = state as MutableState<String?>
                haptics.tickLight()
                val value2 = conversation.value
                // Target is written only when both the conversation value and this string are
                // non-null; the string itself is never stored.
                val value3 = job as String?
                if (value2 != null && value3 != null) {
                    (target as MutableState<Any?>).value = value2
                }
            }

            else -> {
                val haptics = job as ShareHaptics
                val context = primary as Context
                val value2 = target as String
                haptics.tickLight()
                // The key ends with the conversation id, so each conversation keeps its own
                // timestamp; apply writes asynchronously.
                context.getSharedPreferences("hf_prefs", 0).edit()
                    .putLong("hf.handshake.noneDismissedAt.$value2", System.currentTimeMillis())
                    .apply()
                (state as MutableState<Boolean>).value = true
            }
        }
        return Unit
    }
}

/*
 * Builds several screen callbacks from one class, with each constructor either taking kind or
 * fixing it. Kinds 0 and 13 launch a collecting coroutine and return an object holding it or its
 * scope together with a shared reference. Kinds 1 and 2 start a photo upload or an activity
 * launch, kind 5 stores a job and clears another state, and kind 11 turns typed text into a phone
 * value.
 */
package app.job

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.launcher.ActivityLauncher
import app.address.search.PhoneCountry
import app.address.search.formatE164
import app.chat.CollectChannelJob
import app.common.DisposableHandleImpl
import app.coroutine.CoroutineLauncher
import app.links.ActiveMode
import app.onboarding.OnboardingViewModel
import app.onboarding.OnboardingPhotoUploader
import io.github.jan.supabase.realtime.RealtimeChannel
import io.miletec.app.data.dto.JobDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dispatches on kind. Each kind fixes the runtime types of primary, secondary, tertiary and param,
 * so the casts below hold only for values built by the matching caller. Any kind other than 0 to
 * 13 returns Unit (the branches README lists under "Branches left out of built files" are not here).
 */
class ScreenLambda : Function1<Any?, Any?> {
    val kind: Int
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?

    constructor(
        kind: Int,
        primary: Any?,
        tertiary: Any?,
        secondary: Any?,
        flag: Boolean,
    ) {
        this.kind = kind
        this.primary = primary
        this.tertiary = tertiary
        this.secondary = secondary
    }

    constructor(
        tertiary: MutableState<*>,
        primary: MutableState<*>,
        secondary: String,
    ) {
        // This constructor always sets kind 13, the channel-collecting branch, with secondary
        // holding the channel name.
        kind = 13
        this.secondary = secondary
        this.tertiary = tertiary
        this.primary = primary
    }

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any?): Any? {
        return when (kind) {
            0 -> {
                // Shared between the subscription coroutine and the dispose handler
                val channelRef = Ref.ObjectRef<RealtimeChannel?>()
                val id = secondary as String
                val state = tertiary as MutableState<Int>
                val subscriber = RealtimeChannelSubscriber(id, channelRef, state)
                val scope = primary as CoroutineScope
                val job = scope.launch(block = subscriber)
                // invoke returns this DisposeAction, so the caller gets the running job, the
                // shared channel reference and the scope together.
                DisposeAction(job, channelRef, scope, 0)
            }
            1 -> {
                // A null Uri leaves every state untouched and still returns Unit.
                val uri = param as Uri?
                if (uri != null) {
                    val viewModel = secondary as OnboardingViewModel
                    val mode = tertiary as ActiveMode
                    val contentResolver = (primary as Context).contentResolver
                    // Saving is set before the launch so the screen shows progress at once. The
                    // upload runs in AppScope, not the composition scope, so leaving the
                    // screen does not cancel it.
                    viewModel.setSaving(true)
                    CoroutineLauncher.launch {
                        OnboardingPhotoUploader(contentResolver, uri, viewModel, mode).upload()
                    }
                }
                Unit
            }
            2 -> {
                // Only a true param starts the launch; false returns Unit with no effect, and a
                // non-Boolean param throws.
                if (param as Boolean) {
                    ActivityLauncher.launch(
                        primary as Context,
                        secondary as androidx.activity.result.ActivityResultLauncher<Uri>,
                        tertiary as MutableState<Any?>,
                    )
                }
                Unit
            }
            5 -> {
                (tertiary as MutableState<JobDto?>).value = primary as JobDto
                (secondary as MutableState<Any?>).value = null
                // Returns true after storing primary as the current job and clearing the secondary
                // state.
                true
            }
            11 -> {
                val input = param as String
                val builder = StringBuilder()
                // Keeps digits only, so "+1 (555) 123-4567" becomes "15551234567".
                for (element in input) {
                    if (Character.isDigit(element)) {
                        builder.append(element)
                    }
                }
                val digits = builder.toString()
                val countryState = tertiary as MutableState<PhoneCountry>
                val country = countryState.value
                // Every '#' in the mask stands for one digit
                var slots = 0
                var index = 0
                while (index < country.mask.length) {
                    if (country.mask[index] == '#') {
                        slots++
                    }
                    index++
                }
                // Caps the digits at the mask's slot count. With a mask of ten '#', the eleven
                // digits above keep "1555123456"; a mask with no '#' leaves an empty string.
                val limited = digits.take(slots)
                (secondary as MutableState<String>).value = limited
                // The secondary state gets the bare capped digits, while the callback in primary
                // gets the formatE164 result built from the same digits and the current country.
                val formatted = formatE164(countryState.value, limited)
                val onPhoneChange = primary as Function1<String, Any?>
                onPhoneChange(formatted)
                Unit
            }
            13 -> {
                // This scope is created new on the main dispatcher rather than taken from the
                // caller, and the returned handle receives it along with channelRef.
                val scope = CoroutineScope(Dispatchers.Main)
                val channelRef = Ref.ObjectRef<Any?>()
                val first = tertiary as MutableState<Any?>
                val second = primary as MutableState<Any?>
                val channel = secondary as String
                scope.launch(block = CollectChannelJob(channel, channelRef, first, second))
                DisposableHandleImpl(channelRef, 13, scope)
            }
            else -> Unit
        }
    }
}

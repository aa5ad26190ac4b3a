/*
 * Handles four different click actions in one class. Each constructor records a kind from 0 to 3
 * and stores its arguments in the same shared fields, and invoke branches on that kind. Kind 0
 * copies text and launches JobViewCounter, kind 1 launches JobRepublishTask once, kind 2 launches
 * a service message task, and kind 3 screens a chat message for contact details before either a
 * shield check or a send. Fields change meaning from kind to kind, so each cast in invoke must
 * match what the matching constructor stored there.
 */
package app.jobs

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.address.search.ToastHelper
import app.chat.SendMessageSuspend
import app.chat.ShieldCheckJob
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import app.i18n.TranslationTable
import app.applications.ContactShieldDetector
import app.links.ShieldCheckResult
import app.applications.ShieldParams
import androidx.compose.ui.platform.ClipboardManager as AndroidClipboard
import androidx.compose.ui.platform.ClipboardManager as Clipboard
import app.profile.HireAgainAction as ServiceMessageTask
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.service.ServiceHistoryRow
import androidx.compose.ui.text.AnnotatedString as StyledText
import java.util.regex.Pattern
import kotlinx.coroutines.launch

class RunJobAction : () -> Unit {
    private val kind: Int
    private val scope: CoroutineScope
    private val state: MutableState<Any?>
    /**
     * source, payload, extra and label are untyped because each constructor stores something
     * different in them, ranging from a Context or String to a MutableState or a callback.
     */
    private val source: Any?
    private val payload: Any?
    private val navigator: ShareHaptics
    private val auxState: MutableState<Any?>
    private val extra: Any?
    private val label: Any?

    constructor(
        scope: CoroutineScope,
        loading: MutableState<Any?>,
        context: Context,
        job: JobDto,
        navigator: ShareHaptics,
        auxState: MutableState<Any?>,
        extraState: MutableState<Any?>,
        sessionState: MutableState<Any?>
    ) {
        // For kind 1, state is the loading flag, which invoke reads as a Boolean.
        kind = 1
        this.scope = scope
        this.state = loading
        this.source = context
        this.payload = job
        this.navigator = navigator
        this.auxState = auxState
        this.extra = extraState
        this.label = sessionState
    }

    constructor(
        scope: CoroutineScope,
        navigator: ShareHaptics,
        messageState: MutableState<Any?>,
        busyState: MutableState<Any?>,
        partnerId: String,
        extraState: MutableState<Any?>,
        context: Context,
        payloadState: MutableState<Any?>
    ) {
        // For kind 3, state holds the draft message, auxState the busy flag, label the partner id
        // and payload the message list state.
        kind = 3
        this.scope = scope
        this.navigator = navigator
        this.state = messageState
        this.auxState = busyState
        this.label = partnerId
        this.extra = extraState
        this.source = context
        this.payload = payloadState
    }

    constructor(
        clipboard: Clipboard,
        text: String,
        context: Context,
        navigator: ShareHaptics,
        scope: CoroutineScope,
        dialogState: MutableState<Any?>,
        job: JobDto,
        auxState: MutableState<Any?>
    ) {
        // Kind 0 keeps the clipboard in extra and the text to copy in label.
        kind = 0
        this.extra = clipboard
        this.label = text
        this.source = context
        this.navigator = navigator
        this.scope = scope
        this.state = dialogState
        this.payload = job
        this.auxState = auxState
    }

    constructor(
        navigator: ShareHaptics,
        scope: CoroutineScope,
        textState: MutableState<Any?>,
        jobId: String,
        row: ServiceHistoryRow,
        entityId: String,
        onDone: () -> Unit,
        auxState: MutableState<Any?>
    ) {
        // Kind 2 keeps the job id in label, the history row in extra, the entity id in source and
        // the completion callback in payload.
        kind = 2
        this.navigator = navigator
        this.scope = scope
        this.state = textState
        this.label = jobId
        this.extra = row
        this.source = entityId
        this.payload = onDone
        this.auxState = auxState
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // Clears the dialog state before copying.
                state.value = null
                val text = StyledText(label as String)
                (extra as AndroidClipboard).setText(text)
                ToastHelper.show(source as Context, TranslationTable.translate("shareBoost.copied"))
                navigator.onSuccess()
                // auxState must hold an Int for the cast passed to JobViewCounter.
                scope.launch { JobViewCounter(payload as JobDto, auxState as MutableState<Int>).invoke(this) }
            }
            1 -> {
                val loading = state
                // The flag gates repeated taps: it is set to true before the launch, so a second
                // tap does nothing while it stays true. The task receives this same state.
                if (!(loading.value as Boolean)) {
                    loading.value = true
                    scope.launch {
                        JobRepublishTask(
                            source as Context,
                            payload as JobDto,
                            navigator,
                            loading as MutableState<Boolean>,
                            auxState as MutableState<Set<String>>,
                            extra as MutableState<Any?>,
                            label as MutableState<Int>
                        ).invoke(this)
                    }
                }
            }
            2 -> {
                // A null text skips both the click feedback and the launch.
                val text = state.value as String?
                if (text != null) {
                    navigator.performClick()
                    scope.launch(
                        block = ServiceMessageTask(
                            text,
                            label as String,
                            extra as ServiceHistoryRow,
                            source as String,
                            payload as () -> Unit,
                            auxState as MutableState<io.miletec.app.data.dto.ProfileDto?>
                        )
                    )
                }
            }
            else -> {
                val messageState = state
                // Text that is empty after trimming, or a busy flag that is already true, makes
                // the tap do nothing.
                val text = (messageState.value as String).trim()
                if (text.length != 0) {
                    val busyState = auxState
                    if (!(busyState.value as Boolean)) {
                        val candidate = text.trim()
                        val check: ShieldCheckResult
                        if (candidate.length == 0) {
                            check = ShieldCheckResult(false, null)
                        } else {
                            val hasPhone: Boolean
                            // A phone hit comes from PHONE_PATTERN on the text or from
                            // containsPhoneNumber on its digits. The stripped retry counts only
                            // when removing whitespace and punctuation changes the digit count and
                            // the detector then accepts the new digits.
                            if (!ContactShieldDetector.PHONE_PATTERN.containsMatchIn(candidate)) {
                                val digits = candidate.filter { it.isDigit() }
                                if (!ContactShieldDetector.containsPhoneNumber(digits)) {
                                    // Retry with whitespace and punctuation removed
                                    val stripped = Pattern.compile("[\\s\\p{Punct}]+").matcher(candidate).replaceAll("")
                                    val strippedDigits = stripped.filter { it.isDigit() }
                                    hasPhone = !(strippedDigits.length == digits.length ||
                                        !ContactShieldDetector.containsPhoneNumber(strippedDigits))
                                } else {
                                    hasPhone = true
                                }
                            } else {
                                hasPhone = true
                            }
                            val hasKeyword = ContactShieldDetector.KEYWORD_PATTERN.containsMatchIn(candidate)
                            // The flags map to a reason; for example, hasPhone true with
                            // hasKeyword false gives (true, PhoneNumber), and both false gives
                            // (false, null), which leads to a normal send.
                            check = when {
                                hasPhone && hasKeyword -> ShieldCheckResult(true, ShieldParams.Both)
                                hasPhone -> ShieldCheckResult(true, ShieldParams.PhoneNumber)
                                hasKeyword -> ShieldCheckResult(true, ShieldParams.ContactKeyword)
                                else -> ShieldCheckResult(false, null)
                            }
                        }
                        val hasContact = check.hasContact
                        val partnerId = label as String
                        if (hasContact) {
                            val reason = check.reason
                            if (reason != null) {
                                // A flagged message marks the chat busy and goes to ShieldCheckJob
                                // instead. Returning here leaves the draft in place and skips the
                                // send.
                                busyState.value = true
                                scope.launch(block = ShieldCheckJob(
                                        partnerId,
                                        text,
                                        reason,
                                        navigator,
                                        busyState,
                                        extra as MutableState<Any?>)
                        )
                                return
                            }
                        }
                        navigator.performClick()
                        busyState.value = true
                        // The untrimmed draft is captured before the field is cleared, so the send
                        // gets both versions; for example, a draft of "  hi " sends text "hi" and
                        // value "  hi ".
                        val value = messageState.value as String?
                        messageState.value = ""
                        scope.launch(block = SendMessageSuspend(
                                partnerId,
                                text,
                                value,
                                navigator,
                                source as Context,
                                payload as MutableState<List<io.miletec.app.data.dto.MessageDto>>,
                                messageState as MutableState<String>,
                                busyState as MutableState<Boolean>)
                        )
                    }
                }
            }
        }
    }
}

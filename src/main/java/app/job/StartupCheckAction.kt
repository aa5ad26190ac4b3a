/*
 * Sets loading and tries a short haptic pulse, falling back to performClick if the pulse fails. If
 * ReviewPrompter says to prompt, it waits 1.2 seconds and then sets done.
 */
package app.job

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import app.seldazo.ReviewPrompter
import kotlinx.coroutines.delay

suspend fun startupCheck(
    client: ShareHaptics,
    context: Context,
    loading: MutableState<Boolean>,
    done: MutableState<Boolean>,
) {
    loading.value = true
    if (!client.vibrateOneShot(28L, 255)) {
        runCatching { client.performClick() }
    }
    ReviewPrompter.scope
    if (ReviewPrompter.shouldPromptReview(context)) {
        delay(1200L)
        done.value = true
    }
}

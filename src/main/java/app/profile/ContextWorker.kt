package app.profile

import androidx.compose.runtime.withFrameNanos

/**
 * Needs a MonotonicFrameClock in the coroutine context, as in a Compose effect.
 */
suspend fun ContextWorker() {
    // Suspends until the next frame is produced
    withFrameNanos { }
}

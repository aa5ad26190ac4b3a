package app.applications

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

/** Handler global que registra crashes via CrashLogger e repassa ao handler anterior. */
class CrashHandler(
    val previousHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, e: Throwable) {
        // Logging failures are swallowed, so the previous handler still runs.
        kotlin.runCatching {
            val row = CrashLogger.buildCrashRow(e.stackTraceToString(), e)
            // Blocks the crashing thread until the insert finishes.
            runBlocking(EmptyCoroutineContext) {
                CrashLogger.insert(row)
            }
        }
        previousHandler?.uncaughtException(thread, e)
    }
}

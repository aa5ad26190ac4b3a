package app.applications

import io.miletec.app.data.service.CrashLogger.CrashRow
import kotlinx.coroutines.withTimeoutOrNull

private class CrashLogInsertJob(private val row: CrashRow) {
    /** Envia o row para crash_reports com limite de 2 s. */
    suspend fun run(): Unit? = withTimeoutOrNull(2_000L) {
        // If the insert exceeds 2 s it is cancelled and run returns null.
        CrashLogger.insert(row)
    }
}

/*
 * Passes a crash row straight to CrashLogger.insert and suspends until it returns.
 */
package app.applications

import io.miletec.app.data.service.CrashLogger.CrashRow

suspend fun CrashReportUploader(row: CrashRow): Unit {
    CrashLogger.insert(row)
}

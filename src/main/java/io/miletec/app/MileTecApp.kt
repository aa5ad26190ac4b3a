package io.miletec.app

import android.app.Application
import app.applications.CrashHandler
import app.applications.CrashLogger
import app.supabase.SupabaseHolder

/**
 * Custom Application that installs a global [CrashHandler] as early as possible
 * (before any activity or coroutine starts).
 */
class MileTecApp : Application() {
    override fun onCreate() {
        super.onCreate()
        SupabaseHolder.init(this)
        // Touch CrashLogger early so it is initialized before anything else runs.
        CrashLogger.startupMarker
        // Captured before replacing it, so the earlier handler is handed to CrashHandler instead
        // of being lost.
        val previous: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(previous))
    }
}

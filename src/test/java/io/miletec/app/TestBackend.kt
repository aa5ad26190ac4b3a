package io.miletec.app

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.miletec.stubs.SupabaseServer
import kotlinx.coroutines.runBlocking

/**
 * The backend replacement (stubs/supabase-server) for tests: started on the port that the app's
 * setting names, with empty tables, and the app's client signed out.
 */
object TestBackend {
    private var server: SupabaseServer? = null

    fun fresh(): SupabaseServer {
        server?.stop()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val started = SupabaseServer.start(Uri.parse(context.getString(R.string.supabase_url)).port)
        server = started
        runBlocking { SupabaseHolder.client.auth.clearSession() }
        return started
    }
}

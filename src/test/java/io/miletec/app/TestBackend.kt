package io.miletec.app

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.miletec.stubs.SupabaseServer
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket

/**
 * The backend replacement (stubs/supabase-server) for tests: started on the app's setting's host,
 * on a port of this test JVM, with empty tables, and the app's client signed out.
 */
object TestBackend {
    private var server: SupabaseServer? = null
    // A free port per test JVM, so test runs can go side by side; the app's client is built with it.
    private val port: Int by lazy { ServerSocket(0).use { it.localPort } }

    fun fresh(): SupabaseServer {
        server?.stop()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val setting = Uri.parse(context.getString(R.string.supabase_url))
        SupabaseHolder::class.java.getDeclaredField("url").apply { isAccessible = true }
            .set(SupabaseHolder, setting.buildUpon().encodedAuthority("${setting.host}:$port").build().toString())
        val started = SupabaseServer.start(port)
        server = started
        runBlocking { SupabaseHolder.client.auth.clearSession() }
        return started
    }
}

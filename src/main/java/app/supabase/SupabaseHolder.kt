package app.supabase

import android.content.Context
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.functions.Functions
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.storage.Storage
import io.miletec.app.R

/**
 * The one Supabase client of the app. Its URL and key come from the shipped setting
 * (res/values/supabase.xml), read by [init] when the app starts.
 */
object SupabaseHolder {
    private var url: String? = null
    private var key: String? = null

    fun init(context: Context) {
        url = context.getString(R.string.supabase_url)
        key = context.getString(R.string.supabase_anon_key)
    }

    val client: SupabaseClient by lazy {
        createSupabaseClient(
            supabaseUrl = checkNotNull(url) { "SupabaseHolder.init was not called" },
            supabaseKey = checkNotNull(key),
        ) {
            install(Auth)
            install(Postgrest)
            install(Storage)
            install(Realtime)
            install(Functions)
        }
    }

    fun client(): SupabaseClient = client
}

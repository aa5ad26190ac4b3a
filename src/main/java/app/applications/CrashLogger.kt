package app.applications

import android.os.Build
import android.util.Log
import app.supabase.SupabaseHolder
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.service.CrashLogger.CrashRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.Collections
import java.util.HashSet

// ════════════════════════════════════════════════════════════════════════════
//  CRASH LOGGER — captura de erros não-tratados → tabela crash_reports.
// ════════════════════════════════════════════════════════════════════════════
object CrashLogger {

    /** Read once by MileTecApp so this object is set up before anything else runs. */
    val startupMarker = true

    private val pending = Collections.synchronizedSet(HashSet<Any>())
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Envia um crash já capturado para crash_reports. Se a chamada falhar,
     * só registra no Logcat.
     */
    suspend fun insert(row: CrashRow) {
        try {
            SupabaseHolder.client.postgrest.from("crash_reports").insert(row)
        } catch (e: Throwable) {
            // Every throwable is caught, so insert never throws to its caller.
            Log.w("HF", "CrashLogger insert falhou", e)
        }
    }

    /**
     * Monta o row (user + device/os) de forma síncrona.
     */
    fun buildCrashRow(context: String, throwable: Throwable?): CrashRow {
        // Chamada síncrona via Auth.currentSessionOrNull (sessão em memória).
        // Sem sessão, user_id fica null.
        val userId = runCatching {
            // runCatching turns any failure reading the session into a null userId instead of an
            // exception.
            SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id
        }.getOrNull()

        // The device string is capped at 300 chars and the OS string at 80.
        val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}".take(300)
        val osVersion = "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})".take(80)
        // toString() is used only when the message is null, and "erro" is used when there is no
        // throwable.
        val raw = (throwable?.message ?: throwable?.toString() ?: "erro")

        // The error message is cut to 2000 chars and the context to 4000.
        return CrashRow(
            userId = userId,
            source = "android.uncaught".take(120),
            errorMessage = raw.take(2000),
            context = context.take(4000),
            deviceModel = deviceModel,
            osVersion = osVersion,
        )
    }
}

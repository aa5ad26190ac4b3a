package app.applications

import android.content.Context
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order
import io.miletec.app.data.service.AnnouncementRow
import io.miletec.app.data.service.FlagRow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.time.LocalDate

/**
 * Singleton que verifica la versión mínima requerida y emite un [UpdateState] observable.
 *
 * ## Cómo funciona
 * - Consulta las filas `min_required_version_android` y `latest_version_android` de la tabla
 *   `feature_flags` vía PostgREST.
 *
 * ## Uso
 * 1. Llama a [checkForUpdate].
 * 2. Observa [promptFlow] y actualiza la UI con [UpdateState].
 * 3. Llama a [snoozeUpdatePrompt] cuando el usuario cierre un prompt opcional.
 *
 * ## SharedPreferences usadas (archivo: [SHARED_PREFS_FILE])
 * - [PREF_UPDATE_SNOOZED_UNTIL]         — epoch millis; prompt suprimido hasta ese momento (24h).
 * - [PREF_UPDATE_DISMISSED_FOR_VERSION] — versión ya descartada; no volver a mostrar soft-update.
 *
 * ## Endpoint consultado
 * GET `/rest/v1/feature_flags?key=in.(min_required_version_android,latest_version_android)&select=*`
 */
object UpdateChecker {

    private const val SHARED_PREFS_FILE                 = "hf_update_prefs"
    private const val PREF_UPDATE_SNOOZED_UNTIL         = "hf.updatePrompt.snoozedUntil"
    private const val PREF_UPDATE_DISMISSED_FOR_VERSION = "hf.updatePrompt.dismissedFor"

    /* ─────────────────── Estado observable ─────────────────── */

    /** Fuente mutable interna — solo esta clase puede escribirla. */
    private val _promptState = MutableStateFlow<UpdateState>(UpdateState.Idle)

    /**
     * Flujo observable (solo lectura) del estado de actualización.
     */
    val promptFlow: StateFlow<UpdateState> = _promptState.asStateFlow()

    /* ─────────────────── API pública ─────────────────── */

    /**
     * Compara dos cadenas de versión semántica (e.g. "1.5.8" vs "1.5.12").
     *
     * @param current Versión actual de la app (ya normalizada con [substringBefore]).
     * @param target  Versión objetivo a comparar.
     * @return Negativo si `current < target`, cero si son iguales, positivo si `current > target`.
     */
    fun compareVersions(current: String, target: String): Int {
        // Segments that are not integers are dropped instead of read as zero, so "1.x.3" compares
        // as "1.3".
        val c = current.split(".").mapNotNull { it.toIntOrNull() }
        val t = target.split(".").mapNotNull { it.toIntOrNull() }
        // Missing trailing segments count as 0, so "1.5" equals "1.5.0", and "1.5.8" < "1.5.12"
        // because 8 < 12 numerically.
        val max = maxOf(c.size, t.size)
        for (i in 0 until max) {
            val cv = c.getOrElse(i) { 0 }
            val tv = t.getOrElse(i) { 0 }
            if (cv != tv) return cv.compareTo(tv)
        }
        return 0
    }

    /**
     * Oculta el prompt de actualización opcional durante 24 horas.
     * Solo afecta a [UpdateState.SoftUpdate]; [UpdateState.HardVersion] permanece activo.
     *
     * @param context Contexto para acceder a [SharedPreferences].
     */
    fun snoozeUpdatePrompt(context: Context) {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms from now.
        val snoozedUntil = System.currentTimeMillis() + 24 * 60 * 60 * 1000L
        context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
            .edit()
            .putLong(PREF_UPDATE_SNOOZED_UNTIL, snoozedUntil)
            .apply()
        // Clears whatever prompt is shown, even a HardVersion; the next checkForUpdate brings that
        // back because the minimum check never reads the snooze.
        _promptState.value = UpdateState.Idle
    }

    /**
     * Volatile so readers on other threads see the value last written by fetchPhotoGate.
     */
    @Volatile var photoGate: Boolean = false
        private set

    private var photoGateFetchedAt: Long = 0L
    private const val PHOTO_GATE_CACHE_MS = 2 * 60 * 1000L

    /**
     * Consulta el flag `photo_gate` en `feature_flags`.
     * Cachea el resultado durante [PHOTO_GATE_CACHE_MS] para no repetir la llamada innecesariamente.
     * Accesible desde qualquier composable tras llamar a [fetchPhotoGate].
     */
    suspend fun fetchPhotoGate() {
        // Zero means never fetched; otherwise the query is skipped for 120,000 ms after the last
        // one.
        if (photoGateFetchedAt != 0L && System.currentTimeMillis() - photoGateFetchedAt < PHOTO_GATE_CACHE_MS) return
        // Any failure gives no rows, so the gate turns false and the timestamp still advances,
        // caching that result for two minutes.
        val rows: List<FlagRow> = runCatching {
            SupabaseHolder.client.postgrest["feature_flags"]
                .select(columns = Columns.ALL) { filter { eq("key", "photo_gate") } }
                .decodeList<FlagRow>()
        }.getOrElse { emptyList() }
        val flag = rows.firstOrNull()
        // A missing row or a null enabled both count as off.
        photoGate = flag?.enabled == true
        val dateValue = (flag?.value?.get("date") as? JsonPrimitive)?.contentOrNull
        runCatching { if (dateValue != null) LocalDate.parse(dateValue).toEpochDay() else 0L }.getOrDefault(0L)
        photoGateFetchedAt = System.currentTimeMillis()
    }

    /**
     * Refresca el flag `photo_gate` y después consulta los flags de versión,
     * actualizando [promptFlow] según corresponda.
     *
     * - Si la versión actual < `min_required_version_android` → [HardVersion].
     * - Si la versión actual < `latest_version_android` y el usuario no ha descartado
     *   esa versión ni lo ha pospuesto → [SoftUpdate].
     * - En cualquier otro caso → [Idle].
     *
     * La versión actual (e.g. "1.5.31 (208)") se normaliza con [String.substringBefore]
     * para comparar solo "1.5.31".
     *
     * @param context Contexto para leer las preferencias de posposición y descarte.
     */
    suspend fun checkForUpdate(
        context: Context,
    ) {
        // Runs first and is subject to its own two-minute cache.
        fetchPhotoGate()
        val (minVersion, latestVersion) = fetchVersionInfo()
        // Keeps only the text before the first space: "1.5.31 (208)" becomes "1.5.31".
        val currentVersion = "1.5.31 (208)".substringBefore(" ").trim()

        when {
            // Checked before the soft branch and without reading snooze or dismissal, so a
            // required update cannot be postponed.
            minVersion != null && compareVersions(currentVersion, minVersion) < 0 ->
                _promptState.value = HardVersion(minVersion)

            latestVersion != null && compareVersions(currentVersion, latestVersion) < 0 -> {
                val prefs = context.getSharedPreferences(SHARED_PREFS_FILE, Context.MODE_PRIVATE)
                val snoozedUntil = prefs.getLong(PREF_UPDATE_SNOOZED_UNTIL, 0L)
                val dismissedForVersion = prefs.getString(PREF_UPDATE_DISMISSED_FOR_VERSION, null)
                // Snooze ends at exactly snoozedUntil; the default 0 means never snoozed.
                // Dismissal matches only the exact version string, so a newer latest version shows
                // again.
                val shouldShow = snoozedUntil <= System.currentTimeMillis() &&
                    dismissedForVersion != latestVersion
                if (shouldShow) _promptState.value = SoftUpdate(latestVersion)
                else _promptState.value = UpdateState.Idle
            }

            else -> _promptState.value = UpdateState.Idle
        }
    }

    /* ─────────────────── Consulta a Supabase ─────────────────── */

    /**
     * Consulta las filas de versión en `feature_flags` via PostgREST con [SupabaseHolder.client].
     * Deserializa en [FlagRow] seleccionando [Columns.ALL].
     * Si una clave aparece varias veces, prevalece la última fila.
     *
     * @return Par (`minVersion`, `latestVersion`); cualquiera puede ser null si la fila no existe
     *   o la consulta falla.
     */
    private suspend fun fetchVersionInfo(): Pair<String?, String?> {
        // A network or decoding failure gives an empty list, leaving both versions null and the
        // state Idle.
        val rows: List<FlagRow> = runCatching {
            SupabaseHolder.client.postgrest["feature_flags"]
                .select(columns = Columns.ALL) {
                    filter {
                        isIn("key", listOf("min_required_version_android", "latest_version_android"))
                    }
                }
                .decodeList<FlagRow>()
        }.getOrElse { emptyList() }
        var min: String? = null
        var latest: String? = null
        for (row in rows) {
            // A value without a primitive "version" yields null, which still overwrites an earlier
            // row for the same key.
            val version = (row.value?.get("version") as? JsonPrimitive)?.contentOrNull
            when (row.key) {
                "min_required_version_android" -> min = version
                "latest_version_android" -> latest = version
            }
        }
        return min to latest
    }

    private var announcementsFetchedAt: Long = 0L
    private val _announcementState = MutableStateFlow<AnnouncementRow?>(null)
    private val _announcementsState = MutableStateFlow<List<AnnouncementRow>>(emptyList())
    val announcementsFlow: StateFlow<List<AnnouncementRow>> = _announcementsState.asStateFlow()

    /**
     * Consulta los anuncios publicados en `app_announcements` via PostgREST con [SupabaseHolder.client].
     * Obtiene hasta 10 anuncios ordenados por fecha descendente y los publica en [announcementsFlow]
     * (lista vacía si la consulta falla). Cachea el resultado durante 2 minutos.
     */
    suspend fun fetchAnnouncements() {
        // Same two-minute window as the photo gate; zero means never fetched.
        if (announcementsFetchedAt != 0L && System.currentTimeMillis() - announcementsFetchedAt < 2 * 60 * 1000L) return
        val rows: List<AnnouncementRow> = runCatching {
            SupabaseHolder.client.postgrest["app_announcements"]
                .select(columns = Columns.ALL) { order("created_at", Order.DESCENDING); limit(10) }
                .decodeList<AnnouncementRow>()
        }.getOrElse { emptyList() }
        // A failed query publishes an empty list, replacing announcements already shown.
        _announcementsState.value = rows
        // Holds only the newest row, or null when there are none.
        _announcementState.value = rows.firstOrNull()
        announcementsFetchedAt = System.currentTimeMillis()
    }
}

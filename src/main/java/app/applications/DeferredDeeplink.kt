/*
 * Fetches a one-time deferred deeplink through the claim_pending_deeplink RPC, stores its fields
 * in private SharedPreferences, and hands them out once through readDeferred. claimPendingDeeplink
 * runs first and sets claimingFlag to true when it is done, so callers can wait on claiming before
 * they call readDeferred. A persisted checked flag keeps the RPC from running again on later
 * launches, and the in-memory consumed flag blocks a second read in the same process. A ref value
 * follows its own path: a UUID opens a job deeplink at once, and any other value is saved in
 * uppercase as a pending referral code.
 */
package app.applications

import android.content.Context
import android.util.Log
import app.supabase.SupabaseHolder
import app.defaults.ImageIntentFactory
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.util.Locale
import java.util.UUID

/**
 * DEFERRED DEEPLINK (referral code, pending job) — claimed once from the backend
 * and persisted in SharedPreferences until it is read.
 */
internal object DeferredDeeplink {

    /**
     * Lenient parser, so extra keys in the RPC response do not make parsing fail.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Claims the pending deeplink once (guard flag persisted in
     * SharedPreferences), stores the result in prefs, and releases the [claiming]
     * StateFlow.
     */
    suspend fun claimPendingDeeplink(context: Context) {
        val prefs = context.applicationContext.getSharedPreferences(PENDING_PREFS, Context.MODE_PRIVATE)
        // This flag is set after the first attempt whatever its outcome, so later launches skip
        // the network and only open the channel.
        if (prefs.getBoolean(PENDING_KEY_DL_CHECKED, false)) {
            claimingFlag.value = true   // already checked (even if empty) → channel open
            return
        }

        val data = runCatching {
            // The RPC and the parse share a 4-second limit. A timeout is caught by runCatching
            // like any other failure and leaves data null. A body that is not an object, such as
            // an array, also becomes null.
            withTimeout(4_000) {
                SupabaseHolder.client.postgrest.rpc(
                    "claim_pending_deeplink",
                    buildJsonObject {
                        put("p_platform", "android")
                        // Sends the lowercase two-letter device language, for example "en" for
                        // en_US, or "pt" when the locale yields nothing.
                        put("p_lang", runCatching { Locale.getDefault().language }.getOrNull()?.lowercase()?.take(2)
                            .orEmpty().ifBlank { "pt" })
                    },
                ).data.let { json.parseToJsonElement(it) as? JsonObject }
            }
        }.onFailure { Log.w(TAG, "claim_pending_deeplink falhou", it) }.getOrNull()

        // the claim is attempted only once, even when the RPC fails or times out
        data?.let { runCatching { storeDeferred(context, it) } }
        // apply persists the flag asynchronously. Releasing claimingFlag afterwards lets waiters
        // go on to readDeferred.
        prefs.edit().putBoolean(PENDING_KEY_DL_CHECKED, true).apply()
        claimingFlag.value = true
    }

    @Volatile private var consumed = false
    /**
     * Becomes `true` once the claim finished (or had already been done before).
     */
    val claimingFlag = MutableStateFlow(false)
    val claiming: StateFlow<Boolean> = claimingFlag.asStateFlow()

    /**
     * Reads and clears the stored deferred deeplink; returns it at most once
     * per process.
     */
    fun readDeferred(context: Context): PendingItem? {
        if (consumed) return null
        val prefs = context.applicationContext.getSharedPreferences(PENDING_PREFS, Context.MODE_PRIVATE)
        val jobId = prefs.getString(PENDING_KEY_JOB_ID, null)
        val cat = prefs.getString(PENDING_KEY_CATEGORY, null)
        val city = prefs.getString(PENDING_KEY_CITY, null)
        val cta = prefs.getString(PENDING_KEY_CTA, null)
        val kind = prefs.getString(PENDING_KEY_KIND, null)
        val token = prefs.getString(PENDING_KEY_TOKEN, null)
        // A batch claim counts as content only together with its token; a kind on its own does
        // not.
        val isBatchClaim = kind == BATCH_CLAIM && token != null
        // When nothing is stored, consumed stays false, so a call made after the claim finishes
        // can still return an item.
        if (jobId == null && cat == null && city == null && !isBatchClaim) return null
        consumed = true
        // All six item keys are cleared together; the checked flag is kept so the RPC is not
        // repeated.
        prefs.edit()
            .remove(PENDING_KEY_JOB_ID).remove(PENDING_KEY_CATEGORY)
            .remove(PENDING_KEY_CITY).remove(PENDING_KEY_CTA)
            .remove(PENDING_KEY_KIND).remove(PENDING_KEY_TOKEN)
            .apply()
        return PendingItem(jobId, cat, city, cta, kind, token)
    }

    /** Stores job_id/category/city and runs the referral code. */
    fun storeDeferred(context: Context, json: JsonObject) {
        val jobId = json.readString("job_id")
        val cat = json.readString("category")
        val city = json.readString("city")
        val cta = json.readString("cta")
        val ref = json.readString("ref")                 // deferred referral code
        val kind = json.readString("kind")              // per-row push kind
        val token = json.readString("token")            // raw push claim token
        val isBatchClaim = kind == BATCH_CLAIM && token != null
        if (ref != null) {
            // For example, "abc-12" fails UUID parsing and is saved as "ABC-12", while a valid
            // UUID goes to openDeepLink together with jobId.
            runCatching { UUID.fromString(ref) }.fold(
                onSuccess = { ImageIntentFactory.openDeepLink(context, ref, "job", jobId) },
                onFailure = {
                    // not a UUID: kept as a pending referral code
                    val eu = ref.uppercase()
                    context.getSharedPreferences(REFERRAL_PREFS, Context.MODE_PRIVATE)
                        .edit().putString(REFERRAL_KEY_PENDING_CODE, eu).apply()
                },
            )
        }
        // Uses the same emptiness rule as readDeferred, so a response that carries only ref or cta
        // leaves any stored item untouched.
        if (jobId == null && cat == null && city == null && !isBatchClaim) return
        context.applicationContext.getSharedPreferences(PENDING_PREFS, Context.MODE_PRIVATE)
            .edit()
            .apply {
                // An absent field removes its old key instead of leaving a leftover value, so the
                // stored item always matches this response.
                if (jobId != null) putString(PENDING_KEY_JOB_ID, jobId) else remove(PENDING_KEY_JOB_ID)
                if (cat != null) putString(PENDING_KEY_CATEGORY, cat) else remove(PENDING_KEY_CATEGORY)
                if (city != null) putString(PENDING_KEY_CITY, city) else remove(PENDING_KEY_CITY)
                if (cta != null) putString(PENDING_KEY_CTA, cta) else remove(PENDING_KEY_CTA)
                if (kind != null) putString(PENDING_KEY_KIND, kind) else remove(PENDING_KEY_KIND)
                if (token != null) putString(PENDING_KEY_TOKEN, token) else remove(PENDING_KEY_TOKEN)
            }
            .apply()
    }

    /**
     * A JSON null has the content "null", which is why that string is rejected; object or array
     * values are not JsonPrimitive and yield null.
     */
    private fun JsonObject.readString(key: String): String? =
        runCatching { (this[key] as? JsonPrimitive)?.content }.getOrNull()
            ?.takeIf { it.isNotBlank() && it != "null" }

    private const val TAG = "HF"
    /**
     * kind value that marks a batch claim; such an item is kept even without a job, category or
     * city.
     */
    private const val BATCH_CLAIM = "claim_batch"
    private const val PENDING_PREFS = "hf_deferred_deeplink"
    private const val PENDING_KEY_DL_CHECKED = "hf_deferred_dl_checked"
    private const val PENDING_KEY_JOB_ID = "hf_deferred_job_id"
    private const val PENDING_KEY_CATEGORY = "hf_deferred_category"
    private const val PENDING_KEY_CITY = "hf_deferred_city"
    private const val PENDING_KEY_CTA = "hf_deferred_cta"
    private const val PENDING_KEY_KIND = "hf_deferred_kind"
    private const val PENDING_KEY_TOKEN = "hf_deferred_token"
    private const val REFERRAL_PREFS = "hf_referral"
    private const val REFERRAL_KEY_PENDING_CODE = "hf_pending_referral_code"
}

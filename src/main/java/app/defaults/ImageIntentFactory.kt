package app.defaults

import android.content.Context

/**
 * Keeps a referral that came with a shared link (code, kind, target) until the user is signed
 * in, when AuthViewModel attributes it.
 */
object ImageIntentFactory {
    private const val PREFS = "hf_referral"
    private const val KEY_CODE = "hf_pending_share_code"
    private const val KEY_TYPE = "hf_pending_share_type"
    private const val KEY_TARGET = "hf_pending_share_target"

    /** Stores the referral of an opened link; a later link replaces it. */
    fun openDeepLink(context: Context, ref: String, type: String, target: String?) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_CODE, ref).putString(KEY_TYPE, type).putString(KEY_TARGET, target)
            .apply()
    }

    /** Returns the stored referral (code, kind, target) once, removing it; null if none. */
    fun readPendingShareReferral(context: Context): Triple<String, String, String?>? {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val code = prefs.getString(KEY_CODE, null) ?: return null
        val type = prefs.getString(KEY_TYPE, null) ?: return null
        val target = prefs.getString(KEY_TARGET, null)
        prefs.edit().remove(KEY_CODE).remove(KEY_TYPE).remove(KEY_TARGET).apply()
        return Triple(code, type, target)
    }
}

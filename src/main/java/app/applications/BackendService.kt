/*
 * Acts on the Supabase backend for the signed-in user. It asks for the notification permission,
 * saves or removes the device's Firebase push token in push_subscriptions, and inserts feedback
 * rows. Each backend call first reads the current session's user id and returns silently when
 * there is none, so nothing is written until the user has signed in. Backend errors are swallowed
 * or only logged and are never thrown to the caller.
 */
package app.applications

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.supabase.SupabaseHolder
import com.google.firebase.messaging.FirebaseMessaging
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.data.service.FeedbackService.FeedbackRow
import io.miletec.app.data.service.PushSub
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.JsonObject

internal class BackendService {
    /** Pergunta a permissao de notificacoes (Android 13+). */
    fun requestNotificationPermission(activity: Activity) {
        // Below Android 13 (TIRAMISU) notifications need no runtime permission, so nothing is
        // asked; on 13 and above the dialog appears only while the permission is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // 1001 is the request code delivered to the activity's permission result callback; the
            // user's answer is not read here.
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 1001
            )
        }
    }

    suspend fun registerPushToken() {
        // só registra com sessão ativa
        val uid = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return
        // A failed or cancelled token fetch yields null and ends the call before anything is
        // written.
        val token = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull() ?: return
        try {
            SupabaseHolder.client.postgrest.from("push_subscriptions").upsert(
                listOf(PushSub(uid, native_token = token, keys = JsonObject(emptyMap()))),
            ) {
                // A conflict on user_id plus platform makes the upsert replace the existing row,
                // so a refreshed token overwrites the old one and the user keeps one row per
                // platform.
                onConflict = "user_id,platform"
            }
        } catch (e: Exception) {
            // falha no registro é ignorada
        }
    }

    /** Remove a assinatura push Android do usuário atual. */
    suspend fun deletePushSubscription() {
        val uid = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return
        runCatching {
            // Only this user's android_fcm row is deleted; runCatching discards any error.
            SupabaseHolder.client.postgrest.from("push_subscriptions").delete {
                filter { eq("user_id", uid); eq("platform", "android_fcm") }
            }
        }
    }

    /** Envia feedback (texto livre). `rating` opcional; em branco é enviado como null. */
    suspend fun submitFeedback(comment: String, rating: String?) {
        val uid = SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id ?: return
        runCatching {
            // A blank rating such as "  " becomes null before the insert; a failure is logged
            // under TAG and not rethrown.
            SupabaseHolder.client.postgrest.from("feedback").insert(
                listOf(FeedbackRow(uid, comment, rating?.takeIf { it.isNotBlank() }))
            )
        }.onFailure { Log.w(TAG, "FeedbackService.submit falhou", it) }
    }

    companion object {
        private const val TAG = "HF"

        /** Instâncias compartilhadas. */
        val instance = BackendService()
        val secondary = BackendService()
    }
}

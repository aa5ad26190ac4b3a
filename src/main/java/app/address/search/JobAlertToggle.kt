package app.address.search

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.applications.BackendService
import app.applications.JobRepository
import w1.launchSaveRegion
import app.supabase.SupabaseHolder
import io.github.jan.supabase.postgrest.postgrest
import io.miletec.app.ui.components.RegionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Persists the helper job-alert preference through the
 * `set_job_alert_radius(p_radius_mi)` RPC: 40 when enabling, `null` when disabling.
 * On failure the toggle state is reverted and an error toast is shown.
 */
suspend fun jobAlertToggle(
    enable: Boolean, context: Context, errorMessage: String, refresher: ShareHaptics,
    enabledMessage: String, disabledMessage: String,
    helperJobAlertsEnabled: MutableState<Boolean>, scope: CoroutineScope,
    usingManualFallback: Boolean, city: String, regionStatus: RegionStatus
) {
    runCatching {
        SupabaseHolder.client().postgrest.rpc(
            "set_job_alert_radius", buildJsonObject {
                put("p_radius_mi", if (enable) JsonPrimitive(40) else JsonNull)
            },
        )
    }.onFailure {
        // Assumes the caller already flipped the toggle to `enable`, so a failure restores the
        // previous value.
        helperJobAlertsEnabled.value = !enable
        ToastHelper.showError(context, errorMessage)
        // Leaves early, so a failed RPC skips the region save, refresh, success toast and
        // permission step.
        return
    }
    // Runs only after the RPC succeeded, tagged with the direction of the change.
    launchSaveRegion(
        scope, usingManualFallback, city, regionStatus,
        action = if (enable) "alert_on" else "alert_off",
    )
    refresher.tickLight()
    ToastHelper.show(context, if (enable) enabledMessage else disabledMessage, ToastKind.Success)

    // Disabling needs no notification permission or push token.
    if (!enable) return

    // Se a permissão de notificação não está concedida, pedimos a permissão
    // e registramos o evento de funil.
    // Se já está concedida, registra o token direto.
    val isPermissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    // Below Android 13 (TIRAMISU) there is no runtime notification permission, so it counts as
    // granted.
    if (!isPermissionGranted) {
        (context as? Activity)?.let {
            // Asked only when the context is an Activity; the funnel event is tracked either way.
            BackendService.instance.requestNotificationPermission(it)
        }
        JobRepository.trackEvent("push_primer_shown", mapOf("context" to "alert"))
    } else {
        // Token registration errors are swallowed; the alert stays enabled on the server.
        runCatching {
            BackendService.instance.registerPushToken()
        }
    }
}

package app.profile

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.core.content.ContextCompat
import app.launcher.ActivityLauncher
import app.links.PermissionType
import app.rating.prepareAvatarUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun cameraPermissionJob(
    perm: PermissionType?,
    sendingState: MutableState<Boolean>,
    photoErrorState: MutableState<Boolean>,
    context: Context,
    permissionLauncher: ActivityLauncher,
    settingsLauncher: ActivityLauncher,
    errorState: MutableState<Boolean>,
    listState: ScrollState,
    indexState: MutableState<Number>,
    focusRequester: FocusRequester,
) {
    if (perm == null) return
    if (sendingState.value) return
    if (photoErrorState.value) return
    // Latched before branching and never cleared here, so repeat calls stop at the check above.
    photoErrorState.value = true
    when (perm) {
        PermissionType.CAMERA -> {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                prepareAvatarUri(context, settingsLauncher, errorState)
            } else {
                permissionLauncher.launch(Manifest.permission.CAMERA)
            }
            // The camera path ends here; only LOCATION reaches the scroll and focus steps.
            return
        }

        PermissionType.LOCATION -> withContext(Dispatchers.Main) {
        }
    }
    // Truncates, then clamps: 3.7 gives 3, -2 gives 0.
    val target = indexState.value.toFloat().toInt().coerceAtLeast(0)
    // Scrolls by the gap from the current offset: target 500 at offset 200 moves 300. Errors are
    // dropped.
    runCatching { listState.animateScrollBy((target - listState.value).toFloat()) }
    runCatching { focusRequester.requestFocus() }
}

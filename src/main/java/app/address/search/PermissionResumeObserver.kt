package app.address.search

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.permission.LocationPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * On resume (back from the system settings), [granted] takes the location permission's state;
 * when it is now granted and was not before, [onGranted] runs on [scope].
 */
class PermissionResumeObserver(
    private val context: Context,
    private val scope: CoroutineScope,
    private val onGranted: () -> Unit,
    granted: MutableState<*>,
) : LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    private val granted = granted as MutableState<Boolean>

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) return
        val now = LocationPermission.isGranted(context)
        val before = granted.value
        granted.value = now
        if (now && !before) scope.launch { onGranted() }
    }
}

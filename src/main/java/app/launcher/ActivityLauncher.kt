package app.launcher

import androidx.activity.result.ActivityResultLauncher

/**
 * Hands its input on to an androidx [ActivityResultLauncher]: the permission name for
 * RequestPermission, the target Uri for TakePicture.
 */
class ActivityLauncher(private val launcher: ActivityResultLauncher<*>) {
    @Suppress("UNCHECKED_CAST")
    fun launch(input: Any) {
        (launcher as ActivityResultLauncher<Any>).launch(input)
    }
}

package app.launcher

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState

/**
 * Hands its input on to an androidx [ActivityResultLauncher]: the permission name for
 * RequestPermission, the target Uri for TakePicture.
 */
class ActivityLauncher(private val launcher: ActivityResultLauncher<*>) {
    @Suppress("UNCHECKED_CAST")
    fun launch(input: Any) {
        (launcher as ActivityResultLauncher<Any>).launch(input)
    }

    companion object {
        /**
         * Camera permission granted: the camera app writes the picture into a new media-store
         * entry (as the onboarding photo step does), kept in [uriState]; [launcher] (TakePicture)
         * opens the camera on it.
         */
        fun launch(context: Context, launcher: ActivityResultLauncher<Uri>, uriState: MutableState<Any?>) {
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            uriState.value = uri
            if (uri != null) launcher.launch(uri)
        }
    }
}

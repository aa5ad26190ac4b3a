package app.rating

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.runtime.MutableState
import app.launcher.ActivityLauncher

/**
 * The edit form's camera step: the camera app writes the picture into a new media-store entry
 * (as the onboarding photo step does), and [launcher] (TakePicture) opens the camera on it.
 * No entry sets [errorState].
 */
fun prepareAvatarUri(context: Context, launcher: ActivityLauncher, errorState: MutableState<Boolean>): Uri? {
    val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
    if (uri == null) errorState.value = true
    else launcher.launch(uri)
    return uri
}

/*
 * Handles a photo-capture result: on success with a stored target URI it marks busy and launches
 * CapturedPhotoCoroutine through the app launcher, passing the resolver, URI, context and the
 * busy, photo, error and done states.
 */
package app.home

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.coroutine.CoroutineLauncher as appScope
import kotlinx.coroutines.launch

class CameraResultHandler(
    private val photoUri: MutableState<Uri?>,
    private val busy: MutableState<Boolean>,
    private val photoState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val doneState: MutableState<Any?>,
    private val context: Context,
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        val uri = photoUri.value
        // A false result or a missing URI does nothing and leaves busy untouched.
        if (success && uri != null) {
            val contentResolver = context.contentResolver
            busy.value = true
            appScope.launch(block = CapturedPhotoCoroutine(contentResolver, uri, context, busy, photoState, errorState, doneState))
        }
    }
}

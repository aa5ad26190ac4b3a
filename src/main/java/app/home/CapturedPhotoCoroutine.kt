/*
 * Wraps the upload of a camera capture as a suspend function of a CoroutineScope, so it can be
 * passed wherever a coroutine body is expected. Invoking it builds a ProfilePhotoUploader from the
 * stored resolver, uri, context and states, and suspends until its upload returns.
 */
package app.home

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/** Uploads the photo the camera just took as the profile photo, like a picked one (ProfilePhotoUploader). */
@Suppress("UNCHECKED_CAST")
class CapturedPhotoCoroutine(
    private val resolver: ContentResolver,
    private val uri: Uri,
    private val context: Context,
    private val busy: MutableState<Boolean>,
    private val photoState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val doneState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The states are cast unchecked to the nullable types the uploader takes. Generics are
        // erased at run time, so a wrong value type would show up only where the uploader reads
        // it. busy is passed after errorState, not in its constructor position.
        ProfilePhotoUploader(
            resolver, uri, context,
            photoState as MutableState<String?>,
            errorState as MutableState<Boolean?>,
            busy as MutableState<Boolean?>,
            doneState as MutableState<Boolean?>,
        ).upload()
    }
}

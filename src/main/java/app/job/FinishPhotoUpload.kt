package app.job

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The end of a photo upload started from the apply button: AvatarUploadCoroutine goes on with the
 * apply once there is a url, or tells that the upload failed.
 */
@Suppress("UNCHECKED_CAST")
internal fun finishPhotoUpload(url: String?, jobId: String, context: Context, stateA: MutableState<Boolean>, stateB: MutableState<String>, stateC: MutableState<Boolean>, scope: CoroutineScope, stateE: MutableState<String>, stateF: MutableState<String>, repository: ShareHaptics, stateH: MutableState<String>, stateI: MutableState<String>, stateJ: MutableState<String>, stateK: MutableState<String>, stateL: MutableState<String>, stateM: MutableState<Boolean>, stateN: MutableState<Boolean>) {
    scope.launch(block = AvatarUploadCoroutine(url, jobId, context, stateA, stateB, stateC, scope, stateE, stateF, repository, stateH, stateI, stateJ, stateK, stateL, stateM, stateN, null) as suspend CoroutineScope.() -> Unit)
}

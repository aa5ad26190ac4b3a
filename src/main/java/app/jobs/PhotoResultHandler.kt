package app.jobs

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.address.search.ToastHelper
import app.i18n.TranslationTable
import kotlinx.coroutines.CoroutineScope

/** On the main thread after the employer's photo upload: ends the loading flag, shows the photo or says the upload failed. */
class PhotoResultHandler(
  private val url: String?,
  private val context: Context,
  private val uploadResult: MutableState<Any?>,
  private val uploadProgress: MutableState<Any?>,
  private val photoState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    uploadResult.value = false
    if (url == null) {
      Log.w("HF", "uploadAvatar falhou na home")
      ToastHelper.showInfo(context, TranslationTable.translate("onboard.photoUploadFailed"))
    } else {
      photoState.value = url
      uploadProgress.value = false
    }
  }
}

/*
 * Turns three UI callbacks into one Function1 whose argument is a Uri, an ApplicationDto or a
 * Boolean, depending on kind. Each constructor stores its collaborators in the untyped dependency,
 * primaryState, secondaryState and tertiaryState fields, and invoke casts them back per kind.
 * Every path returns Unit. Uploads and rejections run in launched coroutines, so invoke returns
 * before they finish.
 */
package app.jobs

import androidx.compose.runtime.MutableState
import android.content.Context
import android.net.Uri
import app.address.search.ShareHaptics
import app.coroutine.CoroutineLauncher
import app.job.rejectApplicationTask
import app.links.ActiveMode
import app.onboarding.OnboardingViewModel
import app.onboarding.OnboardingPhotoUploader
import io.miletec.app.data.dto.ApplicationDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One class serves several actions; `kind` selects which one runs and how the shared fields are read.
class LambdaAction : kotlin.Function1<kotlin.Any?, kotlin.Any?> {

  constructor(dependency: ShareHaptics, tertiaryState: CoroutineScope, primaryState: MutableState<kotlin.Any?>, secondaryState: MutableState<kotlin.Any?>) {
    kind = 1
    this.dependency = dependency
    this.tertiaryState = tertiaryState
    this.primaryState = primaryState
    this.secondaryState = secondaryState
  }

  /**
   * The types here are loose, so a mismatch only fails as a ClassCastException inside invoke. A
   * kind other than 0, 1 or 2 makes invoke do nothing.
   */
  constructor(dependency: kotlin.Any, primaryState: MutableState<kotlin.Any?>, secondaryState: MutableState<kotlin.Any?>, tertiaryState: MutableState<kotlin.Any?>, kind: kotlin.Int) {
    this.kind = kind
    this.dependency = dependency
    this.primaryState = primaryState
    this.secondaryState = secondaryState
    this.tertiaryState = tertiaryState
  }

  constructor(primaryState: MutableState<kotlin.Any?>, dependency: Context, secondaryState: OnboardingViewModel, tertiaryState: ActiveMode) {
    kind = 2
    this.primaryState = primaryState
    this.dependency = dependency
    this.secondaryState = secondaryState
    this.tertiaryState = tertiaryState
  }

  val kind: kotlin.Int

  val primaryState: MutableState<kotlin.Any?>

  val secondaryState: kotlin.Any

  val tertiaryState: kotlin.Any

  val dependency: kotlin.Any

  override fun invoke(arg: kotlin.Any?): kotlin.Any? {
    // Kind 0 comes only from the constructor that takes `kind` as an argument. Kinds 3 and 4 (the
    // offer and message lists) are left out (README: "Branches left out of built files").
    if (kind == 0) {
      val uri: Uri? = arg as Uri?
      if (uri != null) {
        val saving = tertiaryState as MutableState<kotlin.Any?>
        val context = dependency as Context
        val resolver = context.getContentResolver()
        // Set before the launch, so observers see the busy state at once. PhotoUploader then
        // receives primaryState together with both other states.
        primaryState.value = true
        val uploaded = secondaryState as MutableState<kotlin.Any?>
        CoroutineLauncher.launch { PhotoUploader(resolver, uri, context, primaryState, uploaded, saving).upload() }
      }
      return kotlin.Unit
    }
    if (kind == 1) {
      val application = arg as ApplicationDto
      val haptics = dependency as ShareHaptics
      // The haptic tick fires synchronously, before the rejection coroutine starts.
      haptics.tickLight()
      val appsState = primaryState
      val pendingActionState = secondaryState as MutableState<kotlin.Any?>
      val scope = tertiaryState as CoroutineScope
      // Launched in the caller-supplied scope, so cancelling that scope also cancels the
      // rejection.
      scope.launch { rejectApplicationTask(application, appsState as MutableState<String?>, pendingActionState as MutableState<Int>) }
      return kotlin.Unit
    }
    if (kind == 2) {
      val verified = arg as kotlin.Boolean
      val photoUri = primaryState.value as Uri?
      val shouldTransition = verified && photoUri != null
      if (shouldTransition) {
        val viewModel = secondaryState as OnboardingViewModel
        val mode = tertiaryState as ActiveMode
        val contentResolver = (dependency as Context).getContentResolver()
        // Saving is flagged before the background upload starts.
        viewModel.setSaving(true)
        CoroutineLauncher.launch { OnboardingPhotoUploader(contentResolver, photoUri!!, viewModel, mode).upload() }
      }
      return kotlin.Unit
    }
    // Any other kind ignores its argument.
    return kotlin.Unit
  }
}

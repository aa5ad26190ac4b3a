package app.jobs

import A.LazyListScope
import U.MutableState
import android.content.Context
import android.net.Uri
import app.address.search.ShareHaptics
import app.chat.MessageListItem
import app.chat.MultiOfferPaywallBridge
import app.helpers.FeaturedJobBridge
import app.helpers.JobListItemContent
import app.job.RejectApplicationTask
import app.links.EmptyPlaceholder
import app.lists.ItemIndexLambda
import app.mappers.ItemKeyMapper
import app.myratings.ListIndexLambda
import app.myratings.RatingsMapper
import app.onboarding.OnboardingViewModel
import app.onboarding.ResumeTextExtractor
import app.scopes.AppScopes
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

  constructor(dependency: kotlin.Any, primaryState: MutableState<kotlin.Any?>, secondaryState: MutableState<kotlin.Any?>, tertiaryState: MutableState<kotlin.Any?>, kind: kotlin.Int) {
    this.kind = kind
    this.dependency = dependency
    this.primaryState = primaryState
    this.secondaryState = secondaryState
    this.tertiaryState = tertiaryState
  }

  constructor(primaryState: MutableState<kotlin.Any?>, dependency: Context, secondaryState: OnboardingViewModel, tertiaryState: EmptyPlaceholder) {
    kind = 2
    this.primaryState = primaryState
    this.dependency = dependency
    this.secondaryState = secondaryState
    this.tertiaryState = tertiaryState
  }

  constructor(primaryState: MutableState<kotlin.Any?>, secondaryState: MutableState<kotlin.Any?>, tertiaryState: MutableState<kotlin.Any?>, dependency: MutableState<kotlin.Any?>) {
    kind = 4
    this.primaryState = primaryState
    this.secondaryState = secondaryState
    this.tertiaryState = tertiaryState
    this.dependency = dependency
  }

  val kind: kotlin.Int

  val primaryState: MutableState<kotlin.Any?>

  val secondaryState: kotlin.Any

  val tertiaryState: kotlin.Any

  val dependency: kotlin.Any

  override fun invoke(arg: kotlin.Any?): kotlin.Any? {
    // Kinds 0 and 3 come only from the constructor that takes `kind` as an argument. Any kind
    // other than 0 to 3 falls through to the message-list branch at the end.
    if (kind == 0) {
      val uri: Uri? = arg as Uri?
      if (uri != null) {
        val saving = tertiaryState as MutableState<kotlin.Any?>
        val context = dependency as Context
        val resolver = context.getContentResolver()
        // This is set before launch, so the flag is already true while the upload runs. A null URI
        // leaves every state untouched.
        primaryState.value = true
        val uploaded = secondaryState as MutableState<kotlin.Any?>
        val task: suspend CoroutineScope.() -> kotlin.Unit = PhotoUploader(resolver, uri, context, primaryState, uploaded, saving)
        AppScopes.background.launch(block = task)
      }
      return kotlin.Unit
    }
    if (kind == 1) {
      val application = arg as ApplicationDto
      val haptics = dependency as ShareHaptics
      // The haptic tick fires before the rejection task is launched, and the task runs on the
      // caller's scope rather than the background scope.
      haptics.tickLight()
      val appsState = primaryState
      val pendingActionState = secondaryState as MutableState<kotlin.Any?>
      val scope = tertiaryState as CoroutineScope
      val task: suspend CoroutineScope.() -> kotlin.Unit = RejectApplicationTask(application, appsState, pendingActionState)
      scope.launch(block = task)
      return kotlin.Unit
    }
    if (kind == 2) {
      val verified = arg as kotlin.Boolean
      val resumeUri = primaryState.value as Uri?
      val shouldTransition = verified && resumeUri != null
      if (shouldTransition) {
        val viewModel = secondaryState as OnboardingViewModel
        val actions = tertiaryState as EmptyPlaceholder
        val contentResolver = (dependency as Context).getContentResolver()
        // Saving is flagged before the background extraction starts.
        viewModel.setSaving(true)
        val task: suspend CoroutineScope.() -> kotlin.Unit = ResumeTextExtractor(contentResolver, resumeUri!!, viewModel, actions)
        AppScopes.background.launch(block = task)
      }
      return kotlin.Unit
    }
    if (kind == 3) {
      val items = arg as LazyListScope
      val firstOffer = dependency as kotlin.collections.List<*>
      // The item count, keys, types and row content all read this same list, so indices stay in
      // range for the list captured at construction.
      val totalOfferItems: kotlin.Int = firstOffer.size
      val key = ListIndexLambda(RatingsMapper(5), 4, firstOffer)
      val type = ItemTypeLambda(9, firstOffer)
      val content = secondaryState as MutableState<kotlin.Any?>
      val launcher = tertiaryState as MutableState<kotlin.Any?>
      val inventory = primaryState
      val itemFactory = JobListItemContent(firstOffer, inventory, content, launcher)
      items.items(totalOfferItems, key, type, c0.c_2(true, -632812321, itemFactory))
      // The footer is added after the offer rows.
      items.item(content = FeaturedJobBridge.footerContent)
      return kotlin.Unit
    }
    val items: LazyListScope = arg as LazyListScope
    // The header goes in before the messages.
    items.item(content = MultiOfferPaywallBridge.headerContent)
    // This is read at call time, so each invocation lists the transcript as it is now.
    val transcript = primaryState.value as kotlin.collections.List<*>
    val key = ItemIndexLambda(ItemKeyMapper(5), 16, transcript)
    val type = ItemTypeLambda(12, transcript)
    val isFetchingNextPage = secondaryState as MutableState<kotlin.Any?>
    val followupDraft = tertiaryState as MutableState<kotlin.Any?>
    val scrim = dependency as MutableState<kotlin.Any?>
    val itemFactory = MessageListItem(transcript, primaryState, isFetchingNextPage, followupDraft, scrim)
    items.items(transcript.size, key, type, c0.c_2(true, -1091073711, itemFactory))
    return kotlin.Unit
  }
}

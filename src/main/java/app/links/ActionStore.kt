package app.links

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

object ActionStore {
  /**
   * Only the latest state is kept. Assigning a value equal to the current one does not notify
   * StateFlow collectors.
   */
  private val actions = MutableStateFlow<DetailScreenState?>(null)
  val actionsFlow = actions.asStateFlow()
  private val actionCount = MutableStateFlow(0)
  val actionCountFlow = actionCount.asStateFlow()

  /**
   * The counter is separate from actions, so incrementing never emits a state.
   */
  @JvmStatic fun increment() { actionCount.value += 1 }
  fun emitAction(jobId: String, action: DetailAction) { actions.value = DetailState(jobId, action) }
  fun emitNone(jobId: String) { emitAction(jobId, DetailAction.None) }
  fun emitEdit(jobId: String) { actions.value = EditState(jobId) }
  fun emitRefresh() { actions.value = RefreshState }
  fun emitDismiss() { actions.value = DismissState }
  fun closeDetail() { actions.value = null }
  /** Opens the conversation [conversationId], or the chat list when it is not found. */
  @JvmStatic fun open(conversationId: String) { DeepLinkResolver.publishDeepLink("/chat/$conversationId") }

  /** The sheet StatusContent shows; null when closed. */
  val sheet = MutableStateFlow<ApplicationsState?>(null)
  /** Set once the first-run helper/employer choice is over (chosen, or closed keeping the mode). */
  val modeChoiceDone = MutableStateFlow(false)
  fun closeSheet() { sheet.value = null }
  fun confirmMode() { modeChoiceDone.value = true; closeSheet() }
  fun skipModeSelection() { modeChoiceDone.value = true }
  fun closeProfile() { ProfileCache.profile.value = null }
  fun closeConversation() { AnalyticsTracker.instance.value = null }
  /** The welcome shown once after setup; closing it saves that it was seen. */
  fun closeIntro() {
    PreferencesHolder.seenWelcome.value = true
    PreferencesHolder.prefs?.edit()?.putBoolean("seen_welcome_action", true)?.apply()
  }
}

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
  fun increment() { actionCount.value += 1 }
  fun emitAction(jobId: String, action: DetailAction) { actions.value = DetailState(jobId, action) }
  fun emitNone(jobId: String) { emitAction(jobId, DetailAction.None) }
  fun emitEdit(jobId: String) { actions.value = EditState(jobId) }
  fun emitRefresh() { actions.value = RefreshState }
  fun emitDismiss() { actions.value = DismissState }
}

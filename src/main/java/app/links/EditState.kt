/*
 * The job id that ActionStore.emitEdit publishes, printed as Edit(jobId=…).
 */
package app.links

data class EditState(val jobId: String) : DetailScreenState {
  override fun toString() = "Edit(jobId=$jobId)"
}

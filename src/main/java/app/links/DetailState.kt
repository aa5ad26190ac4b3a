/*
 * A job id paired with the DetailAction that ActionStore emitted for it.
 */
package app.links

data class DetailState(val jobId: String, val action: DetailAction) : DetailScreenState {
  override fun toString() = "Detail(jobId=$jobId, action=$action)"
}

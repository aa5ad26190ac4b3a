/*
 * An ApplicationsState with an optional application id, printed as Applications(...).
 */
package app.links

data class HighlightApplications(val highlightAppId: String?) : ApplicationsState {
  override fun toString() = "Applications(highlightAppId=$highlightAppId)"
}

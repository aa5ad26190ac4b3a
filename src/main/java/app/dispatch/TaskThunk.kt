/*
 * Dispatches zero-argument actions by selector, casting first and second to what the chosen branch
 * needs. Branches toggle set membership, store a chosen row, share a job, pass a string to a
 * callback, or mark a conversation read and report opening it. The secondary constructor reorders
 * its arguments into the primary one and fixes the ignored boolean to false.
 */
package app.dispatch

import U.d0_2
import android.content.Context
import app.applications.PendingRatingRow
import app.chat.ConversationRow
import app.links.AnalyticsTracker
import app.links.ConversationTarget
import app.profile.HelpTopic
import app.seldazo.ShareUtils
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.MessageDto

/** Zero-argument callback whose behaviour is picked by [selector]. */
@Suppress("UNCHECKED_CAST")
class TaskThunk(
    val selector: Int,
    val first: Any?,
    val second: Any?,
    @Suppress("UNUSED_PARAMETER") unused: Boolean,
) : Function0<Any?> {

    /**
     * The parameter order here is second, selector, first, unlike the primary constructor, so
     * positional calls must match the constructor they target.
     */
    constructor(second: Any?, selector: Int, first: Any?) : this(selector, first, second, false)

    override fun invoke(): Any? {
        return when (selector) {
            3 -> {
                val topic = second as HelpTopic
                val selected = first as app.compose.IdSet
                if (selected.contains(topic.id)) {
                    selected.remove(topic.id)
                } else {
                    selected.add(topic.id)
                }
                Unit
            }
            4 -> {
                ShareUtils.shareJob(first as Context, second as JobDto)
                Unit
            }
            6 -> {
                (second as d0_2<PendingRatingRow?>).value = first as PendingRatingRow
                Unit
            }
            25 -> {
                val expanded = second as d0_2<Set<String>>
                val current = expanded.value
                val messageId = (first as MessageDto).id
                // Builds a new set instead of changing the old one, so {a} becomes {} for id a, or
                // {a, b} for id b.
                expanded.value = if (current.contains(messageId)) {
                    expanded.value - messageId
                } else {
                    expanded.value + messageId
                }
                Unit
            }
            26 -> {
                (first as (String) -> Any?).invoke(second as String)
                Unit
            }
            // Selectors 0-2, 5 and 7-24 are left out (README, "Branches left out of built files").
            0, 1, 2, 5, in 7..24 -> Unit
            else -> {
                // Every selector not matched above ends here. An unread row causes only the list
                // entry with its id to be copied with unread false, and the conversation is
                // reported either way.
                val row = first as ConversationRow
                if (row.unread) {
                    val rows = second as d0_2<List<ConversationRow>>
                    rows.value = rows.value.map { if (it.id == row.id) it.copy(unread = false) else it }
                }
                AnalyticsTracker.openConversation(
                    ConversationTarget(
                        row.id, row.otherName, row.otherPhoto, row.otherIsPro, row.otherId,
                        row.otherIsEmployer
                    )
                )
                Unit
            }
        }
    }
}

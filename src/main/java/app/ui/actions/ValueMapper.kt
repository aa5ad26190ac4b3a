/*
 * Maps one argument to a result or a side effect, chosen by an integer kind fixed at construction,
 * so one function class can stand in for many lambdas. Some kinds pull a key, id or score out of a
 * row or DTO. Others set up semantics or a JSON builder, open a profile, emit an action, or build
 * a fade transition. Branches that return Unit act only through singletons such as ActionStore,
 * ProfileCache and AnalyticsTracker, so the caller must pass exactly the type the kind expects.
 */
package app.ui.actions

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import app.address.search.HomeCategorySpec
import app.applications.PendingRatingRow
import app.links.ActionStore
import app.links.AnalyticsTracker
import app.links.ProfileCache
import app.links.PublicProfile
import app.profile.CompletedRow
import app.profile.HelpTopic
import app.i18n.TranslationTable
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.RatingDto
import io.miletec.app.data.dto.UserNotificationDto
import io.miletec.app.data.service.BlockService
import io.miletec.app.ui.screens.home.employer.PastHelper
import kotlinx.serialization.json.JsonBuilder

/** Seletores e callbacks de um argumento, escolhidos por [kind]. */
class ValueMapper(private val kind: Int) : (Any?) -> Any? {

  /**
   * Each kind fixes the argument type. A null or mismatched argument makes the cast throw
   * ClassCastException. Kinds outside 0 to 28 fall to the RatingDto branch. Kinds 8 and 23 are left
   * out (README).
   */
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        // Kind 0 returns its Int unchanged, acting as an identity selector.
        val it = p1 as Int
        return it
      }
      1 -> {
        val uid = p1 as String
        // Kind 1 clears AnalyticsTracker.instance.value before opening the profile. Kind 9 opens
        // the same profile without clearing it.
        AnalyticsTracker.instance.value = null
        ProfileCache.open(PublicProfile(uid))
        return kotlin.Unit
      }
      2 -> {
        val semantics = p1 as SemanticsPropertyReceiver
        // This sets the node's button role and a translated label for accessibility services.
        semantics.role = Role.Button
        semantics.contentDescription = TranslationTable.translate("emp.newJob.publish")
        return kotlin.Unit
      }
      3 -> {
        val id = p1 as String
        // Kinds 3, 4, 6 and 7 all make the same ActionStore.emitNone call with the string id.
        ActionStore.emitNone(id)
        return kotlin.Unit
      }
      4, 7 -> {
        val id = p1 as String
        ActionStore.emitNone(id)
        return kotlin.Unit
      }
      5 -> {
        val it = p1 as PastHelper
        return it.helper_id
      }
      6 -> {
        val id = p1 as String
        ActionStore.emitNone(id)
        return kotlin.Unit
      }
      9 -> {
        val uid = p1 as String
        ProfileCache.open(PublicProfile(uid))
        return kotlin.Unit
      }
      10 -> {
        // Kind 10 ignores its argument and builds a new fade-in and fade-out transform on each
        // call.
        return ContentTransform(
            fadeIn(),
            fadeOut(),
        )
      }
      11 -> {
        val pendingRatingRow = p1 as PendingRatingRow
        // This joins the job id and reviewer role into a key: jobId 42 with role "worker" gives
        // "p_42_worker", so two rows for one job differ by role.
        return "p_" + pendingRatingRow.jobId + "_" + pendingRatingRow.reviewerRole
      }
      12 -> {
        val n = p1 as UserNotificationDto
        return n.recordId
      }
      13 -> {
        val json = p1 as JsonBuilder
        // Kinds 13 and 15 both switch the JSON builder to lenient parsing, which accepts relaxed
        // syntax such as unquoted strings.
        json.isLenient = true
        return kotlin.Unit
      }
      14 -> {
        val it = p1 as HomeCategorySpec
        return it.id
      }
      15 -> {
        val json = p1 as JsonBuilder
        json.isLenient = true
        return kotlin.Unit
      }
      16 -> {
        val it = p1 as ApplicationDto
        return it.id
      }
      17 -> {
        val it = p1 as BlockService.BlockedProfile
        return it.id
      }
      18 -> {
        val it = p1 as CompletedRow
        return it.jobId
      }
      19 -> {
        val w = p1 as String
        // This returns the first letter upper-cased, so "maria" gives "M". An empty string makes
        // first() throw NoSuchElementException.
        return w.first().uppercaseChar().toString()
      }
      20 -> {
        val t = p1 as Long
        return kotlin.Unit
      }
      21 -> {
        val topic = p1 as HelpTopic
        return topic.id
      }
      22 -> {
        val it = p1 as JobDto
        return it.id
      }
      24 -> {
        val it = p1 as RatingDto
        // Kinds 24 to 28 each pick one of the five score fields of a RatingDto, in order.
        return it.score_1
      }
      25 -> {
        val it = p1 as RatingDto
        return it.score_2
      }
      26 -> {
        val it = p1 as RatingDto
        return it.score_3
      }
      27 -> {
        val it = p1 as RatingDto
        return it.score_4
      }
      28 -> {
        val it = p1 as RatingDto
        return it.score_5
      }
      else -> {
        // Kinds 8 and 23 also land here, since no branch names them, and they return the rating
        // id.
        val it = p1 as RatingDto
        return it.id
      }
    }
  }
}

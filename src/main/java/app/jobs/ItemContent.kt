/*
 * Draws one lazy-list row, choosing a card type by classId and the row's item by index. The invoke
 * method first merges the incoming change flags with the composer's own checks on scope and index,
 * then either skips the whole group or renders. Each branch casts the item, caches its click
 * action in a remembered slot keyed on that item, and passes the cached action to the card. The
 * items list and classId are fixed at construction, so every row of one list uses the same branch.
 */
package app.jobs

import app.helpers.HelperItem
import app.helpers.JobCard
import app.helpers.NavigateAction
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import io.miletec.app.ui.screens.home.employer.PastHelper

class ItemContent(val classId: Int, val items: List<Any?>) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  @Suppress("UNCHECKED_CAST")
  @OptIn(InternalComposeApi::class)
  override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
    // Compose change flags for the scope and index arguments.
    var dirty = changed
    // A zero in the two scope bits means the caller gave no answer, so the composer is asked: 4
    // marks the scope as changed, 2 as unchanged.
    if ((changed and 6) == 0) {
      dirty = (if (composer.changed(scope)) 4 else 2) or changed
    }
    // The index uses the next flag slot: 32 marks it as changed, 16 as unchanged.
    if ((changed and 0x30) == 0) {
      dirty = dirty or (if (composer.changed(index)) 32 else 16)
    }
    // The masked flags are compared with 146, and the lowest bit is passed as the force bit; if
    // the composer declines, the previous output of this group is kept.
    if (!composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
      composer.skipToGroupEnd()
      return
    }
    // Branch 0 draws past-helper cards; the other branches draw job cards, and any unlisted
    // classId falls into the last branch.
    when (classId) {
      0 -> {
        val helper = items[index] as PastHelper
        composer.startReplaceGroup(-953871844)
        composer.startReplaceGroup(-1554790155)
        val helperChanged = composer.changed(helper)
        var onClick = composer.rememberedValue()
        // Composer.Empty appears on the first composition, so the action is built once and rebuilt
        // only when the item changes.
        if (helperChanged || onClick === Composer.Empty) {
          onClick = ClickLambda(5, helper)
          composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        PastHelpersScreen.PastHelperCard(helper, onClick as () -> Unit, composer, 0)
        composer.endReplaceGroup()
      }
      1 -> {
        val item = items[index] as HelperItem
        composer.startReplaceGroup(1018578082)
        composer.startReplaceGroup(-382783679)
        val itemChanged = composer.changed(item)
        var onClick = composer.rememberedValue()
        if (itemChanged || onClick === Composer.Empty) {
          onClick = NavigateAction(item, 0)
          composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        JobCard(item, onClick as () -> Unit, composer, 0)
        composer.endReplaceGroup()
      }
      2 -> {
        val listing = items[index] as HelperItem
        composer.startReplaceGroup(-70855365)
        composer.startReplaceGroup(1106093960)
        // changedInstance compares by reference, whereas the branches above use changed, which
        // compares with equals.
        val listingChanged = composer.changedInstance(listing)
        var onClick = composer.rememberedValue()
        if (listingChanged || onClick === Composer.Empty) {
          onClick = NavigateAction(listing, 0)
          composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        JobCard(listing, onClick as () -> Unit, composer, 0)
        composer.endReplaceGroup()
      }
      else -> {
        val listing = items[index] as HelperItem
        composer.startReplaceGroup(-70103429)
        composer.startReplaceGroup(1106118216)
        val listingChanged = composer.changedInstance(listing)
        var onClick = composer.rememberedValue()
        if (listingChanged || onClick === Composer.Empty) {
          // This branch differs from branch 2 only in passing 1 instead of 0 to NavigateAction.
          onClick = NavigateAction(listing, 1)
          composer.updateRememberedValue(onClick)
        }
        composer.endReplaceGroup()
        JobCard(listing, onClick as () -> Unit, composer, 0)
        composer.endReplaceGroup()
      }
    }
  }
}

/*
 * One comparator class serves several sort orders, chosen by classId, with the meaning of the
 * comparator field changing per mode. Modes 0, 1, 5, 6 and 7 wrap an existing comparator and break
 * its ties on one item property. Mode 2 treats the field as a profile map, mode 8 as a toggle
 * group, and mode 9 as a selector function. Any other mode compares map-entry keys. Because modes
 * 1 and 7 cast the field to SortComparator, instances can be nested so that each level adds one
 * more tie-breaker.
 */
package app.jobs

import app.helpers.HelperItem
import app.helpers.isNewPosting
import app.helpers.isRecentlyUpdated
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto

class SortComparator(val classId: Int, val comparator: Any?) : Comparator<Any?> {
  /**
   * Mode 3 has no branch of its own, so it takes the else path and sorts map entries by key with
   * the base comparator.
   */
  constructor(base: Comparator<Any?>) : this(3, base)

  @Suppress("UNCHECKED_CAST")
  override fun compare(o1: Any?, o2: Any?): Int {
    var result: Int
    when (classId) {
      0 -> {
        result = (comparator as Comparator<Any?>).compare(o1, o2)
        if (result == 0) {
          // The flags are taken from o2 first, so items with a photo sort ahead: if o1 has one and
          // o2 has none, compareValues(false, true) gives -1.
          val r1 = !(o2 as HelperItem).photo.isNullOrBlank()
          val r2 = !(o1 as HelperItem).photo.isNullOrBlank()
          result = compareValues(r1, r2)
        }
        return result
      }
      1 -> {
        result = (comparator as SortComparator).compare(o1, o2)
        return if (result == 0) {
          // The same reversed order puts new postings first.
          val r1 = isNewPosting((o2 as HelperItem).lastSharedAt)
          val r2 = isNewPosting((o1 as HelperItem).lastSharedAt)
          compareValues(r1, r2)
        } else {
          result
        }
      }
      2 -> {
        val profiles = comparator as Map<String?, ProfileDto?>
        val profile2 = profiles[(o2 as ApplicationDto).helper_id]
        // The photo URL falls back from helperPhotoUrl to photoUrl, and a missing profile or URL
        // counts as blank.
        val photo2 = if (profile2 != null) profile2.helperPhotoUrl ?: profile2.photoUrl ?: "" else ""
        val r1 = !photo2.isBlank()
        val profile1 = profiles[(o1 as ApplicationDto).helper_id]
        val photo1 = if (profile1 != null) profile1.helperPhotoUrl ?: profile1.photoUrl ?: "" else ""
        // Helpers whose application has a photo come first; this mode ignores other orderings and
        // uses only the map.
        return compareValues(r1, !photo1.isBlank())
      }
      5 -> {
        val r1 = (comparator as Comparator<Any?>).compare(o1, o2)
        return if (r1 == 0) {
          // Jobs whose status counts as recently updated sort ahead of the others.
          val r3 = (o2 as JobDto).status.isRecentlyUpdated()
          val r2 = (o1 as JobDto).status.isRecentlyUpdated()
          compareValues(r3, r2)
        } else {
          r1
        }
      }
      6 -> {
        val r1 = (comparator as Comparator<Any?>).compare(o1, o2)
        return if (r1 == 0) {
          // Verified helpers sort ahead of unverified ones.
          compareValues((o2 as HelperItem).isVerified, (o1 as HelperItem).isVerified)
        } else {
          r1
        }
      }
      7 -> {
        val r1 = (comparator as SortComparator).compare(o1, o2)
        return if (r1 == 0) {
          // The reversed order puts larger distances first, so distanceMi 5 sorts before 2.
          compareValues((o2 as HelperItem).distanceMi, (o1 as HelperItem).distanceMi)
        } else {
          r1
        }
      }
      8 -> {
        val button1 = o1 as MaterialButton
        val button2 = o2 as MaterialButton
        // Since false is less than true, unchecked buttons come first, then unpressed ones; any
        // remaining tie falls back to child position in the group.
        result = button1.isChecked.compareTo(button2.isChecked)
        if (result == 0) {
          result = button1.isPressed.compareTo(button2.isPressed)
          if (result == 0) {
            val group = comparator as MaterialButtonToggleGroup
            result = group.indexOfChild(button1).compareTo(group.indexOfChild(button2))
          }
        }
        return result
      }
      9 -> {
        val selector = comparator as (Any) -> Any
        // Both sides are compared as strings, so 10 sorts before 9; a null element throws here.
        val r1 = selector(o1!!).toString()
        return compareValues(r1, selector(o2!!).toString())
      }
      else -> {
        val r1 = (o1 as Map.Entry<*, *>).key
        val r2 = (o2 as Map.Entry<*, *>).key
        return (comparator as Comparator<Any?>).compare(r1, r2)
      }
    }
  }
}

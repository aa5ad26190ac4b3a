package app.jobs

import F0.I_2
import K4.JobListing
import K4.JobsScreen
import N0.p_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto

class SortComparator(val classId: Int, val comparator: Any?) : Comparator<Any?> {
  /**
   * Single-argument form always uses tie-break 3.
   */
  constructor(base: Comparator<Any?>) : this(3, base)

  @Suppress("UNCHECKED_CAST")
  override fun compare(o1: Any?, o2: Any?): Int {
    var result: Int
    when (classId) {
      0 -> {
        result = (comparator as Comparator<Any?>).compare(o1, o2)
        if (result == 0) {
          // Operands are read in swapped order, so on a tie items with a non-blank photo come
          // first.
          val r1 = !(o2 as HelperPreview).photo.isNullOrBlank()
          val r2 = !(o1 as HelperPreview).photo.isNullOrBlank()
          result = compareValues(r1, r2)
        }
        return result
      }
      1 -> {
        result = (comparator as SortComparator).compare(o1, o2)
        return if (result == 0) {
          // Swapped order again: on a tie, new postings sort ahead of older ones.
          val r1 = JobsScreen.isNewPosting((o2 as HelperPreview).lastSharedAt)
          val r2 = JobsScreen.isNewPosting((o1 as HelperPreview).lastSharedAt)
          compareValues(r1, r2)
        } else {
          result
        }
      }
      2 -> {
        // A missing profile, or one with neither URL, counts as having no photo; profiles with a
        // photo sort first.
        val profiles = comparator as Map<String?, ProfileDto?>
        val profile2 = profiles[(o2 as ApplicationDto).helperId]
        val photo2 = if (profile2 != null) profile2.avatarUrl ?: profile2.photoUrl ?: "" else ""
        val r1 = !photo2.isBlank()
        val profile1 = profiles[(o1 as ApplicationDto).helperId]
        val photo1 = if (profile1 != null) profile1.avatarUrl ?: profile1.photoUrl ?: "" else ""
        return compareValues(r1, !photo1.isBlank())
      }
      3 -> {
        val r1 = (comparator as Comparator<Any?>).compare(o1, o2)
        return if (r1 == 0) {
          I_2.l0.compare((o1 as p_2).c, (o2 as p_2).c)
        } else {
          r1
        }
      }
      4 -> {
        val r1 = (comparator as SortComparator).compare(o1, o2)
        return if (r1 == 0) {
          // Unlike the other tie-breaks this one is ascending: smaller g first.
          compareValues((o1 as p_2).g, (o2 as p_2).g)
        } else {
          r1
        }
      }
      5 -> {
        val r1 = (comparator as Comparator<Any?>).compare(o1, o2)
        return if (r1 == 0) {
          val r3 = JobsScreen.isRecentlyUpdated((o2 as JobDto).status)
          val r2 = JobsScreen.isRecentlyUpdated((o1 as JobDto).status)
          compareValues(r3, r2)
        } else {
          r1
        }
      }
      6 -> {
        val r1 = (comparator as Comparator<Any?>).compare(o1, o2)
        return if (r1 == 0) {
          // Verified listings come first on a tie.
          compareValues((o2 as JobListing).isVerified, (o1 as JobListing).isVerified)
        } else {
          r1
        }
      }
      7 -> {
        val r1 = (comparator as SortComparator).compare(o1, o2)
        return if (r1 == 0) {
          // With o2 read first, a larger distance sorts earlier.
          compareValues((o2 as JobListing).distance, (o1 as JobListing).distance)
        } else {
          r1
        }
      }
      8 -> {
        val button1 = o1 as MaterialButton
        val button2 = o2 as MaterialButton
        // false sorts before true: unchecked buttons, then unpressed ones, come first, and the
        // child position breaks any remaining tie.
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
        // Keys compare as strings, so "10" sorts before "9"; a null element throws.
        val r1 = selector(o1!!).toString()
        return compareValues(r1, selector(o2!!).toString())
      }
      else -> {
        // Entries are ordered by key alone; values never affect the result.
        val r1 = (o1 as Map.Entry<*, *>).key
        val r2 = (o2 as Map.Entry<*, *>).key
        return (comparator as Comparator<Any?>).compare(r1, r2)
      }
    }
  }
}

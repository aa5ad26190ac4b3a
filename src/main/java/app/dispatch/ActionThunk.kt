/*
 * Wraps small screen actions as zero-argument functions: invoke switches on selector and casts the
 * untyped slots first, second and third to the types that branch expects. Most branches end by
 * writing into a caller-supplied MutableState. A mismatched selector and slot types fail with
 * ClassCastException only when invoked, not when constructed.
 */
package app.dispatch

import androidx.compose.runtime.MutableState
import android.content.Context
import app.address.search.ShareHaptics
import app.applications.PendingRatingRow
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto

/** Zero-argument callback whose behaviour is picked by [selector]. */
@Suppress("UNCHECKED_CAST")
class ActionThunk(
    val second: Any?,
    val third: Any?,
    val first: Any?,
    val selector: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (selector) {
            1 -> {
                (second as ShareHaptics).performClick()
                (first as MutableState<PendingRatingRow?>).value = third as PendingRatingRow
                Unit
            }
            2 -> {
                // Sets first to the application's id only while third is null; once third holds a
                // value, repeated calls leave first unchanged.
                if ((third as MutableState<String?>).value == null) {
                    (first as MutableState<String?>).value = (second as ApplicationDto).id
                }
                Unit
            }
            3 -> {
                (second as ShareHaptics).performClick()
                (first as MutableState<JobDto?>).value = third as JobDto
                Unit
            }
            4 -> {
                val jobId = (third as JobDto).id
                (second as Context).getSharedPreferences("hf_prefs", Context.MODE_PRIVATE).edit()
                    .putLong("hf.jobAdvice.dismissedAt.$jobId", System.currentTimeMillis()).apply()
                (first as MutableState<Boolean?>).value = true
                Unit
            }
            // Kinds 0, 5, 6 and the rest are kotlin-reflect's (README).
            else -> Unit
        }
    }
}

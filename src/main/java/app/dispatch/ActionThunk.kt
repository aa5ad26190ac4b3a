package app.dispatch

import A5.k_2
import A5.l_2
import androidx.compose.runtime.MutableState
import android.content.Context
import app.address.search.ShareHaptics
import app.applications.PendingRatingRow
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import java.io.ByteArrayInputStream
import r5.C0_2

/** Zero-argument callback whose behaviour is picked by [selector]. */
@Suppress("UNCHECKED_CAST")
class ActionThunk(
    val second: Any?,
    val third: Any?,
    val first: Any?,
    val selector: Int,
) : Function0<Any?> {

    /**
     * Reorders the arguments into the primary constructor's (second, third, first) slots and fixes
     * the selector at 0.
     */
    constructor(first: l_2, second: l6.o_2, third: x5.P_2) : this(second, third, first, 0)

    override fun invoke(): Any? {
        // Each branch casts the fields to fixed types, so a thunk built with fields that do not
        // match its selector fails with ClassCastException only when it is invoked.
        return when (selector) {
            0 -> k_2(first as l_2, second as l6.o_2, third as x5.P_2)
            1 -> {
                (second as ShareHaptics).perform()
                (first as MutableState<PendingRatingRow?>).value = third as PendingRatingRow
                Unit
            }
            2 -> {
                // Only fills the target while the other holder is still null, so an earlier value
                // is never overwritten.
                if ((third as MutableState<String?>).value == null) {
                    (first as MutableState<String?>).value = (second as ApplicationDto).id
                }
                Unit
            }
            3 -> {
                (second as ShareHaptics).perform()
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
            5 -> {
                val scope = second as K5.A_2
                val storageManager = (scope.b.u as J5.a_2).a
                val thunk = TaskThunk(scope, third as D5.t_2, first as kotlin.jvm.internal.y_2<*>)
                l6.h(storageManager, thunk)
            }
            6 -> {
                val registry = ((first as k6.o_2).b.a as i6.i_2).p
                (second as W5.c_2).b(third as ByteArrayInputStream, registry)
            }
            else -> {
                val descriptor = (second as m6.v_2).r0().m()
                if (descriptor !is x5.e_2) {
                    throw C6.F_2("Supertype not a class: $descriptor")
                }
                val superClass = C0_2.k(descriptor)
                val type = third as r5.x_2
                if (superClass == null) {
                    throw C6.F_2("Unsupported superclass of $type: $descriptor")
                }
                val jClass = (first as r5.B_2).u
                if (jClass.superclass == superClass) {
                    jClass.genericSuperclass!!
                } else {
                    // genericInterfaces is ordered like interfaces, so the index found here picks
                    // the matching generic form of the same interface.
                    val index = jClass.interfaces.indexOf(superClass)
                    if (index < 0) {
                        throw C6.F_2("No superclass of $type in Java reflection for $descriptor")
                    }
                    jClass.genericInterfaces[index]!!
                }
            }
        }
    }
}

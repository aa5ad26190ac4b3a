/*
 * Filters class declarations by mode, with three shared instances for modes 0, 1 and 2; every
 * lookup method returns an empty collection.
 */
package app.classfilter

import k6.r_2
import app.classfilter.b_2
import app.classfilter.d
import app.classfilter.e_2

class ClassFilter(val mode: Int) : b_2, d {
    companion object {
        val plainScope: ClassFilter = ClassFilter(0)
        val allowAll: ClassFilter = ClassFilter(1)
        val annotationScope: ClassFilter = ClassFilter(2)
    }

    /**
     * Mode 1 accepts every declaration; any other mode accepts only declarations for which
     * annotations.j(e_2.a) is false.
     */
    override fun c(classDescriptor: x5.e_2, declaration: r_2): Boolean = when (mode) {
        1 -> true
        else -> !declaration.annotations.j(e_2.a)
    }

    override fun b(classDescriptor: x5.e_2): Collection<Nothing> = emptyList()
    override fun a(classDescriptor: x5.e_2): Collection<Nothing> = emptyList()
    override fun e(name: V5.e_2, classDescriptor: x5.e_2): Collection<Nothing> = emptyList()
    override fun d(classDescriptor: x5.e_2): Collection<Nothing> = emptyList()

}

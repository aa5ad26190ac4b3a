// Stand-in for a renamed library class: kotlin-reflect's CompositeAnnotations in compiled form
// (y5.i_2(array of y5.h)): empty only when every part is.
package y5

class i_2(val delegates: Array<h>) : h {
    override fun isEmpty(): Boolean = delegates.all { it.isEmpty() }
}

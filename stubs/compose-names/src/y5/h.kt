// Stand-in for a renamed library class: kotlin-reflect's Annotations in compiled form (y5.h:
// isEmpty), as JobUiComponents.plus combines two of them.
package y5

interface h {
    fun isEmpty(): Boolean
}

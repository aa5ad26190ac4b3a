// Stand-in for a renamed library class: Compose's MutableState in compiled form, joined to
// androidx.compose.runtime.MutableState (Kotlin callers only).
package U

typealias d0_2<T> = androidx.compose.runtime.MutableState<T>

// Stand-in for a renamed library class: kotlin's Continuation in compiled form, joined to
// kotlin.coroutines.Continuation (Kotlin callers only).
package W4

typealias c_2<T> = kotlin.coroutines.Continuation<T>

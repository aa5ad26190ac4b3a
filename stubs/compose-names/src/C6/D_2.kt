// Stand-in for a renamed library class: kotlinx.coroutines' CoroutineScope in compiled form, joined
// to kotlinx.coroutines.CoroutineScope (Kotlin callers only).
package C6

typealias D_2 = kotlinx.coroutines.CoroutineScope

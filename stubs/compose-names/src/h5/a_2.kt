// Stand-in for a renamed library class: kotlin's Function0 in compiled form, joined to
// kotlin.jvm.functions.Function0 (Kotlin callers only).
package h5

typealias a_2<R> = kotlin.jvm.functions.Function0<R>

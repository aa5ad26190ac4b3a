// Stand-in for a renamed library class: Compose's Modifier in compiled form, joined to
// androidx.compose.ui.Modifier (Kotlin callers only).
package g0

typealias r_2 = androidx.compose.ui.Modifier

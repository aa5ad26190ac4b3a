// Stand-in for a renamed library class: Compose's Composer in compiled form, joined to
// androidx.compose.runtime.Composer (Kotlin callers only).
package U

typealias m_2 = androidx.compose.runtime.Composer

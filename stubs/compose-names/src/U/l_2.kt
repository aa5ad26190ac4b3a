// Stand-in for a renamed library class: Composer.Companion in compiled form (U.l_2.a = the empty
// slot marker Composer.Empty), handing on to androidx.compose.runtime.Composer.
package U

import androidx.compose.runtime.Composer

object l_2 {
    @JvmField
    val a: Any = Composer.Empty
}

// Stand-in for a renamed library class: Modifier.Companion in compiled form (g0.o_2.a = Modifier),
// handing on to androidx.compose.ui.Modifier.
package g0

import androidx.compose.ui.Modifier

object o_2 {
    @JvmField
    val a: Modifier = Modifier
}

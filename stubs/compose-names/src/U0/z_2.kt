// Stand-in for a renamed library class: FontWeight.Companion in compiled form (U0.z_2.z, the
// emphasised title weight), handing on to androidx.compose.ui.text.font.FontWeight.
package U0

import androidx.compose.ui.text.font.FontWeight

object z_2 {
    @JvmField
    val z: FontWeight = FontWeight.SemiBold
}

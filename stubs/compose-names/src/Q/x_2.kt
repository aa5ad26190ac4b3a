// Stand-in for a renamed library class: material3 BottomSheetDefaults in compiled form (Q.x_2.a.a =
// DragHandle; zero sizes, a null shape and a zero colour stand for the defaults), handing on to
// androidx.compose.material3.BottomSheetDefaults.DragHandle.
package Q

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
class x_2 private constructor() {
    @Composable
    fun a(modifier: Modifier?, width: Float, height: Float, shape: Shape?, color: Long) {
        if (width == 0f && height == 0f && shape == null && color == 0L) {
            BottomSheetDefaults.DragHandle(modifier ?: Modifier)
        } else {
            BottomSheetDefaults.DragHandle(modifier ?: Modifier, width.dp, height.dp, shape ?: BottomSheetDefaults.ExpandedShape, Color(color.toULong()))
        }
    }

    companion object {
        @JvmField
        val a = x_2()
    }
}

// Stand-in for a renamed library function: Modifier.padding(start, top, end, bottom) in compiled
// form (b_2.o, the $default overload), handing on to androidx.compose.foundation.layout.padding.
// The sides come as plain dp values; the mask's defaulted sides are 0 dp.
@file:JvmName("b_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

fun o(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
    modifier.padding(
        start = if (mask and 1 != 0) 0.dp else start.dp,
        top = if (mask and 2 != 0) 0.dp else top.dp,
        end = if (mask and 4 != 0) 0.dp else end.dp,
        bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
    )

// Stand-in for a renamed library class: compose-ui's NestedScrollConnection in compiled form (y0.a_2:
// onPreScroll as l(packed Offset, source), since Java can't name the library's mangled members),
// handing on to androidx.compose.ui.input.nestedscroll.NestedScrollConnection. Source 1 is user input.
package y0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

interface a_2 : NestedScrollConnection {
    fun l(available: Long, source: Int): Long

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val packed = (available.x.toRawBits().toLong() shl 32) or (available.y.toRawBits().toLong() and 0xFFFFFFFFL)
        val r = l(packed, if (source == NestedScrollSource.UserInput) 1 else 2)
        return Offset(Float.fromBits((r ushr 32).toInt()), Float.fromBits(r.toInt()))
    }
}

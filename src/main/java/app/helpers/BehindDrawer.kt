/*
 * Paints a decoration behind content, either a bottom divider or a dashed pill outline chosen by
 * kind. The colour comes from a packed Long. Because it is a (DrawScope) -> Unit, an instance can
 * be passed directly wherever a draw callback is expected.
 */
package app.helpers

import android.graphics.DashPathEffect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Kind 0 and the default draw a thin line along the bottom edge, inset from the left;
// kind 1 draws a dashed outline with fully rounded ends.
class BehindDrawer(private val color: Long, private val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            when (kind) {
                0 -> {
                    // The line lies on y = size.height, the bottom edge, and runs from 96dp to the
                    // full width. The else branch differs only in starting at 80dp.
                    drawLine(Color(color.toULong()), Offset(96.dp.toPx(), size.height), Offset(size.width, size.height), 0.5.dp.toPx())
                }
                1 -> {
                    // The dash lengths are raw pixels rather than dp: 9px drawn, then 7px gap,
                    // starting at phase 0.
                    val stroke = Stroke(width = 1.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(9f, 7f), 0f))
                    // A radius of half the height fully rounds the short sides, e.g. a 40px-tall
                    // box gets 20px corners.
                    drawRoundRect(Color(color.toULong()), cornerRadius = CornerRadius(size.height / 2f), style = stroke)
                }
                else -> {
                    drawLine(Color(color.toULong()), Offset(80.dp.toPx(), size.height), Offset(size.width, size.height), 0.5.dp.toPx())
                }
            }
        }
    }
}

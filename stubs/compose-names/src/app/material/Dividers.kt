// Stand-in for a renamed library function: material3 HorizontalDivider in compiled form
// (app.material.Dividers.draw(modifier, thickness, startIndent, _, color)); an unset thickness or
// colour (0) takes the material default; hands on to androidx.compose.material3.HorizontalDivider.
package app.material

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object Dividers {
    @Composable
    fun draw(modifier: Modifier?, thickness: Float, startIndent: Float, unused: Any?, color: Long) {
        HorizontalDivider(
            (modifier ?: Modifier),
            if (thickness > 0f) thickness.dp else DividerDefaults.Thickness,
            if (color != 0L) Color(color.toULong()) else DividerDefaults.color,
        )
    }
}

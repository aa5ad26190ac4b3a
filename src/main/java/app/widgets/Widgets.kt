/*
 * Provides shared placeholder widgets: an empty-state column with an optional action button, and
 * two flat grey skeleton shapes for loading layouts.
 */
package app.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

/** Icon, title, description and one button. */
@Composable
fun EmptyState(
    icon: ImageVector, imageRes: Int, title: String, description: String, cta: String?, onCta: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon, null)
        Text(title)
        Text(description)
        // When cta is null there is no button, and onCta is never called.
        if (cta != null) Button(onClick = onCta) { Text(cta) }
    }
}

/** A grey placeholder block. */
@Composable
fun SkeletonBox(modifier: Modifier?, height: Dp, radius: Dp) {
    // A null modifier falls back to the empty Modifier. fillMaxWidth follows the caller's chain,
    // so any width set earlier still bounds the block.
    Box((modifier ?: Modifier).fillMaxWidth().height(height).background(Color(0xFFE8E8E8), RoundedCornerShape(radius)))
}

/** A grey placeholder line. */
@Composable
fun SkeletonText(width: Dp, height: Dp) {
    // RoundedCornerShape(4) here means 4 percent of the size, not 4 dp, unlike the radius of
    // SkeletonBox.
    Box(Modifier.width(width).height(height).background(Color(0xFFE8E8E8), RoundedCornerShape(4)))
}

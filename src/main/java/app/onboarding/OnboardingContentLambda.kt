/*
 * Lays out a two-row, horizontally scrolling grid of category cards that fills the box, overlays a
 * moving shimmer band while the caller's progress value is in range, and pins a fading edge with a
 * right arrow at the end. The grid items come from categoryItems. The shimmer is drawn by
 * gradientDrawWithContent, using the box's width in pixels and the current value of the animatable
 * passed in, so the caller drives the sweep. The later children draw over the earlier ones.
 */
package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.address.search.HomeCategorySpec as Category
import app.i18n.localizedString
import app.theme.AppColors.Surface as SurfaceColor
import app.theme.AppColors.TextPrimary as TextDark

@Composable
fun BoxWithConstraintsScope.CategoryCarousel(
    gridState: LazyGridState,
    onItemClick: (Category) -> Unit,
    onItemAction: (Category) -> Unit,
    shimmerProgress: Animatable<Float, AnimationVector1D>
) {
    // Converts the box's max width to pixels so the band's travel matches the visible width. For
    // example, 360dp at density 2 gives 720px.
    val widthPx = with(LocalDensity.current) { maxWidth.toPx() }
    LazyHorizontalGrid(
        rows = GridCells.Fixed(2),
        modifier = Modifier.fillMaxSize(),
        state = gridState,
        contentPadding = PaddingValues(end = 40.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        categoryItems(onItemClick, onItemAction)
    }
    // The shimmer overlay is only drawn while the sweep is running.
    if (shimmerProgress.value in 0f..1f) {
        // Sizing the overlay to the parent lets the band span the whole carousel without changing
        // the grid's layout.
        val overlay = Modifier.matchParentSize()
        // The band starts at (widthPx + 90) * progress - 90 and is 90px wide. With widthPx 720 and
        // progress 0.5, it runs from 315 to 405 px.
        Box(overlay.then(overlay.gradientDrawWithContent(shimmerProgress.value, widthPx)))
    }
    // This 60dp strip is drawn after the grid and the overlay. It fades from transparent to the
    // surface color at the right edge, so cards passing under it fade out.
    Box(
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .width(60.dp)
            .fillMaxHeight()
            .background(Brush.horizontalGradient(listOf(Color.Transparent, SurfaceColor))),
        contentAlignment = Alignment.CenterEnd
    ) {
        // The arrow is decorative, with no content description. It is nudged 2dp left and tinted
        // with the primary text color at 55% alpha.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(28.dp).offset(x = (-2).dp),
            tint = TextDark.copy(alpha = 0.55f)
        )
    }
}

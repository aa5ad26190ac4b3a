/*
 * Graphics-layer block that sets only the layer's alpha to cardAlpha.
 */
package app.home

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerScale(val cardAlpha: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = cardAlpha
    }
}

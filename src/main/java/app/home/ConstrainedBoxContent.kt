package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class ConstrainedBoxContent(val contentAlpha: Float) {
    @Composable
    fun BoxWithConstraintsScope.Content() {
        // Both sizes derive from maxWidth: width 35%, second argument maxWidth × contentAlpha; at
        // 400dp with contentAlpha 0.5, that is 140dp and 200dp.
        Box(
            modifier = androidx.compose.foundation.layout.b_2.i(
                androidx.compose.foundation.layout.c_2.b
                    .width(maxWidth * 0.35f),
                maxWidth * contentAlpha
            )
                .background(
                    androidx.lifecycle.b0_2.s(
                        listOf(
                            Color.f,
                            Color.c.copy(alpha = 0.75f),
                            Color.f
                        )
                    )
                )
        )
    }
}

package app.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

// Fades an item in after a delay proportional to its index.
suspend fun StaggeredFadeIn(stepIndex: Int, alpha: Animatable<Float, AnimationVector1D>) {
    // Index 3 waits 240 ms and then fades over 360 ms, reaching full opacity at 600 ms.
    delay(stepIndex * 80L)
    alpha.animateTo(1f, tween(durationMillis = 360))
}

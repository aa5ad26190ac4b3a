package app.address.search

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/** Bounces [animatable] out to [peak] and back to [rest] (ShowDetailAction). */
class BounceAnimationCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val peak: Float,
    private val rest: Float,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(peak)
        animatable.animateTo(rest)
    }
}

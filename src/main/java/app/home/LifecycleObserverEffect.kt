/*
 * Body for a DisposableEffect: each run builds a HomeLifecycleObserver from the scope, the
 * loading, data and error states and the view model, adds it to the owner's lifecycle, and returns
 * an ObserverDisposable built from the owner, 1 and that observer.
 */
package app.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import app.compose.ObserverDisposable
import app.viewmodel.HomeViewModel
import kotlinx.coroutines.CoroutineScope

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val viewModel: HomeViewModel,
    private val scope: CoroutineScope,
    private val loading: MutableState<Any?>,
    private val data: MutableState<Any?>,
    private val error: MutableState<Any?>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // A new observer is created on every run of the effect, so each rerun registers a separate
        // instance.
        val observer = HomeLifecycleObserver(scope, loading, data, error, viewModel)
        owner.lifecycle.addObserver(observer)
        return ObserverDisposable(owner, 1, observer)
    }
}

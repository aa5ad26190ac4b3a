/*
 * Runs one of two deferred actions chosen by kind, casting its three untyped values to the chosen
 * branch's types. Kind 0 moves onboarding forward; any other kind submits an email or records an
 * email error.
 */
package app.onboarding

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.auth.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeferredStateAction(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val condition: Boolean
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                val scope = second as CoroutineScope
                val onNext = first as () -> Unit
                val pagerState = third as PagerState
                // With condition false, the page turn is launched in the scope, so invoke returns
                // before the animation finishes.
                if (condition) onNext()
                else scope.launch {
                    NextIndexCoroutine(pagerState)
                }
            }
            else -> {
                val viewModel = first as AuthViewModel
                val key = second as String
                val ownerEmail = third as MutableState<String>
                if (condition) {
                    // Read before launching, so the submitted email is the value held when the
                    // action ran.
                    val email = ownerEmail.value
                    viewModel.viewModelScope.launch {
                        viewModel.submitEmail(email)
                    }
                } else {
                    // Retry until the state update is applied atomically
                    key@ while (true) {
                        val cur = viewModel.uiState.value
                        // Clears emailInUse while storing key as the error.
                        val next = cur.copy(emailError = key, emailInUse = false)
                        if (viewModel.uiState.compareAndSet(cur, next)) break@key
                    }
                }
            }
        }
    }
}

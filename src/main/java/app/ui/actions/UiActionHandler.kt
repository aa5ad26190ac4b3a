package app.ui.actions

import app.links.AppLanguage
import app.links.LanguagePreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handlers whose values depend on [kind]. Kind 18: switches the app language to [first] in
 * the scope [second], then runs the dismiss callback [third]. Kind 7 (HomeScreenContent's kind-1
 * button, which no file shows) is not written: nothing in the tree tells what it does.
 */
class UiActionHandler(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            18 -> (second as CoroutineScope).launch {
                LanguagePreference.setLanguage(first as AppLanguage)
                (third as () -> Unit)()
            }
        }
    }
}

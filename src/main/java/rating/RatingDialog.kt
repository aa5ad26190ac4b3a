/*
 * Shows a store-review dialog with rate and later buttons. It logs, with its source, that the
 * dialog was shown. Both events are launched in ReviewPrompter.scope rather than a composition
 * scope, so they are not cancelled when the dialog closes.
 */
package rating

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.i18n.TranslationTable
import app.seldazo.ReviewPrompter
import app.seldazo.ratePromptShownEvent
import app.seldazo.recordPositiveAction
import app.ui.actions.ActionHandler
import kotlinx.coroutines.launch

/** Asks for a store review after a good moment ([source]: "apply", "rating"). */
@Composable
fun showRatingDialog(onDismiss: () -> Unit, source: String) {
    val context = LocalContext.current
    // Keyed on Unit, this logs once each time the dialog enters composition, not on recomposition.
    LaunchedEffect(Unit) { ReviewPrompter.scope.launch(block = ratePromptShownEvent(source)) }
    // Rate records a positive action and then runs an ActionHandler built with onDismiss. Later
    // only calls onDismiss, and so does tapping outside the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(TranslationTable.translate("ratePrompt.title")) },
        text = { Text(TranslationTable.translate("ratePrompt.body")) },
        confirmButton = {
            TextButton(onClick = {
                ReviewPrompter.scope.launch(block = recordPositiveAction)
                ActionHandler(onDismiss, 26, context)()
            }) { Text(TranslationTable.translate("ratePrompt.rate")) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(TranslationTable.translate("ratePrompt.later")) } },
    )
}

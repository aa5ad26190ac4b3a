@file:JvmName("AuthScreens")
@file:JvmMultifileClass

package app.address.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.window.Dialog

// The two AddPhoneContent dialogs of AuthScreens (same facade class), kept apart while
// AddPhoneContent, a compiled composable body, is out of the build.

@Composable
fun confirmDialog(onConfirm: () -> Unit, onCancel: () -> Unit) {
    // A back press or an outside tap counts as cancel.
    Dialog(onDismissRequest = onCancel) {
        // Any variant other than 0 is the marketing-terms consent.
        app.address.search.AddPhoneContent(
            onConfirm = onConfirm,
            onCancel = onCancel,
            variant = 1,
        ).invoke(currentComposer, 0)
    }
}

@Composable
fun addNowDialog(onAddNow: () -> Unit, onDismiss: () -> Unit) {
    // A back press or an outside tap counts as dismiss, the same as the cancel action.
    Dialog(onDismissRequest = onDismiss) {
        app.address.search.AddPhoneContent(
            onConfirm = onAddNow,
            onCancel = onDismiss,
            variant = 0,
        ).invoke(currentComposer, 0)
    }
}

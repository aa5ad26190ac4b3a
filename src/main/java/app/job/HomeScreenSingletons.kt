/*
 * Holds one composable row content, a localized continue label, created once so every composition
 * reuses the same lambda.
 */
package app.job

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.util.StringResources

/** Button contents HomeScreenContent shares between compositions. */
object HomeScreenSingletons {
    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(StringResources.localized("common.continue"))
    }
}

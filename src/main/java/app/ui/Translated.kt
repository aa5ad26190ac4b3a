/*
 * A composable shortcut that returns tr's text for a key.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.i18n.tr

@Composable
fun translated(key: String): String = tr(key)

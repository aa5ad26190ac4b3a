/*
 * Looks up the text for a translation key while composing.
 */
package app.common

import androidx.compose.runtime.Composable
import app.i18n.tr

@Composable
fun localizedString(key: String): String = tr(key)

/*
 * Two composable names for the same app.i18n.tr lookup.
 */
package i18n

import androidx.compose.runtime.Composable

@Composable
fun tr(key: String): String = app.i18n.tr(key)

@Composable
fun localizedString(key: String): String = app.i18n.tr(key)

package app.address.i18n

import androidx.compose.runtime.Composable
import app.i18n.tr

@Composable
fun localizedString(key: String): String = tr(key)

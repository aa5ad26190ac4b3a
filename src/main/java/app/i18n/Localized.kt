package app.i18n

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.links.LanguagePreference

/**
 * The TranslationTable text of [key] for composables. The language is read as state, so the text
 * recomposes when it changes.
 */
@Composable
fun tr(key: String): String {
    val language by LanguagePreference.language.collectAsState()
    return TranslationTable.translate(key, language)
}

@Composable
fun localized(key: String): String = tr(key)

@Composable
@JvmName("localizedKey")
fun String.localized(): String = tr(this)

@Composable
fun localizedString(key: String): String = tr(key)

@Composable
fun translated(key: String): String = tr(key)

/** The plain lookup, for code outside composition such as remember blocks. */
object I18n {
    fun get(key: String): String = TranslationTable.translate(key)
}

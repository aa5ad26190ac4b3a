/*
 * Exposes one translation lookup under many names. Key-only calls read TranslationTable directly,
 * while the other forms need a composition or a Composer.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.i18n.TranslationTable
import app.i18n.Translations
import app.i18n.tr

/** The TranslationTable lookup under the names its callers use. */
object StringResources {
    /**
     * The six key-only aliases below are interchangeable, and because they take no Composer they
     * can be called outside composition.
     */
    fun localized(key: String): String = TranslationTable.translate(key)

    fun get(key: String): String = TranslationTable.translate(key)

    fun getString(key: String): String = TranslationTable.translate(key)

    fun resolve(key: String): String = TranslationTable.translate(key)

    fun text(key: String): String = TranslationTable.translate(key)

    fun translated(key: String): String = TranslationTable.translate(key)

    // Composable forms, called with the caller's Composer; they recompose with the language.
    @JvmStatic
    fun translate(key: String, composer: Composer): String = Translations.translate(key, composer)

    /**
     * Gives the same result as translate; only the name differs.
     */
    @JvmStatic
    fun stringResource(key: String, composer: Composer): String = Translations.translate(key, composer)

    @JvmStatic
    fun getString(key: String, composer: Composer): String = Translations.translate(key, composer)
}

@Composable
fun localizedString(key: String): String = tr(key)

@Composable
fun stringResource(key: String): String = tr(key)

fun stringResource(key: String, composer: Composer): String = Translations.translate(key, composer)

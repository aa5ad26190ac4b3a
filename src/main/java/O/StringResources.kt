package O

import app.i18n.TranslationTable

/** The TranslationTable lookup under the name RegionExpansion uses. */
object StringResources {
    fun localized(key: String): String = TranslationTable.translate(key)
}

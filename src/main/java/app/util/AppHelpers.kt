package app.util

import app.i18n.TranslationTable

object AppHelpers {
    /** Short failure text: "Erro: <what failed> (<first line of the cause>)". */
    @JvmStatic
    fun userFacingError(label: String, e: Throwable): String {
        val cause = e.message?.lineSequence()?.firstOrNull()?.take(120)
        return listOfNotNull(TranslationTable.translate("common.errorPrefix"), label, cause?.let { "($it)" }).joinToString(" ")
    }
}

package app.address.search

import app.i18n.TranslationTable

/** What the undo card (infoCard) shows: a message and one action, "Desfazer" unless given. */
class UndoData(
    val message: String,
    val actionLabel: String = TranslationTable.translate("chat.handshake.undoAsk.ok"),
    val onAction: () -> Unit,
)

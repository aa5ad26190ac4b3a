/*
 * Holds a tip's id, ranking priority, texts and optional action callback.
 */
package app.seldazo

data class EmployerTip(
    val id: String,
    val priority: Int,
    val title: String,
    val body: String,
    val cta: String?,
    val action: (() -> Unit)?
)

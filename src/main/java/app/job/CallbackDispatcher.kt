package app.job

/**
 * Runs delegate according to kind; kinds 0 and 1 always return Unit.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val delegate: (Any?) -> Any?,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // A null or non-Float arg throws ClassCastException here.
            delegate.invoke(arg as Float)
            Unit
        }
        // Mantém apenas os dígitos e o ponto decimal.
        1 -> {
            val text = arg as String
            // For example "a1.5b" becomes "1.5"; commas are dropped like any other non-digit.
            delegate.invoke(buildString { text.forEach { if (it.isDigit() || it == '.') append(it) } })
            Unit
        }
        // Kinds 2 and up were ktor's own lambdas merged into this group; they are left out
        // (README, "Branches left out of built files").
        else -> Unit
    }
}

package app.seldazo


class ConfigTransform(val shouldReplace: Boolean, val id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (id) {
        // Casts throw ClassCastException when value does not match id: a String for 0, a
        // BucketBuilder for 1, and a Pair otherwise.
        0 -> {
            // Removes asterisks unless shouldReplace is set
            val s = value as String
            if (!shouldReplace) s.replace("*", "") else s
        }
        // Kind 1 and the else branch were supabase-storage and ktor code merged into this class by
        // R8; those libraries carry them, so nothing here builds one.
        else -> value
    }
}

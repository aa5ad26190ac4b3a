package app.seldazo

import io.github.jan.supabase.storage.BucketApiImpl
import io.github.jan.supabase.storage.BucketBuilder
import io.ktor.http.c

class ConfigTransform(val shouldReplace: Boolean, val id: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (id) {
        // Casts throw ClassCastException when value does not match id: a String for 0, a
        // BucketBuilder for 1, and a Pair otherwise.
        0 -> {
            // Removes asterisks unless shouldReplace is set
            val s = value as String
            if (!shouldReplace) s.replace("*", "") else s
        }
        1 -> BucketApiImpl.a(shouldReplace, value as BucketBuilder)
        else -> c(shouldReplace, value as Pair<*, *>)
    }
}

/*
 * Packs many small lambdas into one class, where kind chooses which one runs on the single
 * argument. The jobs include JSON and upload option setup, regex quoting, horizontal mirroring and
 * integer negation. Each branch casts its argument, so a value of the wrong type throws
 * ClassCastException, and an unknown kind just reports whether the argument is null.
 */
package app.applications

import androidx.compose.ui.graphics.GraphicsLayerScope
import io.github.jan.supabase.storage.UploadOptionBuilder
import io.ktor.http.ContentType
import kotlinx.serialization.json.JsonBuilder
import java.util.regex.Pattern

class ConfigBlock(
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0, 2, 3, 4, 5, 8 -> Unit.also {
                val h = value as JsonBuilder
                h.ignoreUnknownKeys = true
                Unit
            }
            1 -> {
                val q = value as String
                // Returns the text as a literal pattern, so "a.b" becomes \Qa.b\E and the dot no
                // longer matches any character.
                Pattern.quote(q)
            }
            6 -> Unit.also {
                val s = value as UploadOptionBuilder
                s.contentType = ContentType.Image.JPEG
                s.upsert = true
                Unit
            }
            7 -> Unit.also {
                val s = value as UploadOptionBuilder
                s.contentType = ContentType.Image.JPEG
                s.upsert = false
                Unit
            }
            9, 10 -> Unit.also {
                val s = value as GraphicsLayerScope
                // A scaleX of -1 flips the layer left to right.
                s.scaleX = -1.0f
                Unit
            }
            11 -> Unit.also { value as String }
            // Negates the integer, so 12 becomes -12.
            12, 13, 14, 15 -> -(value as Int)
            16 -> {
                val s = value as Sequence<*>
                s.iterator()
            }
            17 -> value
            else -> value == null
        }
}

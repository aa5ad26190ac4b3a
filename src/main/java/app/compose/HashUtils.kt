/*
 * Joins a number between a prefix and a suffix into one label.
 */
package app.compose

object HashUtils {
    /** "$10+/h" from (10, "$", "+/h"). */
    fun formatWithSuffix(value: Int, prefix: String, suffix: String): String = "$prefix$value$suffix"
}

/*
 * An update state that holds the latest version as a string.
 */
package app.applications

data class HardVersion(
    val latest: String
) : UpdateState() {
    override fun toString(): String = "Hard(latest=$latest)"
}

/*
 * Carries the latest version for a soft update, printed as Soft(latest=...).
 */
package app.applications

data class SoftUpdate(val latest: String) : UpdateState() {
    override fun toString(): String = "Soft(latest=$latest)"
}

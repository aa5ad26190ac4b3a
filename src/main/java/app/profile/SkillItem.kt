/*
 * One tappable entry with a label, icon, done flag and a score defaulting to 25. toString prints
 * it as "SItem".
 */
package app.profile

import androidx.compose.ui.graphics.vector.ImageVector

data class SkillItem(
    val label: String,
    val icon: ImageVector,
    val done: Boolean,
    val score: Int = 25,
    val onTap: () -> Unit,
) {
    override fun toString(): String =
        "SItem(label=$label, icon=$icon, done=$done, score=$score, onTap=$onTap)"
}

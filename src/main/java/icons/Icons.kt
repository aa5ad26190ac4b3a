/*
 * Maps UI roles to Material filled icons, so callers ask for a role, not a glyph.
 */
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Unarchive
import androidx.compose.ui.graphics.vector.ImageVector

fun avatarIcon(): ImageVector = Icons.Filled.AccountCircle
/** The pin before each place suggestion. */
fun predictionIcon(): ImageVector = Icons.Filled.LocationOn
fun personIcon(): ImageVector = Icons.Filled.Person
/**
 * The photo role uses the Face glyph.
 */
fun photoIcon(): ImageVector = Icons.Filled.Face
/**
 * The security role uses the Lock glyph.
 */
fun securityIcon(): ImageVector = Icons.Filled.Lock
fun shareIcon(): ImageVector = Icons.Filled.Share
fun unarchiveIcon(): ImageVector = Icons.Filled.Unarchive

/**
 * Emoji.star returns a star vector icon, not an emoji character.
 */
object Emoji {
    fun star(): ImageVector = Icons.Filled.Star
}

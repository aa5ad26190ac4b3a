/*
 * Provides 120 dp blank boxes as lazy list items, with two shared instances held in the companion.
 */
package app.helpers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp

internal class LazySpacerItem(private val kind: Int) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // kind 0 and every other kind produce the same 120 dp box, so both companion instances
        // render identically.
        when (kind) {
            0 -> {
                Box(modifier = Modifier.height(120.dp))
            }
            else -> {
                Box(modifier = Modifier.height(120.dp))
            }
        }
    }
    companion object {
        @JvmField val spacerFirst = LazySpacerItem(0)
        @JvmField val spacerSecond = LazySpacerItem(1)
    }
}

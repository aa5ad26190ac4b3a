/*
 * Lays out a full-size LazyColumn with 20 dp side padding, 8 dp top, 40 dp bottom and 14 dp
 * between items, filled by a remembered ProfileListContent. The variant chooses which
 * ProfileListContent constructor is used and how owner and host are cast. Variant 0 casts them to
 * a String and a CoroutineScope, and variant 1 to a no-argument function and a Context. The eight
 * states are passed through unchanged, in a different order for each variant.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.address.search.ShareHaptics
import kotlinx.coroutines.CoroutineScope

/**
 * Pull-to-refresh list body. Variant 0 takes a user id and a coroutine scope as owner and host,
 * variant 1 a callback and a context.
 */
class PullRefreshContent(
    private val items: ArrayList<*>,
    private val owner: Any?,
    private val host: Any?,
    private val chatActions: ShareHaptics,
    private val stateW: MutableState<*>,
    private val stateX: MutableState<*>,
    private val stateY: MutableState<*>,
    private val stateZ: MutableState<*>,
    private val stateA: MutableState<*>,
    private val stateB: MutableState<*>,
    private val stateC: MutableState<*>,
    private val stateD: MutableState<*>,
    private val variant: Int,
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        val c = Modifier.fillMaxSize()
        val h0 = PaddingValues(start = 20.dp, top = 8.dp, end = 20.dp, bottom = 40.dp)
        val g = Arrangement.spacedBy(14.dp)
        if (variant == 0) {
            // The casts run while the remember keys are computed, so an owner or host of the wrong
            // type for the variant throws before any list is built. The states are not keys, so
            // swapping a state object alone keeps the old content.
            val k = remember(items, owner as String, host as CoroutineScope, chatActions) {
                ProfileListContent(
                    items, owner as String, host as CoroutineScope, chatActions,
                    stateW, stateX, stateY, stateZ, stateA, stateB, stateC, stateD,
                )
            }
            LazyColumn(c, contentPadding = h0, reverseLayout = false, verticalArrangement = g, content = k)
        } else {
            // Variant 1 interleaves the states with the callback, the context and chatActions, in
            // the order that constructor takes them.
            val k = remember(items, owner as () -> Unit, host as Context, chatActions) {
                ProfileListContent(
                    items, stateW, stateX, stateY, stateZ, owner as () -> Unit, stateA,
                    host as Context, stateB, stateC, chatActions, stateD,
                )
            }
            LazyColumn(c, contentPadding = h0, reverseLayout = false, verticalArrangement = g, content = k)
        }
    }
}

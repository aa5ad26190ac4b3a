/*
 * Runs loadConversations with the four Compose states and its final flag set to false.
 */
package app.chat

import app.availability.ui.loadConversations
import androidx.compose.runtime.MutableState as d0_2

suspend fun CombineFlowsLazy(conversations: d0_2<*>, loading: d0_2<*>, error: d0_2<*>, actionError: d0_2<*>) {
    loadConversations(conversations, loading, error, actionError, false)
}

/*
 * Supplies list content through one invoke, with kind choosing the behaviour: kind 0 reads source
 * as help topics and state as the selected-tag set, while any other kind reads source as an
 * autofill holder and the four arguments as left, top, right and bottom bounds.
 */
package app.profile

import android.view.autofill.AutofillManager
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dispatch.TaskThunk
import app.util.StringResources

/**
 * Kind 0: content of one help topic row in the list, followed by a spacer.
 * Any other kind: requests autofill for a node with the given bounds.
 */
class HelpListItemLambda(
    private val source: Any,
    private val kind: Int,
    private val state: Any,
) : ItemContentFunction {
    @Composable
    override operator fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?) {
        if (kind == 0) {
            // Kind 0 reads only p1, as the row index into source; p0, p2 and p3 are ignored.
            val it = p1 as Int
            val topic = (source as List<HelpTopic>)[it]
            val title = StringResources.resolve(topic.titleKey)
            val subtitle = StringResources.resolve(topic.subtitleKey)
            val selectedTags = state as IdSet
            val isOn = selectedTags.contains(topic.id)
            // Keyed on topic, the toggle thunk is kept across recompositions and rebuilt only when
            // a different topic lands at this index.
            val onToggle = remember(topic) { TaskThunk(3, selectedTags, topic, false) }
            JobDetailsScreen.topicRow(
                title = title,
                subtitle = subtitle,
                hasFlag = topic.flag,
                isOn = isOn,
                onToggle = onToggle,
            )
            Spacer(modifier = Modifier.height(8.dp))
        } else {
            val holder = source as AutofillHolder
            val left = p0 as Int
            val top = p1 as Int
            val right = p2 as Int
            val bottom = p3 as Int
            // The holder's bounds are overwritten in place and then passed to requestAutofill, so
            // the same object is reused on every call.
            holder.bounds.set(left, top, right, bottom)
            (holder.managerWrapper.manager as AutofillManager)
                .requestAutofill(holder.view, (state as AutofillNode).virtualId, holder.bounds)
        }
    }
}

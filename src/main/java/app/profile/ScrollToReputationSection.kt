package app.profile

import app.compose.IdSet
import kotlinx.coroutines.CoroutineScope

/**
 * When @p[hasSecReputation] is set, selects every topic of the reputation section and scrolls
 * the help list to that section's item index.
 */
suspend fun CoroutineScope.scrollToReputationSection(
    hasSecReputation: Boolean,
    helpItems: List<HelpCategory>,
    selectedTags: IdSet,
    listState: MessageListStore,
) {
    if (hasSecReputation) {
        val category = helpItems.find { it.id == "v3.help.secReputation" }
        if (category != null) {
            for (topic in category.items) {
                // The contains check keeps topic ids from being added twice.
                if (!selectedTags.contains(topic.id)) selectedTags.add(topic.id)
            }
        }
        // Each preceding category takes one header row plus its items. Example: earlier categories
        // of 3 and 2 items give 1+4+3=8.
        var index = 1
        for (cat in helpItems) {
            if (cat.id == "v3.help.secReputation") break
            index += cat.items.size + 1
        }
        // A failed scroll is ignored.
        runCatching {
            listState.scrollTo(index)
        }
    }
}

/*
 * Renders one chat message row, preceded by a localized date header when the message starts a new
 * local day, and toggles the message's selection on click. The day check and the header text both
 * use the device's default time zone.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.chat.ui.MessageCard
import app.chat.ui.TipLabel
import app.applications.ChatService.parseTimestamp
import app.links.AppLanguage
import io.miletec.app.data.dto.MessageDto
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

@Composable
fun MessageListItem(messages: List<MessageDto>, messagesState: MutableState<List<MessageDto>>,
    languageState: MutableState<AppLanguage>, searchTextState: MutableState<String>,
    selectedMessagesState: MutableState<Set<String>>,
    scope: LazyItemScope, index: Int) {
    // The previous message is read from messagesState while the current one comes from messages,
    // so the header check relies on both lists having the same order.
    val previousMessage = if (index > 0) messagesState.value[index - 1] else null
    val dateThis = parseTimestamp(messages[index].created_at)
    val datePrev = parseTimestamp(previousMessage?.created_at)
    // A date header is shown before the first message of each local day
    if (dateThis != null && (datePrev == null || !isSameDay(dateThis, datePrev))) {
        TipLabel(formatDateTip(dateThis, languageState.value.code))
    }
    // A message counts as a search match only when its trimmed, lowercased sender id equals the
    // search text exactly; the search text itself is not normalized here.
    MessageCard(message = messages[index],
        isSearchMatch = messages[index].sender_id.trim().lowercase() == searchTextState.value,
        isSelected = selectedMessagesState.value.contains(messages[index].id),
        onClick = { toggleMessageSelection(messages[index], selectedMessagesState) })
}

private fun isSameDay(first: Instant, second: Instant): Boolean {
    val zone = ZoneId.systemDefault()
    return first.atZone(zone).toLocalDate() == second.atZone(zone).toLocalDate()
}

private fun formatDateTip(instant: Instant, languageCode: String): String {
    val zone = ZoneId.systemDefault()
    val date = instant.atZone(zone).toLocalDate()
    val today = LocalDate.now(zone)
    // Counts whole calendar days from the message's date to today; a message from the previous
    // local date gives 1 and shows Yesterday, while a future date gives a negative count and falls
    // through to the formatted date.
    return when (ChronoUnit.DAYS.between(date, today)) {
        // Any language code other than en or es falls back to Portuguese.
        0L -> when (languageCode) { "en" -> "Today"; "es" -> "Hoy"; else -> "Hoje" }
        1L -> when (languageCode) { "en" -> "Yesterday"; "es" -> "Ayer"; else -> "Ontem" }
        else -> {
            // The year is only shown for dates outside the current year
            val sameYear = date.year == today.year
            // In English a date this year formats as month name and day, and an older one adds a
            // comma and the four-digit year.
            val formatter = when (languageCode) {
                "en" -> DateTimeFormatter.ofPattern(if (sameYear) "MMMM d" else "MMMM d, yyyy", Locale.US)
                "es" -> DateTimeFormatter.ofPattern(if (sameYear) "d 'de' MMMM" else "d 'de' MMMM 'de' yyyy", Locale("es", "ES"))
                else -> DateTimeFormatter.ofPattern(if (sameYear) "d 'de' MMMM" else "d 'de' MMMM 'de' yyyy", Locale("pt", "BR"))
            }
            date.format(formatter)
        }
    }
}

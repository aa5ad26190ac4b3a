/*
 * Shows the help centre as one scrolling list of categories and their topics. Each topic is a card
 * whose answer unfolds below its title. The ids of the open topics live in a snapshot list
 * remembered by the screen, so several answers can be open at once and every change to the list
 * recomposes the cards. That list is lost when the screen leaves composition. All visible text
 * comes from translation keys through TranslationTable.
 */
package app.help

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dispatch.TaskThunk
import app.i18n.TranslationTable
import app.profile.HelpCategory
import app.profile.HelpTopic
import app.theme.AppColors

/** The help centre's categories, in list order; category ids are unique. */
val helpCategories = listOf(
    HelpCategory(
        "v3.help.secReputation",
        listOf(
            HelpTopic("ratings", "v3.help.ratingsTitle", "v3.help.ratingsBody"),
            HelpTopic("seals", "v3.help.sealsTitle", "v3.help.sealsBody", flag = true),
        ),
    ),
)

/** The help list: a header, then each category's title and its topics; tapping a topic shows or hides its answer. */
@Composable
fun HelpScreen(onClose: () -> Unit) {
    // Holds the ids of topics whose answers are open. It starts empty, so every topic begins
    // folded.
    val selected = remember { mutableStateListOf<String>() }
    Column(Modifier.fillMaxSize().background(AppColors.Background).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onClose) {
                // The back arrow's description is translated too, so screen readers announce it in
                // the app's language.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, TranslationTable.translate("common.back"), tint = AppColors.textPrimary)
            }
            Text(TranslationTable.translate("profile.helpCenter"), color = AppColors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // Each category's id is also the translation key of its heading.
        for (category in helpCategories) {
            Text(TranslationTable.translate(category.id), Modifier.padding(top = 16.dp, bottom = 8.dp), color = AppColors.textMuted, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            for (topic in category.items) {
                // Open state is looked up by topic id, so two topics sharing an id would open and
                // close together.
                val isOn = topic.id in selected
                Column(
                    Modifier.fillMaxWidth().padding(bottom = 8.dp).background(AppColors.surface, RoundedCornerShape(12.dp))
                        .clickable { TaskThunk(3, selected, topic, false).invoke() }.padding(14.dp),
                ) {
                    // Topics flagged in the catalogue get the accent colour for their title.
                    Text(TranslationTable.translate(topic.titleKey), color = if (topic.flag) AppColors.accent else AppColors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    // The answer is composed only while its id is open, so folded topics add no
                    // answer text to the list.
                    if (isOn) Text(TranslationTable.translate(topic.subtitleKey), Modifier.padding(top = 6.dp), color = AppColors.textMuted, fontSize = 14.sp)
                }
            }
        }
    }
}

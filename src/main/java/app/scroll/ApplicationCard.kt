/*
 * Small stateless Compose pieces in one object. Two are map-marker bodies that swap colours when
 * selected; the others are card building blocks that take only callbacks and hand every tap back
 * to the caller. Only labeledSection holds state: the text it remembers. cardBody reuses
 * cardSummary for its button row. Every label comes from a tr key, so all of it follows the app's
 * translations.
 */
package app.scroll

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import io.miletec.app.data.dto.JobDto
import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.ui.components.Avatar
import io.miletec.app.data.dto.ProfileDto
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.TextButton
import app.i18n.tr

/** Map marker contents: a cluster's job count, or one job's title and pay; and small application cards. */
object ApplicationCard {
    /**
     * A 40 dp circle with the count in bold white. Selection switches the fill from primary to
     * secondary, so a selected cluster differs only by colour.
     */
    @JvmStatic
    @Composable
    fun ClusterContent(count: Int, selected: Boolean) {
        Box(Modifier.size(40.dp).background(if (selected) AppColors.secondary else AppColors.primary, CircleShape), contentAlignment = Alignment.Center) {
            Text("$count", color = Color.White, fontWeight = FontWeight.Bold)
        }
    }

    /**
     * Selection inverts the look: primary fill with white text, or surface fill with the theme's
     * primary and secondary text colours.
     */
    @JvmStatic
    @Composable
    fun JobContent(job: JobDto, selected: Boolean) {
        Column(Modifier.background(if (selected) AppColors.primary else AppColors.surface, RoundedCornerShape(12.dp)).padding(8.dp)) {
            Text(job.title, color = if (selected) Color.White else AppColors.TextPrimary, fontWeight = FontWeight.Bold)
            // Pay shows only when non-null, converted with toInt, so a fractional pay such as 12.9
            // reads "$12". The dollar sign is fixed text, not a translation key.
            job.pay?.let { Text("$" + it.toInt(), color = if (selected) Color.White else AppColors.TextSecondary) }
        }
    }

    /** A card with its main action and a later option. */
    @JvmStatic
    @Composable
    fun cardContent(onContinue: () -> Unit, onLater: () -> Unit) {
        // Both buttons span the card width, with the filled continue button above the text-only
        // later button, so the main action comes first.
        Card(Modifier.fillMaxWidth().padding(16.dp)) {
            Column(Modifier.padding(16.dp)) {
                Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) { Text(tr("common.continue")) }
                TextButton(onClick = onLater, modifier = Modifier.fillMaxWidth()) { Text(tr("common.later")) }
            }
        }
    }

    /** One line of two actions: go on, or dismiss. */
    @JvmStatic
    @Composable
    fun cardSummary(onContinue: () -> Unit, onDismiss: () -> Unit) {
        // Arrangement.End pushes both buttons to the right edge. Dismiss is placed first, so
        // continue sits at the far end.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onDismiss) { Text(tr("common.dismiss")) }
            TextButton(onClick = onContinue) { Text(tr("common.continue")) }
        }
    }

    /** A tappable card with its one action. */
    @JvmStatic
    @Composable
    fun CardContent(onClick: () -> Unit) {
        Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            Text(tr("common.more"), Modifier.padding(16.dp), color = AppColors.TextPrimary)
        }
    }

    /** A text field with save and cancel; each edit is handed to onChange. */
    @JvmStatic
    @Composable
    fun labeledSection(onChange: (String) -> Unit, onSave: () -> Unit, onCancel: () -> Unit) {
        // The text lives here, not with the caller, and is remembered without a key. It survives
        // recomposition but starts empty each time the section enters the composition.
        val text = remember { mutableStateOf("") }
        Column(Modifier.fillMaxWidth()) {
            // Local state is set before onChange runs, so the field shows the new text whatever
            // the caller does with it. Save and cancel pass no text, so a caller that needs the
            // value on save must keep the last onChange value.
            OutlinedTextField(text.value, { text.value = it; onChange(it) }, Modifier.fillMaxWidth())
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onCancel) { Text(tr("common.cancel")) }
                Button(onClick = onSave) { Text(tr("common.save")) }
            }
        }
    }

    /** A card with the text given, its main action and a dismiss. */
    @JvmStatic
    @Composable
    fun cardBody(onContinue: () -> Unit, text: String, onDismiss: () -> Unit) {
        Card(Modifier.fillMaxWidth().padding(16.dp)) {
            Column(Modifier.padding(16.dp)) {
                Text(text, color = AppColors.TextPrimary)
                // The button row is cardSummary, so its order and right alignment follow that
                // function.
                cardSummary(onContinue, onDismiss)
            }
        }
    }

    /** The profile's photo and name; tapping the row opens it, the share icon shares it (both by id). */
    @JvmStatic
    @Composable
    fun cardHeader(profile: ProfileDto, onOpen: (String) -> Unit, onShare: (String) -> Unit) {
        // clickable is applied before padding, so the padded margin is tappable too. Both
        // callbacks receive profileId, not the whole profile.
        Row(Modifier.fillMaxWidth().clickable { onOpen(profile.profileId) }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null fullName becomes an empty string for both the avatar and the label.
            Avatar(profile.photoUrl, profile.fullName.orEmpty(), 40.dp)
            // weight(1f) gives the name all the space that is left, which keeps the share icon at
            // the row's end.
            Text(profile.fullName.orEmpty(), Modifier.weight(1f).padding(start = 12.dp), color = AppColors.TextPrimary, fontWeight = FontWeight.Bold)
            // The IconButton consumes its own tap, so sharing does not also open the profile.
            IconButton(onClick = { onShare(profile.profileId) }) { Icon(Icons.Filled.Share, contentDescription = null) }
        }
    }

    /** A label with its status. */
    @JvmStatic
    @Composable
    fun cardStatus(label: String, status: String, modifier: Modifier) {
        // The caller's modifier is applied to the row as given; spacedBy puts 6 dp between label
        // and status.
        Row(modifier, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(label, color = AppColors.TextSecondary)
            Text(status, color = AppColors.TextPrimary, fontWeight = FontWeight.SemiBold)
        }
    }
}

/*
 * Draws the chat screen's pieces in Compose: the thread header, message bubbles, the input row,
 * the search bar, quick replies, and the job-done handshake card with its dialog. The composables
 * draw what the caller passes and report taps through callbacks. The only state kept here is the
 * header's fetched last-seen time and a bubble's remembered image URL. The handshake card is
 * assembled from the smaller pieces in this file, picking its texts by a key derived from the
 * status. Translated texts come through tr and colors come from AppColors.
 */
@file:JvmName("ChatComposables")

package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.applications.ChatService
import app.chat.HandshakeContent
import app.chat.HandshakeStatus
import app.i18n.tr
import app.supabase.SupabaseHolder
import app.theme.AppColors
import app.ui.components.Avatar
import coil3.compose.AsyncImage
import io.github.jan.supabase.storage.storage
import io.miletec.app.data.dto.MessageDto
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import app.seldazo.EmployerTip

/** Read as a flag; a state holding null counts as false. */
fun readEnabled(state: MutableState<*>): Boolean = state.value == true

/** A progress line of the handshake: filled dot when [done]. */
@Composable
fun SectionHeader(text: String, done: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The dot is an 8dp square clipped with 4dp corners, which makes it a circle; its color is
        // the only thing done changes.
        Box(Modifier.size(8.dp).clip(RoundedCornerShape(4.dp)).background(if (done) AppColors.confirmedColor else AppColors.border))
        Spacer(Modifier.width(6.dp))
        Text(text, color = AppColors.muted, fontSize = 12.sp)
    }
}

/** A full-width filled button; off while [busy]. */
@Composable
fun SelectableRow(label: String, color: Color, busy: Boolean, onClick: () -> Unit) {
    // While busy, the fill switches to the disabled color and clicks are off, so the look itself
    // tells the user the button is inactive.
    Box(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(if (!busy) color else AppColors.buttonDisabled)
            .clickable(enabled = !busy, onClick = onClick).padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) { Text(label, color = Color.White, fontWeight = FontWeight.SemiBold, fontSize = 14.sp) }
}

/** An outlined button in [color]; off while [busy]. */
@Composable
fun showStatusRow(label: String, color: Color, busy: Boolean, onClick: () -> Unit) {
    // Unlike SelectableRow, busy here only disables the click; the border and text keep their
    // color, so the look does not change.
    Box(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).border(1.dp, color, RoundedCornerShape(10.dp))
            .clickable(enabled = !busy, onClick = onClick).padding(vertical = 10.dp),
        contentAlignment = Alignment.Center,
    ) { Text(label, color = color, fontWeight = FontWeight.SemiBold, fontSize = 14.sp) }
}

/**
 * A muted line of the chat.safetyWarning text, inset 16dp on each side.
 */
@Composable
fun showSafetyWarning() {
    Text(tr("chat.safetyWarning"), color = AppColors.muted, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 16.dp))
}

/** The day label between messages. */
@Composable
fun TipLabel(text: String) {
    // The label is centered across the full width, so it sits between bubbles whichever side they
    // take.
    Box(Modifier.fillMaxWidth().padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
        Text(text, color = AppColors.muted, fontSize = 12.sp)
    }
}

/** One message bubble: mine on the right; a photo from the chat_images bucket; time when selected. */
@Composable
fun MessageCard(message: MessageDto, isSearchMatch: Boolean, isSelected: Boolean, onClick: () -> Unit) {
    // isSearchMatch chooses both the side and the fill: true puts the bubble at the end with
    // PrimaryLight, and false puts it at the start with Card. The same flag later adds the read or
    // delivered label.
    Box(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp), contentAlignment = if (isSearchMatch) Alignment.CenterEnd else Alignment.CenterStart) {
        Column(
            Modifier.widthIn(max = 280.dp).clip(RoundedCornerShape(14.dp))
                .background(if (isSearchMatch) AppColors.PrimaryLight else AppColors.Card)
                .clickable(onClick = onClick).padding(10.dp),
        ) {
            val path = message.image_path
            if (!path.isNullOrBlank()) {
                // The public URL is worked out once per path; if building it throws, url is null
                // and AsyncImage gets null instead of the exception ending the composition.
                val url = remember(path) { runCatching { SupabaseHolder.client.storage.from("chat_images").publicUrl(path) }.getOrNull() }
                AsyncImage(url, message.body, Modifier.size(200.dp).clip(RoundedCornerShape(10.dp)))
            }
            // The body is hidden only for a photo whose body equals the chat.photoPreview text. A
            // photo with a real caption shows both, and a text message always shows its body.
            if (path.isNullOrBlank() || message.body != tr("chat.photoPreview")) {
                Text(message.body, color = AppColors.TextPrimary, fontSize = 15.sp)
            }
            if (isSelected) {
                // parseTimestamp may give null; then the time is an empty string and only the read
                // label, if any, is shown.
                val at = ChatService.parseTimestamp(message.created_at)
                val time = at?.atZone(ZoneId.systemDefault())?.format(DateTimeFormatter.ofPattern("HH:mm")) ?: ""
                // Read status is added only on bubbles with isSearchMatch; read == true gives
                // chat.read, while false or null gives chat.delivered.
                val read = if (isSearchMatch) " · " + tr(if (message.read == true) "chat.read" else "chat.delivered") else ""
                Text(time + read, color = AppColors.muted, fontSize = 11.sp)
            }
        }
    }
}

/**
 * The thread's header: back, the other side's photo and name (tap opens the profile), their role
 * and job, online or last seen, and [trailing] (the call button).
 */
@Composable
fun ChatHeader(
    name: String, photoUrl: String?, isPro: Boolean, isEmployer: Boolean, otherUserId: String?, jobTitle: String?,
    online: Boolean, lastSeenText: String?, showTrailing: Boolean, onBack: () -> Unit, onProfile: () -> Unit,
    onJob: () -> Unit, trailing: @Composable () -> Unit,
) {
    // The state is keyed by otherUserId, so opening another thread starts from null and never
    // shows the previous person's time.
    val lastSeen = remember(otherUserId) { mutableStateOf<String?>(null) }
    // The fetch runs again only when the id changes; a null id skips it and leaves lastSeen null.
    LaunchedEffect(otherUserId) { if (otherUserId != null) lastSeen.value = ChatService.fetchLastSeen(otherUserId) }
    Row(
        Modifier.fillMaxWidth().background(AppColors.Surface).padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("←", fontSize = 22.sp, modifier = Modifier.clickable(onClick = onBack).padding(8.dp))
        Row(Modifier.weight(1f).clickable(onClick = onProfile), verticalAlignment = Alignment.CenterVertically) {
            Avatar(photoUrl, name, 40.dp)
            Spacer(Modifier.width(10.dp))
            Column {
                // A pro gets a check mark after the name, and a long name ends in an ellipsis on
                // one line.
                Text(name + if (isPro) " ✓" else "", fontWeight = FontWeight.SemiBold, fontSize = 16.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                val role = tr(if (isEmployer) "chat.employer" else "chat.helper")
                // listOfNotNull drops a missing job, so the line is either the role alone or the
                // role and job joined by a dot. Tapping it works only when a job title exists.
                Text(listOfNotNull(role, jobTitle).joinToString(" · "), color = AppColors.muted, fontSize = 12.sp, maxLines = 1,
                    modifier = Modifier.clickable(enabled = jobTitle != null, onClick = onJob))
                // The order of choice is the online text, then the caller's lastSeenText, then the
                // fetched timestamp formatted as day/month hours:minutes. If none of these is
                // available or the timestamp does not parse, seen is null and nothing is drawn.
                val seen = if (online) tr("chat.online") else lastSeenText ?: lastSeen.value?.let { ChatService.parseTimestamp(it) }
                    ?.atZone(ZoneId.systemDefault())?.format(DateTimeFormatter.ofPattern("dd/MM HH:mm"))
                if (seen != null) Text(seen, color = AppColors.muted, fontSize = 11.sp)
            }
        }
        if (showTrailing) trailing()
    }
}

/**
 * The input row: the text field with [placeholder], the contact-shield [warning] above it, the
 * photo button and the send button. Sending is off while [sending] or when the text is blank.
 */
@Composable
fun ChatContent(
    text: String, placeholder: String, warning: String?, sending: Boolean, showPhoto: Boolean, sendLabel: String,
    enabled: Boolean, onTextChange: (String) -> Unit, onSend: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(AppColors.Surface).padding(8.dp)) {
        if (!warning.isNullOrBlank()) Text(warning, color = AppColors.error, fontSize = 12.sp, modifier = Modifier.padding(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The placeholder Text sits under the field in the same Box and disappears once any
            // character is typed, spaces included.
            Box(Modifier.weight(1f).clip(RoundedCornerShape(20.dp)).background(AppColors.InputBackground).padding(horizontal = 14.dp, vertical = 10.dp)) {
                if (text.isEmpty()) Text(placeholder, color = AppColors.hint)
                BasicTextField(text, onTextChange, enabled = enabled, modifier = Modifier.fillMaxWidth())
            }
            Spacer(Modifier.width(8.dp))
            // Whitespace-only text cannot be sent, and when enabled is false both the field and
            // the send label are off.
            val canSend = enabled && !sending && text.isNotBlank()
            Text(sendLabel, color = if (canSend) AppColors.Primary else AppColors.buttonDisabled, fontWeight = FontWeight.SemiBold,
                modifier = Modifier.clickable(enabled = canSend, onClick = onSend).padding(8.dp))
        }
    }
}

/**
 * The job-done handshake card for [status]: start a service (None, until dismissed), confirm or
 * deny the confirmation of [otherName], wait for theirs, or rate / undo once both confirmed. The
 * buttons are off while [busy].
 */
@Composable
fun showHandshakeState(
    status: HandshakeStatus, otherName: String, busy: Boolean, onConfirm: () -> Unit, onStart: () -> Unit,
    onDecline: () -> Unit, onUndo: () -> Unit, onRate: () -> Unit, onDismiss: () -> Unit,
) {
    // Done draws no card at all, so the caller can pass any status without a check of its own.
    if (status == HandshakeStatus.Done) return
    // The key picks the title and body texts, and BothRate and any other status fall to "both".
    // For example, OtherConfirmedPending reads chat.handshake.pending.title.
    val key = when (status) {
        HandshakeStatus.None -> "none"
        HandshakeStatus.OtherConfirmedPending -> "pending"
        HandshakeStatus.IConfirmedWaiting -> "waiting"
        else -> "both"
    }
    Column(
        Modifier.fillMaxWidth().padding(12.dp).clip(RoundedCornerShape(12.dp)).background(AppColors.InfoBackground).padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each text is run through String.format with otherName, so a translation with a %s slot
        // gets the name and one without it shows unchanged.
        Text(tr("chat.handshake.$key.title").format(otherName), fontWeight = FontWeight.SemiBold, color = AppColors.InfoContent)
        Text(tr("chat.handshake.$key.body").format(otherName), fontSize = 13.sp, color = AppColors.InfoContent)
        when (status) {
            HandshakeStatus.None -> showNoHandshake(busy, onStart, onDismiss)
            HandshakeStatus.OtherConfirmedPending -> {
                // The confirm and decline callbacks go to HandshakeContent with 0, and the result
                // is invoked at once to draw it; the progress line below stays unfilled. The final
                // branch does the same with rate, undo and 1.
                HandshakeContent(busy, onConfirm, onDecline, 0)()
                SectionHeader(tr("chat.handshake.progress1of2"), false)
            }
            // After my own confirmation there are no buttons, only the same unfilled progress
            // line.
            HandshakeStatus.IConfirmedWaiting -> SectionHeader(tr("chat.handshake.progress1of2"), false)
            else -> HandshakeContent(busy, onRate, onUndo, 1)()
        }
    }
}

/** The photo picked for sending, shown before it goes. */
@Composable
fun ChatPhotoPreview(url: String) {
    // The content description is null, so accessibility services treat the preview as decorative.
    AsyncImage(url, null, Modifier.padding(8.dp).size(120.dp).clip(RoundedCornerShape(10.dp)))
}

/** The handshake card's actions before anyone confirmed: start the service, or not now. Off while [busy]. */
@Composable
fun showNoHandshake(busy: Boolean, onStart: () -> Unit, onDismiss: () -> Unit) {
    SelectableRow(tr("chat.handshake.none.cta"), AppColors.buttonColor, busy, onStart)
    // The dismiss link ignores busy, so it can be tapped while a start request runs.
    Text(tr("chat.handshake.none.dismiss"), color = AppColors.muted, fontSize = 13.sp, modifier = Modifier.clickable(onClick = onDismiss))
}

/** Quick replies that open an empty thread (the employer's or the helper's set); a tap hands the text to [onPick]. */
@Composable
fun showQrChatIntro(visible: Boolean, isEmployer: Boolean, onPick: (String) -> Unit) {
    // When not visible nothing is composed; the caller decides when the intro applies.
    if (!visible) return
    // Employers get the employer set of three keys, and everyone else gets the helper set.
    val keys = if (isEmployer) listOf("chat.qr.empHi", "chat.qr.empHaveJob", "chat.qr.empDetails")
    else listOf("chat.qr.interestedJob", "chat.qr.canHelp", "chat.qr.helperAvailable")
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        keys.forEach { key ->
            val text = tr(key)
            // onPick receives the translated text rather than the key, so the caller gets exactly
            // what the chip shows.
            Box(Modifier.clip(RoundedCornerShape(16.dp)).border(1.dp, AppColors.Primary, RoundedCornerShape(16.dp))
                .clickable { onPick(text) }.padding(horizontal = 12.dp, vertical = 6.dp)) {
                Text(text, color = AppColors.Primary, fontSize = 14.sp)
            }
        }
    }
}

/** A search field over the thread: [query] with [label] and [placeholder], search and close buttons. */
@Composable
fun SearchBar(
    query: String, onQueryChange: (String) -> Unit, label: String, placeholder: String, enabled: Boolean,
    onSearch: () -> Unit, onClose: () -> Unit, closeLabel: String,
) {
    Row(Modifier.fillMaxWidth().background(AppColors.Surface).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Pressing the keyboard's search key calls onSearch, and singleLine keeps Enter from
        // adding a newline.
        OutlinedTextField(
            query, onQueryChange, Modifier.weight(1f), enabled = enabled, singleLine = true,
            label = { Text(label) }, placeholder = { Text(placeholder) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search), keyboardActions = KeyboardActions(onSearch = { onSearch() }),
        )
        // Close stays active even when enabled is false, so search can always be left.
        Text(closeLabel, color = AppColors.Primary, fontWeight = FontWeight.SemiBold, modifier = Modifier.clickable(onClick = onClose).padding(8.dp))
    }
}

/** The handshake's ask before it goes on: [title], [body], and [confirmLabel] runs [onConfirm]; cancel runs [onDismiss]. */
@Composable
fun showHandshakeSheet(title: String, body: String, confirmLabel: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // Confirm only calls onConfirm, and the dialog stays up until the caller stops composing it. A
    // tap outside and the cancel button both go to onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmLabel, color = AppColors.buttonColor, fontWeight = FontWeight.SemiBold) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(tr("common.cancel"), color = AppColors.muted) } },
        title = { Text(title, fontWeight = FontWeight.SemiBold) },
        text = { Text(body, fontSize = 14.sp) },
    )
}

/** A tip as a dialog: its title and text, its action button when it has one, and dismiss. */
@Composable
fun TipDialog(tip: EmployerTip, onDismiss: () -> Unit, modifier: Modifier) {
    // With no cta the confirm slot stays empty; with one, tapping runs the tip's action if it has
    // any and then dismisses.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { tip.cta?.let { TextButton(onClick = { tip.action?.invoke(); onDismiss() }) { Text(it) } } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(tr("common.dismiss")) } },
        modifier = modifier,
        title = { Text(tip.title) },
        text = { Text(tip.body) },
    )
}

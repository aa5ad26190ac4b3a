/*
 * Builds the whole conversation screen from state remembered per conversation id, so opening
 * another thread starts from fresh values. Launched effects load the messages, the handshake
 * status and the job title. A disposable effect runs ScreenLambda with the messages and live
 * states for as long as the id stays. The status effect reruns whenever statusReload or
 * handshakeChanged changes, which is how the handshake actions and the rating sheet refresh the
 * card. While the rating sheet is open, it replaces the screen entirely.
 */
package app.ui.actions

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.address.search.ShareHaptics
import app.applications.ChatService
import app.chat.ContactCallButton
import app.chat.ConversationReloadJob
import app.chat.HandshakeStatus
import app.chat.HandshakeStatusLoader
import app.chat.MessageListItem
import app.chat.SendAction
import app.chat.ui.ChatContent
import app.chat.ui.ChatHeader
import app.chat.ui.showHandshakeState
import app.chat.ui.showSafetyWarning
import app.home.ActionTask
import app.home.PhotoPickHandler
import app.job.ScreenLambda
import app.jobs.JobActionCallback
import app.jobs.RunJobAction
import app.i18n.TranslationTable
import app.i18n.tr
import app.links.ActionStore
import app.links.ConversationTarget
import app.links.LanguagePreference
import app.links.ProfileCache
import app.links.PublicProfile
import app.rating.RatingSheet
import app.supabase.SupabaseHolder
import app.theme.AppColors
import app.ui.haptics.rememberHaptics
import io.github.jan.supabase.auth.auth
import io.miletec.app.data.dto.MessageDto
import kotlinx.coroutines.launch

/**
 * The open thread: header with the call button, the job-done handshake card, the messages (live
 * through the "chat:<id>" channel) and the input with its photo button.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ConversationOverlay(target: ConversationTarget) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    val id = target.conversationId
    // Every state keyed on id is dropped and rebuilt when the conversation changes; language and
    // me have no key, so they keep their values across threads.
    val messages = remember(id) { mutableStateOf<List<MessageDto>>(emptyList()) }
    val input = remember(id) { mutableStateOf("") }
    val busy = remember(id) { mutableStateOf(false) }
    val warning = remember(id) { mutableStateOf<Any?>(null) }
    val live = remember(id) { mutableStateOf<Any?>(false) }
    val sendingPhoto = remember(id) { mutableStateOf(false) }
    val selected = remember(id) { mutableStateOf<Set<String>>(emptySet()) }
    val callLoading = remember(id) { mutableStateOf(false) }
    // Copies the preference's current value once, into a state of its own.
    val language = remember { mutableStateOf(LanguagePreference.language.value) }
    // The message cards compare each sender with this id to put the user's own on the right.
    val me = remember { mutableStateOf(SupabaseHolder.client.auth.currentSessionOrNull()?.user?.id?.lowercase() ?: "") }
    val noneDismissed = remember(id) { mutableStateOf(false) }
    val handshakeId = remember(id) { mutableStateOf<String?>(null) }
    val status = remember(id) { mutableStateOf(HandshakeStatus.None) }
    val statusLoaded = remember(id) { mutableStateOf(false) }
    val handshakeBusy = remember(id) { mutableStateOf(false) }
    val handshakeChanged = remember(id) { mutableStateOf(false) }
    // A counter rather than a flag: each increment is a new key value for the status effect, so
    // the status reloads even when nothing else changed.
    val statusReload = remember(id) { mutableStateOf(0) }
    val rating = remember(id) { mutableStateOf(false) }
    val jobTitle = remember(id) { mutableStateOf<String?>(null) }

    // Runs once per id; when the id changes it is cancelled and restarted with the fresh messages
    // state.
    LaunchedEffect(id) { ConversationReloadJob(id, messages)(this) }
    // Because of these keys, the status reloads on a new id, after each statusReload increment and
    // whenever handshakeChanged flips.
    LaunchedEffect(id, statusReload.value, handshakeChanged.value) {
        // The employer is the handshake's initiator.
        HandshakeStatusLoader(context, id, target.otherUserId, !target.otherIsEmployer, noneDismissed, handshakeId, status, statusLoaded).load()
    }
    // Looks up a title only once a handshake id is known; a missing map entry sets null. If the id
    // returns to null, the previous title is kept.
    LaunchedEffect(handshakeId.value) { handshakeId.value?.let { jobTitle.value = ChatService.fetchJobTitles(listOf(it))[it] } }
    // Keyed on id, so the previous conversation's effect is disposed before the new one starts.
    DisposableEffect(id) {
        ScreenLambda(messages, live, id)(this) as DisposableEffectResult
    }
    // The failure text is resolved here with tr and handed to PhotoPickHandler along with the
    // messages state.
    val pickPhoto = rememberLauncherForActivityResult(ActivityResultContracts.GetContent(),
        PhotoPickHandler(scope, sendingPhoto, context, id, tr("chat.failedToSend"), messages))

    // "Rate" on the handshake card rates the other side for the conversation's job; closing reloads the card.
    val ratedJob = handshakeId.value
    // All three conditions must hold; otherwise the normal screen is drawn even while rating is
    // true.
    if (rating.value && ratedJob != null && target.otherUserId != null) {
        // The role string is the opposite of the other side's: "helper" when the other is the
        // employer.
        RatingSheet(ratedJob, target.otherUserId, target.otherName, if (target.otherIsEmployer) "helper" else "employer") {
            rating.value = false
            statusReload.value += 1
        }
        // Effects declared above stay active while the sheet is shown. The list state below is not
        // remembered meanwhile, so the list gets a fresh state when the sheet closes.
        return
    }
    // imePadding lifts the column above the keyboard so the input row stays visible.
    Column(Modifier.fillMaxSize().background(AppColors.Background).imePadding()) {
        // The third callback passes the handshake id to ActionStore.emitNone and does nothing
        // before an id is loaded.
        ChatHeader(
            target.otherName, target.otherPhoto, target.otherIsPro, target.otherIsEmployer, target.otherUserId, jobTitle.value,
            false, null, target.otherUserId != null, { ActionStore.closeConversation() },
            // The profile overlay lies under the conversation, so the conversation closes first.
            { target.otherUserId?.let { ActionStore.closeConversation(); ProfileCache.open(PublicProfile(it)) } },
            { handshakeId.value?.let { ActionStore.emitNone(it) } },
        ) { ContactCallButton(target.otherUserId, scope, context, callLoading) }
        // The card waits for the first status load. It is hidden only when the status is None and
        // noneDismissed is set; any other status shows even after a dismissal.
        if (statusLoaded.value && !(status.value == HandshakeStatus.None && noneDismissed.value)) {
            // Every action gets this same reload, which bumps the counter and so reruns the status
            // effect; its argument is ignored.
            val reload = { _: Any? -> statusReload.value += 1 }
            showHandshakeState(
                status.value, target.otherName, handshakeBusy.value,
                ActionTask(haptics, scope, handshakeId, handshakeBusy, reload, context),
                ActionTask(haptics, scope, handshakeBusy, id, reload, context),
                { SendAction(haptics, scope, handshakeId, handshakeBusy, context, handshakeChanged, 1).invoke() },
                { SendAction(haptics, scope, handshakeId, handshakeBusy, context, handshakeChanged, 0).invoke() },
                { rating.value = true },
                JobActionCallback(haptics, context, id, noneDismissed as MutableState<Any?>),
            )
        }
        val listState = rememberLazyListState()
        // Keyed on the message count, so each added or removed message triggers a scroll. An empty
        // list is skipped because the target index would be -1.
        LaunchedEffect(messages.value.size) { if (messages.value.isNotEmpty()) listState.animateScrollToItem(messages.value.size - 1) }
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState) {
            // A plain item ahead of the messages: it has no key and scrolls away with them.
            item { showSafetyWarning() }
            val shown = messages.value
            // Keys are message ids, so rows keep their state when messages are inserted. Lazy keys
            // must be unique, so two messages sharing an id would fail.
            items(shown.size, key = { shown[it].id }) { index ->
                MessageListItem(shown, messages, language, me, selected, this, index)
            }
        }
        Row(Modifier.fillMaxWidth().padding(start = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("📷", modifier = Modifier.clickable(enabled = !sendingPhoto.value) { pickPhoto.launch("image/*") }.padding(8.dp))
            Column(Modifier.weight(1f)) {
                // Each keystroke stores the text and clears the warning, so a warning lasts only
                // until the next edit.
                ChatContent(
                    input.value, tr("chat.inputPlaceholder"), warning.value as String?, busy.value, true, "➤", true,
                    { input.value = it; warning.value = null },
                    RunJobAction(scope, haptics, input as MutableState<Any?>, busy as MutableState<Any?>, id, warning, context, messages as MutableState<Any?>),
                )
            }
        }
    }
}

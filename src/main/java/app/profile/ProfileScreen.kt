/*
 * Draws the signed-in user's profile tab and routes its menu taps. Menu rows carry a SimpleAction
 * that writes a screen number into one shared state. ProfileScreen reads that state on each
 * composition. For 20, 25 or 26 it swaps itself for a full screen; for 28 or 29 it adds an inline
 * block under the settings. A single LaunchedEffect loads the profile, then the application and
 * rating counts, into remembered states. The cards, the menu and the e-mail and phone sheets all
 * read those states. The remaining functions are the rows, dividers, cards and sheets these
 * sections are built from.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.SwapHoriz
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.search.PhoneSheet
import app.i18n.TranslationTable
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.links.ApplicationsState
import app.links.ProfileCache
import app.links.PublicProfile
import app.applications.ApplicationsRepository
import app.applications.ReviewRepository
import app.seldazo.ShareUtils
import app.links.LanguagePreference
import app.onboarding.ProfileSectionRenderer
import app.rating.ProfileEditor
import app.theme.AppColors
import io.miletec.app.data.dto.ProfileDto
import io.miletec.app.data.service.BlockService.BlockedProfile
import io.miletec.app.ui.screens.profile.NotifPrefsScreen
import kotlinx.coroutines.launch
import w1.RegionInfoDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DatePicker
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberDatePickerState
import app.i18n.tr

/** The receiver of the profile menu rows: they stack in a column. */
typealias SectionScope = ColumnScope

/** The swap icon of the invite-friends row. */
val swapHorizIcon: ImageVector get() = Icons.Outlined.SwapHoriz

/** A profile menu row opening one of the profile's screens (20 edit, 21 applications, 22 jobs, 23 completed, 24 ratings, 25 invite friends, 26 punctuality, 28 notification settings, 29 blocked list). */
class SimpleAction(private val index: Int) : () -> Unit {
    /**
     * Every instance writes to the same companion state, so the last row tapped wins and every
     * composable reading opened recomposes. The onClose lambdas in ProfileScreen set it back to
     * null.
     */
    override fun invoke() {
        opened.value = index
    }

    /**
     * The state lives outside composition, so the choice survives the profile tab leaving and
     * re-entering the tree until something resets it.
     */
    companion object {
        /** The screen last opened from the profile menu, or null. */
        val opened = mutableStateOf<Int?>(null)
    }
}

/** The own-profile tab: the profile, its menu, the e-mail sheet and sign out. */
@Composable
fun ProfileScreen(onClose: () -> Unit) {
    val scope = rememberCoroutineScope()
    // isEmployer is read as state, so switching the active mode recomposes the tab. It is passed
    // to ShareUtils.shareProfile and to the menu.
    val isEmployer = ActiveModeManager.activeMode.collectAsState().value == ActiveMode.Employer
    // These states are remembered before the early returns below, so they keep their values while
    // a full screen replaces the tab.
    val loading = remember { mutableStateOf(true) }
    val profile = remember { mutableStateOf<ProfileDto?>(null) }
    val emailSheet = remember { mutableStateOf(false) }
    val whatsappSheet = remember { mutableStateOf(false) }
    val nameMissing = remember { mutableStateOf(false) }
    val applicationsCount = remember { mutableStateOf(0) }
    val ratingsCount = remember { mutableStateOf(0) }
    val context = LocalContext.current
    val languageDialog = remember { mutableStateOf(false) }
    // A full screen replaces the whole tab by returning before anything else is composed. Its
    // onClose clears opened, which recomposes this function back into the tab.
    if (SimpleAction.opened.value == 20) {
        // When the editor signs out, opened is cleared before onClose runs. Otherwise a later
        // ProfileScreen would find 20 still set in the shared state and reopen the editor.
        ProfileEditor(onClose = { SimpleAction.opened.value = null }, onSignedOut = { SimpleAction.opened.value = null; onClose() })
        return
    }
    if (SimpleAction.opened.value == 25) {
        showScreen(onClose = { SimpleAction.opened.value = null })
        return
    }
    if (SimpleAction.opened.value == 26) {
        PunctualityScreen(onClose = { SimpleAction.opened.value = null })
        return
    }
    // This effect sits after the early returns, so it leaves composition while a full screen is
    // open and runs again on the way back, reloading the profile and both counts. Each step has
    // its own runCatching, so one failing call does not stop the next. The ratings count reads
    // profile.value set by the first step and stays 0 if no profile was loaded.
    LaunchedEffect(Unit) {
        runCatching { loadProfile(loading, profile) }
        runCatching { applicationsCount.value = ApplicationsRepository.listMyApplications().size }
        runCatching { ratingsCount.value = ReviewRepository.fetchReviewsForReviewee(profile.value!!.profileId).size }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.Background).verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Both profile cards appear only once a profile is loaded. The menu below is drawn from
        // the start and reads the same states.
        profile.value?.let { p ->
            Column(Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp))) {
                // Tapping the card opens the own profile through ProfileCache, and the edit icon
                // sets opened to 20. Share passes the id, the name and the current role to
                // ShareUtils.
                ProfileCard(p, p.idVerified == true, { ProfileCache.open(PublicProfile(p.profileId)) }, SimpleAction(20),
                    { ShareUtils.shareProfile(context, p.profileId, p.fullName, isEmployer) })
            }
            Column(Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp))) {
                ProfileCardsContent(false, 0, p).invoke(this)
            }
        }
        Column(Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp))) {
            // The menu receives the MutableState objects rather than their values. That lets it
            // set them and see updates such as the counts arriving from the effect above.
            ProfileMenuContent(isEmployer, profile, emailSheet, nameMissing, whatsappSheet, applicationsCount, ratingsCount)
        }
        // The sheets are inline blocks shown under the menu while their flag is true. EmailSheet
        // gets an empty string when the profile or its e-mail is missing.
        if (emailSheet.value) EmailSheet(profile.value?.email.orEmpty(), emailSheet)
        if (whatsappSheet.value) PhoneSheet(profile, whatsappSheet)
        // The settings (notifications, language, blocked list, privacy, terms, rate the app).
        Column(Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp))) {
            // The section is invoked with this Column as receiver and the current composer passed
            // in directly. It also receives languageDialog, the flag that shows RegionInfoDialog
            // further down; only that dialog's dismiss here sets the flag back to false.
            ProfileSectionRenderer(context, 3, languageDialog).invoke(this, currentComposer, 0)
        }
        // Notification settings and the blocked list are not full screens. They appear inline
        // after the settings section while opened holds 28 or 29.
        if (SimpleAction.opened.value == 28) NotifPrefsScreen(profile)
        if (SimpleAction.opened.value == 29) BlockedList()
        // The dialog is given the current language from LanguagePreference, read as state so it
        // follows changes.
        if (languageDialog.value) RegionInfoDialog(LanguagePreference.language.collectAsState().value) { languageDialog.value = false }
        Column(Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp))) {
            // Invite friends and punctuality use SimpleAction, so they go through the full-screen
            // branches at the top. Help opens through ProfileCache instead.
            StatRow(icon = swapHorizIcon, label = TranslationTable.translate("profile.inviteFriends"), action = SimpleAction(25))
            StatDivider()
            StatRow(icon = Icons.Outlined.Schedule, label = TranslationTable.translate("profile.punctuality"), action = SimpleAction(26))
            StatDivider()
            StatRow(icon = Icons.Outlined.HelpOutline, label = TranslationTable.translate("profile.helpCenter"), action = { ProfileCache.open(ApplicationsState.Help) })
            StatDivider()
            // remember builds the launcher once, with this scope and the onClose of the first
            // composition. Every later recomposition hands that same object to the row.
            StatRow(
                icon = Icons.AutoMirrored.Outlined.Logout,
                label = TranslationTable.translate("profile.signOut"),
                action = remember { CoroutineLauncher(scope, onClose, 0) },
            )
        }
    }
}

/** The users the signed-in user blocked, each with Unblock. */
@Composable
private fun BlockedList() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val blocked = remember { mutableStateOf<List<BlockedProfile>>(emptyList()) }
    val loading = remember { mutableStateOf(true) }
    // The list loads once when it enters composition. If loadListAction throws, runCatching
    // discards the error and both states keep whatever values were set.
    LaunchedEffect(Unit) { runCatching { loadListAction(blocked, loading) } }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        // The empty message is shown only once loading is false, so it does not appear while the
        // list is still being fetched.
        if (!loading.value && blocked.value.isEmpty()) Text(TranslationTable.translate("v3.block.listEmptyTitle"), color = AppColors.textMuted, fontSize = 13.sp)
        for (row in blocked.value) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(row.full_name.orEmpty(), modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 15.sp)
                // The row is removed locally only after UnblockUserAction returns. If that call
                // throws, runCatching skips the removal and the row stays.
                TextButton(onClick = {
                    scope.launch { runCatching { UnblockUserAction(row.id, context)(); blocked.value = blocked.value - row } }
                }) { Text(TranslationTable.translate("v3.block.unblock")) }
            }
        }
    }
}

/** Changes the account's e-mail, or sends its confirmation again. */
@Composable
private fun EmailSheet(currentEmail: String, visible: MutableState<Boolean>) {
    val scope = rememberCoroutineScope()
    val newEmail = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(false) }
    // status holds the message from the change or resend action and is shown below the buttons
    // only when non-empty.
    val status = remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp)).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(TranslationTable.translate("email.title"), color = AppColors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Text(TranslationTable.translate("email.current") + " " + currentEmail, color = AppColors.textMuted, fontSize = 13.sp)
        OutlinedTextField(
            value = newEmail.value,
            onValueChange = { newEmail.value = it },
            placeholder = { Text(TranslationTable.translate("email.newPlaceholder")) },
            modifier = Modifier.fillMaxWidth(),
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Change needs a non-blank new address and no request in flight. It passes a callback
            // that clears the field, plus the loading, input and status states.
            TextButton(enabled = !loading.value && newEmail.value.isNotBlank(), onClick = {
                scope.launch { emailChangeAction({ newEmail.value = "" }, loading, newEmail, status) }
            }) { Text(TranslationTable.translate("email.change")) }
            // Resend needs only that no request is running, and it works on the address shown as
            // current.
            TextButton(enabled = !loading.value, onClick = {
                scope.launch { resendEmailAction(currentEmail, loading, status) }
            }) { Text(TranslationTable.translate("email.resend")) }
        }
        if (status.value.isNotEmpty()) Text(status.value, color = AppColors.textMuted, fontSize = 13.sp)
        // Cancel only hides the sheet through the caller's flag. The typed address and status are
        // remembered inside the sheet, so they are dropped when it leaves composition.
        TextButton(onClick = { visible.value = false }) { Text(TranslationTable.translate("common.cancel")) }
    }
}

/**
 * One profile menu row: icon, label, an optional count, badge (text, text colour, background) and
 * leading content; tapping it runs [action].
 */
@Composable
fun StatRow(
    icon: ImageVector? = null,
    label: String,
    value: Int? = null,
    leading: (@Composable () -> Unit)? = null,
    status: Triple<String, Color, Color>? = null,
    action: () -> Any?,
) {
    // clickable comes before padding, so the whole padded row is the tap target. The action's
    // return value is ignored, which lets both plain lambdas and SimpleAction be passed.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { action() }.padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = AppColors.textPrimary)
        // Leading content is placed after the icon, so a caller may pass either or both.
        // ProfileMenuItem passes only leading, to tint its icon.
        leading?.invoke()
        // The 12 dp gap is always added, even with no icon or leading content.
        Spacer(Modifier.width(12.dp))
        Text(label, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 15.sp)
        // A count shows only when above 0, so null and 0 both hide it. For example, a count of 3
        // prints 3 at the row's end.
        if (value != null && value > 0) Text(value.toString(), color = AppColors.textMuted, fontSize = 14.sp)
        if (status != null) {
            // status is read as text, text colour and background colour. The third value paints
            // the rounded pill; the first and second style its text.
            Box(Modifier.background(status.third, RoundedCornerShape(10.dp)).padding(horizontal = 8.dp, vertical = 3.dp)) {
                Text(status.first, color = status.second, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}

/** A settings row (ProfileSectionRenderer case 3): a [StatRow] whose icon takes [tint]. */
@Composable
fun ProfileMenuItem(icon: ImageVector, title: String, badge: Triple<String, Color, Color>? = null, tint: Color = AppColors.textPrimary, onClick: () -> Unit) =
    StatRow(label = title, leading = { Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = tint) }, status = badge, action = onClick)

/** The thin line between two rows of a menu section. */
@Composable
fun StatDivider() {
    // The 50 dp inset matches a StatRow with an icon: 16 dp row padding + 22 dp icon + 12 dp gap =
    // 50. That way the line starts under the labels.
    HorizontalDivider(Modifier.padding(start = 50.dp), thickness = 1.dp, color = AppColors.border)
}

/** The line between two rows of the profile menu. */
@Composable
fun SectionDivider() {
    StatDivider()
}

/** The trust level's name in its [color]. */
@Composable
@JvmName("TrustLevelLabel")
fun TrustLevelLabel(color: Color, text: String) {
    Text(text, color = color, fontWeight = FontWeight.SemiBold)
}

/** The profile in short: photo, name and city ([verified] adds the mark); tap to open, edit and share. */
@Composable
fun ProfileCard(profile: ProfileDto, verified: Boolean, onOpen: () -> Unit, onEdit: () -> Unit, onShare: () -> Unit) {
    // The whole row opens the profile. The edit and share buttons consume their own taps, so
    // pressing them does not also open it.
    Row(Modifier.fillMaxWidth().clickable(onClick = onOpen).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        app.ui.components.Avatar(profile.photoUrl, profile.fullName.orEmpty(), 48.dp)
        Column(Modifier.padding(start = 12.dp).weight(1f)) {
            // A verified profile gets a space and ✓ after its name. A missing name with verified
            // true shows only " ✓".
            Text(profile.fullName.orEmpty() + if (verified) " ✓" else "", fontWeight = FontWeight.Bold, color = AppColors.textPrimary)
            // The city line is left out entirely when city is null.
            profile.city?.let { Text(it, fontSize = 13.sp, color = AppColors.textSecondary) }
        }
        TextButton(onClick = onEdit) { Icon(Icons.Filled.Edit, contentDescription = null) }
        TextButton(onClick = onShare) { Icon(Icons.Filled.Share, contentDescription = null) }
    }
}

/** The birth date picker as a bottom sheet; closing it calls onDismiss. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateOfBirthBottomSheet(onDismiss: () -> Unit) {
    // The sheet's own dismiss and the content's close button both call the same onDismiss.
    ModalBottomSheet(onDismissRequest = onDismiss) { DateOfBirthBottomSheetContent(onDismiss) }
}

/** The birth date picker with its close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateOfBirthBottomSheetContent(onDismiss: () -> Unit) {
    // The picker state is remembered here and starts with no date selected each time the sheet's
    // content enters composition.
    val state = rememberDatePickerState()
    Column(Modifier.fillMaxWidth()) {
        DatePicker(state = state)
        TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.End)) { Text(tr("common.close")) }
    }
}

/** The payment sheet's content: its title and a close button. */
@Composable
fun BankBottomSheetContent(onDismiss: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(tr("job.earnings.payment"), color = AppColors.textPrimary, fontWeight = FontWeight.Bold)
        TextButton(onClick = onDismiss) { Text(tr("common.close")) }
    }
}

/** The pending-ratings header as a tappable card. */
@Composable
fun PendingReviewSection(onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        Text(tr("notif.pendingRatingsHeader"), Modifier.padding(16.dp), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
    }
}

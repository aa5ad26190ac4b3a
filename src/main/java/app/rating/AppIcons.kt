/*
 * Holds the own-profile edit form and a set of small composables. ProfileEditor keeps every field
 * in its own remembered state and hands these states, not their values, to helpers. loadProfile
 * fills them once, and ProfileSaver runs again whenever a watched field changes.
 * FormValidationAction checks and saves on Save, and UriPickHandler receives the picked photo. The
 * role read from ActiveModeManager decides which fields appear and which helpers run. uploadAvatar
 * starts a photo upload outside composition; the other functions are rows, icons, star ratings and
 * confirm sheets.
 */
@file:JvmName("AppIconsKt")
@file:JvmMultifileClass

package app.rating

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.screens.composeWith
import androidx.compose.material3.FilterChip
import androidx.compose.material.icons.outlined.Pause
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.address.search.PlaceSearchComposables
import app.coroutine.CoroutineLauncher
import app.home.ProfilePhotoUploader
import app.i18n.TranslationTable
import app.links.ActiveMode
import app.links.ActiveModeManager
import app.profile.DeleteAccountAction
import app.profile.DeleteAccountSheet
import app.profile.FormValidationAction
import app.profile.GenerateBioAction
import app.profile.ProfileSaver
import app.profile.SaveCompanyAction
import app.profile.UriPickHandler
import app.profile.UserProfile
import app.profile.loadProfile
import app.theme.AppColors
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.launch

/**
 * Short form of TranslationTable.translate, used by every label in this file.
 */
private fun t(key: String) = TranslationTable.translate(key)

/**
 * The own-profile edit form: photo, name (and company), city, phone, rate, about text with AI
 * writing, traits; edits auto-save, Save checks the required fields first; the account section
 * deletes the account ([onSignedOut] then).
 */
@Composable
fun ProfileEditor(onClose: () -> Unit, onSignedOut: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // isHelper is true for every mode other than Employer. It is read as state, so switching modes
    // recomposes the form with the other field set.
    val isHelper = ActiveModeManager.activeMode.collectAsState().value != ActiveMode.Employer
    val loading = remember { mutableStateOf(true) }
    val profile = remember { mutableStateOf<ProfileDto?>(null) }
    val photo = remember { mutableStateOf<String?>(null) }
    val companyName = remember { mutableStateOf("") }
    val fullName = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    val latitude = remember { mutableStateOf<Double?>(null) }
    val longitude = remember { mutableStateOf<Double?>(null) }
    val hourlyRate = remember { mutableStateOf("") }
    val companyBio = remember { mutableStateOf("") }
    val personalBio = remember { mutableStateOf("") }
    val skills = remember { mutableStateOf<Set<String>>(emptySet()) }
    val audience = remember { mutableStateOf<Set<String>>(emptySet()) }
    val allAudiences = remember { mutableStateOf(false) }
    val traits = remember { mutableStateOf<Set<String>>(emptySet()) }
    val error = remember { mutableStateOf<String?>(null) }
    val loaded = remember { mutableStateOf(false) }
    val saving = remember { mutableStateOf(false) }
    val triedSave = remember { mutableStateOf(false) }
    val status = remember { mutableStateOf(UserProfile.IDLE) }
    val aiLoading = remember { mutableStateOf(false) }
    // Only true disables the photo button; null counts as not uploading.
    val uploading = remember { mutableStateOf<Boolean?>(false) }
    val photoError = remember { mutableStateOf<Boolean?>(false) }
    val deleteSheet = remember { mutableStateOf(false) }
    // Runs once per entry into composition and fills every field state from the stored profile.
    // Because it is keyed on Unit, a later mode switch does not run it again.
    LaunchedEffect(Unit) {
        loadProfile(isHelper, loading, profile, photo, companyName, fullName, phone, location, latitude, longitude,
            hourlyRate, companyBio, personalBio, skills, audience, allAudiences, traits, error, loaded)
    }
    // Each edit restarts the debounced auto-save.
    LaunchedEffect(fullName.value, companyName.value, location.value, latitude.value, phone.value, hourlyRate.value, personalBio.value, companyBio.value, traits.value) {
        // The keys are name, company, city text, latitude, phone, rate, both bios and traits. A
        // change to longitude, skills or the audience states alone does not restart the save,
        // though ProfileSaver receives them too.
        ProfileSaver(isHelper, loaded, saving, location, latitude, longitude, status, fullName, companyName, phone, hourlyRate,
            traits, personalBio, companyBio, skills, allAudiences, audience).run()
    }
    // The handler is cast to the (Uri?) -> Unit the picker contract needs. It receives !isHelper,
    // which is true for an employer.
    @Suppress("UNCHECKED_CAST")
    val picker = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        UriPickHandler(context, !isHelper, photo, photoError, uploading) as (Uri?) -> Unit,
    )

    Column(
        modifier = Modifier.fillMaxSize().background(AppColors.Background).verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(t("profile.editProfile"), modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            // The indicator sits between the title and Close.
            autosaveStatus(status.value)
            TextButton(onClick = onClose) { Text(t("common.close")) }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The label asks for a photo while none is set; a blank URL counts as missing.
            Text(if (photo.value.isNullOrBlank()) t("edit.missing.photo") else t("edit.photo"), modifier = Modifier.weight(1f), color = AppColors.textMuted, fontSize = 14.sp)
            // The button is disabled while an upload is running, so a second pick cannot start
            // another one. The picker is limited to images.
            TextButton(enabled = uploading.value != true, onClick = {
                picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }) { Text(t("edit.changePhoto")) }
        }
        // For helpers the label and placeholder use the same key, while employers get the
        // responsible-person label. The error state appears only after a Save attempt, so an empty
        // form is not marked at once.
        LabeledTextField(t(if (isHelper) "edit.placeholder.yourName" else "edit.missLong.responsibleName"), fullName.value, { fullName.value = it }, t("edit.placeholder.yourName"), 80, isError = triedSave.value && fullName.value.isBlank())
        // The company field exists only for employers and gets the same after-Save blank check.
        if (!isHelper) LabeledTextField(t("edit.company"), companyName.value, { companyName.value = it }, t("edit.placeholder.companyName"), 80, isError = triedSave.value && companyName.value.isBlank())
        // Typing clears both coordinates, so free text carries none. Only choosing a suggestion
        // sets name, latitude and longitude together. Latitude is an auto-save key, so both paths
        // restart the save.
        PlaceSearchComposables.PlaceSearchField(location.value, { location.value = it; latitude.value = null; longitude.value = null }, { name, lat, lng ->
            location.value = name; latitude.value = lat; longitude.value = lng
        }, t("edit.missLong.cityState"))
        // The phone hint is a fixed "+1 " prefix, and the field is cut at 20 characters.
        LabeledTextField(t("profile.whatsappLabel"), phone.value, { phone.value = it }, "+1 ", 20)
        // Only digits are kept, after LabeledTextField has cut the text to 4 characters. For
        // example, typing 12a34 becomes 12a3, then 123.
        if (isHelper) LabeledTextField(t("edit.work"), hourlyRate.value, { v -> hourlyRate.value = v.filter { it.isDigit() } }, "25", 4)
        // bio points at one of two states. The single field edits the personal bio for helpers and
        // the company bio for employers, leaving the other state as it is.
        val bio = if (isHelper) personalBio else companyBio
        LabeledTextField(t(if (isHelper) "edit.descriptionLabel" else "edit.aboutCompany"), bio.value, { bio.value = it },
            t(if (isHelper) "edit.bio.placeholderHelper" else "edit.bio.placeholderCompany"), 280)
        // The button is disabled while aiLoading is true. Helpers go through GenerateBioAction,
        // and employers through SaveCompanyAction, which is also given this coroutine scope. Each
        // receives the name, skills, city and matching bio states.
        TextButton(enabled = !aiLoading.value, onClick = {
            scope.launch {
                if (isHelper) GenerateBioAction(aiLoading, fullName, skills, location, personalBio)()
                else SaveCompanyAction(aiLoading, companyName, skills, location, companyBio)(this)
            }
        }) { Text(t("ai.generate")) }
        // Each pair maps a stored trait key to its label key. The switch flips the key's
        // membership in traits, and since traits is an auto-save key, every toggle restarts the
        // save. Employers see no traits.
        if (isHelper) for ((key, label) in listOf("has_car" to "edit.trait.car", "has_own_tools" to "edit.trait.tools", "speaks_english" to "edit.trait.english", "has_ssn" to "edit.trait.ssn", "has_itin" to "edit.trait.itin")) {
            TraitSwitchRow(t(label), key in traits.value) { traits.value = if (key in traits.value) traits.value - key else traits.value + key }
        }
        // error is handed to loadProfile, FormValidationAction and DeleteAccountAction, and
        // whichever sets it shows its text here.
        error.value?.let { Text(it, color = AppColors.error, fontSize = 13.sp) }
        // Save clears the old error first. It then hands checking and saving to
        // FormValidationAction, together with triedSave, the flag behind the error field states,
        // and onClose. The button is disabled while saving is true.
        Button(enabled = !saving.value, modifier = Modifier.fillMaxWidth(), onClick = {
            error.value = null
            FormValidationAction(scope, triedSave, isHelper, fullName, companyName, location, error, latitude, longitude, onClose,
                saving, phone, hourlyRate, traits, personalBio, companyBio, skills, allAudiences, audience).invoke()
        }) { Text(t("edit.saveAndClose")) }
        Text(t("edit.account"), color = AppColors.textMuted, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        TextButton(onClick = { deleteSheet.value = true }) { Text(t("edit.deleteAccount"), color = AppColors.error) }
        if (deleteSheet.value) {
            // typed and deleting are remembered inside the if. Closing the sheet drops them, so
            // reopening starts with an empty word.
            val typed = remember { mutableStateOf("") }
            val deleting = remember { mutableStateOf(false) }
            Column(Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp))) {
                // Confirm needs the trimmed input to equal the translated confirm word, so the
                // required word follows the current language. It is also off while a delete runs.
                DeleteAccountSheet(typed, !deleting.value && typed.value.trim() == t("edit.delete.confirmWord"), {
                    // deleting is set before the coroutine starts, so the confirm button turns off
                    // on the next recomposition and cannot start a second delete.
                    deleting.value = true
                    scope.launch { DeleteAccountAction(onSignedOut, deleting, error)() }
                }, { deleteSheet.value = false }, t("edit.delete.confirmWord"))
            }
        }
    }
}

/** The auto-save indicator: nothing while idle, else saving / saved / failed. */
@Composable
fun autosaveStatus(status: UserProfile) {
    // IDLE returns before any Text is drawn, so the indicator takes no room. FAILED alone uses the
    // error colour.
    val key = when (status) {
        UserProfile.IDLE -> return
        UserProfile.SAVING -> "edit.autosave.saving"
        UserProfile.SAVED -> "edit.autosave.saved"
        UserProfile.FAILED -> "edit.autosave.failed"
    }
    Text(t(key), color = if (status == UserProfile.FAILED) AppColors.error else AppColors.textMuted, fontSize = 12.sp)
}

/** A labelled text field that takes at most [maxLength] characters. */
@Composable
fun LabeledTextField(label: String, value: String, onChange: (String) -> Unit, placeholder: String, maxLength: Int, enabled: Boolean = true, isError: Boolean = false) {
    OutlinedTextField(
        value = value,
        onValueChange = { onChange(it.take(maxLength)) },
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        enabled = enabled,
        isError = isError,
        modifier = Modifier.fillMaxWidth(),
    )
}

/** A trait with its switch; tapping the switch runs [onValChange]. */
@Composable
fun TraitSwitchRow(label: String, value: Boolean, canEdit: Boolean = true, onValChange: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 15.sp)
        // The new checked value is ignored, so onValChange must flip the state itself, as
        // ProfileEditor's trait rows do.
        Switch(checked = value, enabled = canEdit, onCheckedChange = { onValChange() })
    }
}

/**
 * Uploads the picked photo as the avatar ([ProfilePhotoUploader]); [photoState] gets its URL,
 * [uploading] is cleared when it ends, a failure shows a toast.
 */
fun uploadAvatar(context: Context, isEmployer: Boolean, photoState: MutableState<String?>, errorState: MutableState<Boolean?>, uploading: MutableState<Boolean?>, uri: Uri) {
    // uploading is set before the coroutine starts, so the photo button is disabled at once.
    uploading.value = true
    CoroutineLauncher.launch {
        // Employers go through app.jobs.PhotoUploader, which takes the states as
        // MutableState<Any?> and in a different order. Others use ProfilePhotoUploader with a
        // fresh mutableStateOf(null) as its last argument.
        @Suppress("UNCHECKED_CAST")
        if (isEmployer) app.jobs.PhotoUploader(context.contentResolver, uri, context, uploading as MutableState<Any?>, errorState as MutableState<Any?>, photoState as MutableState<Any?>).upload()
        else ProfilePhotoUploader(context.contentResolver, uri, context, photoState, errorState, uploading, mutableStateOf(null)).upload()
    }
}

/** The audience the employer's profile is shown to: [open] switches it on, each chosen group toggles off. */
@Composable
fun audienceSection(open: Boolean, selected: Set<String>, onToggle: (String) -> Unit, onOpenChange: (Boolean) -> Unit) {
    Column {
        Switch(checked = open, onCheckedChange = onOpenChange)
        // The chips appear only while open, and each listed group is drawn selected. Tapping a
        // chip hands that group's name to onToggle.
        if (open) Row { for (group in selected) FilterChip(selected = true, onClick = { onToggle(group) }, label = { Text(group) }) }
    }
}

/** A plain line of text. */
@Composable
fun showText(text: String) {
    Text(text, color = AppColors.textPrimary)
}

/** An icon above its label, both in [color]; tapping runs [onClick]. */
@Composable
@JvmName("iconWithLabel")
fun iconWithLabel(icon: ImageVector, label: String, color: Color, onClick: () -> Unit) {
    Column(Modifier.clickable(onClick = onClick).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon, null, tint = color)
        Text(label, color = color, fontSize = 12.sp)
    }
}

/** An icon button labelled [label], shown while [visible]. Called in compiled form (flags and Composer first). */
fun iconButton(changed: Int, defaults: Int, composer: Composer, modifier: Modifier, onClick: () -> Unit, label: String, icon: ImageVector, enabled: Boolean, visible: Boolean) =
    composeWith(composer, changed) {
        // Nothing is composed when visible is false. label serves as the icon's content
        // description.
        if (visible) IconButton(onClick = onClick, modifier = modifier, enabled = enabled) { Icon(icon, contentDescription = label) }
    }

/** [text] in [color] after its [icon] in the same colour. */
@Composable
@JvmName("labelWithIcon")
fun labelWithIcon(text: String, color: Color, icon: ImageVector) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = color)
        Text(text, color = color, modifier = Modifier.padding(start = 6.dp))
    }
}

/** The person's avatar ([photoUrl] or the initial of [name]), with the verified mark; tap to open. */
@Composable
fun ProfileAvatar(name: String, photoUrl: String, verified: Boolean, onClick: () -> Unit) {
    Row(Modifier.clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // ifBlank turns an empty or blank URL into null before it reaches Avatar.
        app.ui.components.Avatar(photoUrl.ifBlank { null }, name, 40.dp)
        if (verified) Text("✓", color = AppColors.primary, modifier = Modifier.padding(start = 4.dp))
    }
}

/** One rated point: its [icon] and [label], then five stars with [rating] of them filled; a tap on star n gives n to [onRate]. */
@Composable
fun ratingItem(label: String, icon: ImageVector, rating: Int, onRate: (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = AppColors.textSecondary)
        Text(label, color = AppColors.textPrimary, modifier = Modifier.padding(start = 6.dp).weight(1f))
        // Star n is filled when n ≤ rating: rating 3 gives ★★★☆☆, 0 gives five empty stars and
        // anything above 5 gives five filled ones. Each star has its own click, so tapping the
        // fourth calls onRate(4).
        for (n in 1..5) Text(if (n <= rating) "★" else "☆", color = AppColors.Star, fontSize = 22.sp, modifier = Modifier.clickable { onRate(n) }.padding(2.dp))
    }
}

/** The rating panel: rate now, or the note that this rating was already sent. */
@Composable
fun ratingPanel(onRate: () -> Unit, alreadySubmitted: Boolean) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(TranslationTable.translate("rating.title"))
        // Once submitted, the send button is replaced by the note, so this panel offers no second
        // send.
        if (alreadySubmitted) Text(TranslationTable.translate("rating.alreadySubmitted")) else Button(onClick = onRate) { Text(TranslationTable.translate("rating.send")) }
    }
}

/** The pause icon of the home card's menu. */
val pauseIcon: androidx.compose.ui.graphics.vector.ImageVector
    get() = androidx.compose.material.icons.Icons.Outlined.Pause

/** The delete-account confirmation: the sheet that asks to type the confirm word first. */
@Composable
fun ConfirmDeleteWord(onConfirm: () -> Unit, onCancel: () -> Unit) {
    val typed = remember { mutableStateOf("") }
    Column(Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp))) {
        // Confirm is enabled whenever the trimmed text equals the translated confirm word. The
        // typed text is remembered in this composable.
        DeleteAccountSheet(typed, typed.value.trim() == t("edit.delete.confirmWord"), onConfirm, onCancel, t("edit.delete.confirmWord"))
    }
}

/** A tappable card that opens a feature. */
@Composable
fun FeatureCard(onClick: () -> Unit) {
    // clickable is placed before padding, so the padded area is part of the tap target.
    Column(Modifier.fillMaxWidth().background(AppColors.surface, RoundedCornerShape(16.dp)).clickable(onClick = onClick).padding(16.dp)) {
        Text(t("common.more"), color = AppColors.textPrimary, fontWeight = FontWeight.SemiBold)
    }
}

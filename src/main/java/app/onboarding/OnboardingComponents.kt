/*
 * Builds the profile wizard that follows the role choice, plus the small composables it draws
 * with. OnboardingScreen gets the ordered step ids for the mode, keeps the current index in a
 * remembered state, and renders the body of the step at that index. Each body reads the view
 * model's state and writes edits back through its setters, or through updateState with a copied
 * state. Continue reports the step and raises the index, and Back lowers it. On the last step the
 * button hands the completed flag to CompletionFlagUpdater instead, and once that flag is true the
 * done screen replaces the wizard. Effects keyed on the step index, the view model's progress and
 * the error message keep tracking, draft restoring and error reporting in step with the index.
 */
@file:JvmName("OnboardingComponents")

package app.onboarding

import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.address.search.getCategories
import app.job.ScreenLambda
import app.jobs.LambdaAction
import app.i18n.TranslationTable
import app.links.ActiveMode
import app.links.CommunityLocale
import app.theme.AppColors
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every label on these screens goes through this lookup, and step titles are built from keys such
 * as "onboard.step.city".
 */
private fun t(key: String) = TranslationTable.translate(key)

/** The wizard's steps for a mode, in order; the last one submits. */
private fun stepsFor(mode: ActiveMode): List<String> =
    if (mode == ActiveMode.Helper) listOf("photo", "name", "whatsapp", "city", "category", "skills", "rate", "traits", "bio", "community", "partner")
    else listOf("photo", "name", "whatsapp", "city", "company", "business", "companyBio", "community", "partner")

/** The step index held by the wizard's step state. */
fun currentStep(step: MutableState<Int>): Int = step.value

/** True for a picked place outside the US (by latitude); typed text without a pick is not. */
fun isLocationInvalid(location: String, lat: Double?): Boolean =
    location.isNotBlank() && lat != null && (lat < 17.0 || lat > 72.0)

/**
 * The profile wizard shown once after the role choice: one step per screen, the draft saved as
 * it is filled, then a done screen with nearby jobs; [onDone] closes it.
 */
@Composable
fun OnboardingScreen(mode: ActiveMode, onDone: () -> Unit) {
    val context = LocalContext.current
    // viewModel() gives back the same instance for the owner on each recomposition, so the draft
    // lives there, while step, completed and aiLoading below are only remembered values.
    val vm: OnboardingViewModel = viewModel()
    // This is the snapshot read during this composition; click handlers call vm.getState() again
    // so that they copy the latest state rather than this one.
    val state = vm.getState()
    val scope = rememberCoroutineScope()
    // Keyed on mode: the Helper mode gets 11 step ids and any other mode gets 9.
    val steps = remember(mode) { stepsFor(mode) }
    // Index into steps; every steps[step.value] below relies on it staying within
    // 0..steps.lastIndex, which Back (only above 0) and Continue (only below the last index) keep.
    val step = remember { mutableStateOf(0) }
    // Once true, the composable returns early with the done screen.
    val completed = remember { mutableStateOf(false) }
    // True while a bio generation runs; it disables the generate button so that a second request
    // can't start.
    val aiLoading = remember { mutableStateOf(false) }
    // A plain set, not Compose state, so adding to it never triggers a recomposition; it lasts
    // across recompositions for BlockedOnboardingReporter.
    val blocked = remember { mutableSetOf<String>() }

    // Keyed on vm, so for one view model instance the session setup runs once and is followed by
    // the started tracking.
    LaunchedEffect(vm) {
        SessionInitializer(vm, mode, context).initialize()
        OnboardingStartedTracker(mode == ActiveMode.Helper).trackStarted()
    }
    // A restored draft moves the wizard forward to its step.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(vm.progressState.value, block = RegionCountCollector(vm, steps, step, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the step index, so every change of step reruns StateUpdater.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(step.value, block = StateUpdater(vm, step, null) as suspend CoroutineScope.() -> Unit)
    // Tracks each step as it becomes current, including the first one at index 0.
    LaunchedEffect(step.value) { OnboardingStepTracker(steps[step.value]).trackStep() }
    // Reruns whenever the error message changes, paired with the step id current at that moment.
    LaunchedEffect(state.errorMsg) { BlockedOnboardingReporter(state.errorMsg, steps[step.value], blocked).report() }

    // The effects above were already called, so they stay in composition while the done screen
    // shows.
    if (completed.value) {
        renderDoneScreen(onDone)
        return
    }
    // The step body, the error and the buttons share one scrolling column, with 12 dp between
    // items.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Shows a 1-based counter, so index 0 of the Helper mode's 11 steps reads "1 / 11".
        Text("${step.value + 1} / ${steps.size}", color = AppColors.muted, fontSize = 12.sp)
        // The id picks both the title key and the body branch below.
        val id = steps[step.value]
        renderTitle(t("onboard.step.$id"))
        // The text, phone and city fields are ProfileFieldContent's bodies, by its index.
        when (id) {
            "photo" -> PhotoStep(vm, mode, state)
            "name" -> ProfileFieldContent(state, vm, 1).invoke(currentComposer, 0)
            "whatsapp" -> ProfileFieldContent(state, vm, 3).invoke(currentComposer, 0)
            "city" -> ProfileFieldContent(state, vm, 5).invoke(currentComposer, 0)
            "company" -> ProfileFieldContent(state, vm, 2).invoke(currentComposer, 0)
            "category", "business" -> {
                // One branch serves both modes: "category" reads and writes the service category,
                // and "business" the business category.
                val selected = if (id == "category") state.serviceCategoryId else state.businessCategoryId
                // A tile is drawn as selected when its id equals the stored id.
                getCategories().forEach { c ->
                    renderOptionTile(t(c.labelKey), selected == c.id) { if (id == "category") vm.setServiceCategory(c.id) else vm.setBusinessCategory(c.id) }
                }
                // Choosing the category whose id is "other" adds a free-text field that writes to
                // the matching field for this branch.
                if (selected == "other") {
                    if (id == "category") renderInputField(state.customCategory, vm::setCustomCategory, t("cat.other"))
                    else renderInputField(state.businessCategoryOther, vm::setBusinessCategoryOther, t("cat.other"))
                }
            }
            "skills" -> renderChips(state.selectedSkills, vm::toggleSkill)
            "rate" -> ProfileFieldContent(state, vm, 0).invoke(currentComposer, 0)
            "traits" -> {
                // Each switch copies the latest state with one field changed, so the other two
                // traits keep their current values.
                renderSwitchRow(t("edit.trait.car"), state.hasCar) { vm.updateState(vm.getState().copy(hasCar = it)) }
                renderSwitchRow(t("edit.trait.tools"), state.hasTools) { vm.updateState(vm.getState().copy(hasTools = it)) }
                renderSwitchRow(t("edit.trait.english"), state.hasEnglish) { vm.updateState(vm.getState().copy(hasEnglish = it)) }
            }
            "bio", "companyBio" -> {
                // helper is true for the Helper mode's "bio" step and false for "companyBio", and
                // it picks both the field and its setter.
                val helper = id == "bio"
                // Edits pass through MaxLengthFilter with a limit of 500 before they reach this
                // step's setter.
                renderDescriptionField(if (helper) state.personalBio else state.companyBio, t("onboard.bio.placeholder"), MaxLengthFilter(500, if (helper) vm::setPersonalBio else vm::setCompanyBio))
                // The block captures the state as it was at click time, and LoadingResultCollector
                // receives the loading flag, that block, the same setter and 500.
                TextButton(enabled = !aiLoading.value, onClick = {
                    val snapshot = vm.getState()
                    val block: suspend () -> String? = { if (helper) SkillsBioSubmitter(snapshot).submit() as String? else BioWithProfileSubmitter(snapshot, vm).submit() as String? }
                    scope.launch { LoadingResultCollector(aiLoading, block, if (helper) vm::setPersonalBio else vm::setCompanyBio, 500).collect() }
                }) { if (aiLoading.value) CircularProgressIndicator() else Text(t("ai.generate")) }
            }
            "community" -> CommunityLocale.communities.forEach { c ->
                renderOptionTile(t(CommunityLocale.communityKey(c)), state.community == c) { vm.updateState(vm.getState().copy(community = c)) }
            }
            "partner" -> ProfileFieldContent(state, vm, 4).invoke(currentComposer, 0)
        }
        // The error from the view model shows under the body of whichever step is current.
        state.errorMsg?.let { Text(it, color = AppColors.error, fontSize = 13.sp) }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Back appears only after the first step, so the index can't go below 0.
            if (step.value > 0) TextButton(onClick = { step.value -= 1 }) { Text(t("common.back")) }
            // last is true at index 10 of the Helper mode's steps and at index 8 of the others.
            val last = step.value == steps.lastIndex
            // Disabled while a save or an upload runs, so neither a step change nor a submit can
            // happen during them.
            Button(enabled = !state.saving && !state.uploading, onClick = {
                // The last step submits and marks the wizard done; any other reports the step and
                // moves on.
                if (last) scope.launch { CompletionFlagUpdater(vm, mode, completed).update() }
                else {
                    // The id is read before the index moves, so the report names the step being
                    // left; the index then advances without waiting for the report.
                    val current = steps[step.value]
                    scope.launch { OnboardingStepReporter(current).report() }
                    step.value = step.value + 1
                }
            }) { if (state.saving) CircularProgressIndicator() else Text(t(if (last) "onboard.finish" else "common.continue")) }
        }
    }
}

/** Photo from the gallery or the camera, uploaded as the avatar (OnboardingPhotoUploader). */
@Composable
private fun PhotoStep(vm: OnboardingViewModel, mode: ActiveMode, state: OnboardingState) {
    // The context supplies the content resolver for the camera's media entry and is handed to both
    // result callbacks.
    val context = LocalContext.current
    val sheet = remember { mutableStateOf(false) }
    // Holds the media-store uri the camera writes to, because the TakePicture result gives only a
    // success flag.
    val cameraUri = remember { mutableStateOf<Uri?>(null) }
    // GetContent returns the chosen uri, or null when the user backs out, and ScreenLambda
    // receives it as it is.
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> ScreenLambda(context, vm, mode, 1)(uri) }
    // The camera callback gets the success flag plus cameraUri, cast so that it can be handed to
    // LambdaAction.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { ok -> LambdaAction(cameraUri as MutableState<Any?>, context, vm, mode)(ok) }
    // The spinner shows above the hint for as long as the state's upload flag is set.
    if (state.uploading) CircularProgressIndicator()
    // The check mark and the done text replace the hint once the state holds a photo url.
    Text(if (state.photoUrl != null) "\u2713 " + t("onboard.photo.done") else t("onboard.photo.hint"), fontSize = 14.sp)
    Button(onClick = { sheet.value = true }) { Text(t("onboard.photo.pick")) }
    // Each sheet action hides the sheet first; when insert returns a null uri, the camera is not
    // launched.
    if (sheet.value) renderPhotoSheet(
        camera = {
            sheet.value = false
            // The camera app writes the picture into a new media-store entry.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
            cameraUri.value = uri
            if (uri != null) camera.launch(uri)
        },
        gallery = { sheet.value = false; gallery.launch("image/*") },
        cancel = { sheet.value = false },
    )
}

/** Done: a short confirmation, the nearest open jobs (within 40 mi, else the newest) and Close. */
@Composable
fun renderDoneScreen(onDone: () -> Unit) {
    // The nearest job and its distance are listed first, ahead of the other jobs.
    val nearest = remember { mutableStateOf<JobDto?>(null) }
    val distance = remember { mutableStateOf<Double?>(null) }
    // Only gates the section label; the rows below are drawn either way.
    val hasNearby = remember { mutableStateOf(false) }
    val count = remember { mutableStateOf(0) }
    val others = remember { mutableStateOf<List<Pair<JobDto, Double?>>>(emptyList()) }
    // Starts true, so the spinner shows until loadNearbyJobs has filled the states.
    val loading = remember { mutableStateOf(true) }
    // Keyed on Unit, so the jobs load once each time the done screen enters composition.
    LaunchedEffect(Unit) { loadNearbyJobs(nearest, distance, hasNearby, count, others, loading) }
    Column(Modifier.fillMaxSize().padding(20.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        renderTitle(t("onboard.done.title"))
        if (loading.value) CircularProgressIndicator()
        else {
            // The count appears in brackets after the label, and each row's distance is printed
            // with no decimals (12.6 gives "13 mi"); a row with a null distance has no detail.
            if (hasNearby.value) renderSectionLabel(t("onboard.done.nearby") + " (${count.value})", Modifier)
            (listOfNotNull(nearest.value?.let { it to distance.value }) + others.value).forEach { (job, miles) ->
                renderBenefitRow(job.title, miles?.let { "%.0f mi".format(it) })
            }
        }
        // Shown even while loading, so the user can close without waiting for the jobs.
        Button(onClick = onDone, modifier = Modifier.fillMaxWidth()) { Text(t("common.continue")) }
    }
}

/**
 * A 22 sp bold heading, used for the step titles and the done screen.
 */
@Composable
fun renderTitle(title: String, modifier: Modifier = Modifier) {
    Text(title, modifier = modifier, fontSize = 22.sp, fontWeight = FontWeight.Bold)
}

/** [renderTitle] in compiled form (flags first), as its restart lambda calls it; bit 1 of [default] stands for no modifier. */
fun renderTitle(changed: Int, default: Int, composer: androidx.compose.runtime.Composer, modifier: Modifier?, title: String) =
    app.screens.composeWith(composer, changed) { renderTitle(title, if (default and 2 != 0 || modifier == null) Modifier else modifier) }

/**
 * Adds 6 dp of top padding to the caller's modifier and draws the text muted and semibold.
 */
@Composable
fun renderSectionLabel(text: String, modifier: Modifier) {
    Text(text, modifier = modifier.padding(top = 6.dp), color = AppColors.muted, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

/** One-line field; [keyboardType] 3 is numbers, 4 a phone, anything else text. */
@Composable
fun renderInputField(value: String, onChange: (String) -> Unit, placeholder: String, keyboardType: Int = 0, prefix: String? = null, suffix: String? = null) {
    // Full width and single line; the prefix and suffix slots are filled only when they are
    // non-null, and a keyboardType of 4, for example, gives the phone keyboard.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = { Text(placeholder) },
        prefix = prefix?.let { { Text(it) } },
        suffix = suffix?.let { { Text(it) } },
        keyboardOptions = KeyboardOptions(keyboardType = when (keyboardType) { 3 -> KeyboardType.Number; 4 -> KeyboardType.Phone; else -> KeyboardType.Text }),
    )
}

/**
 * A multi-line field at least four lines tall, with no length limit of its own.
 */
@Composable
fun renderDescriptionField(value: String, placeholder: String, onChange: (String) -> Unit) {
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), minLines = 4, placeholder = { Text(placeholder) })
}

/**
 * A selected tile gets a 2 dp accent border and a semibold label; any other tile gets a 1 dp muted
 * border.
 */
@Composable
fun renderOptionTile(label: String, selected: Boolean, onClick: () -> Unit) {
    OutlinedCard(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) AppColors.accent else AppColors.muted),
    ) { Text(label, Modifier.padding(14.dp), fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal) }
}

/**
 * FlowRow wraps the chips onto new lines and is an experimental layout API, which is why the
 * opt-in is needed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun renderChips(selected: Set<String>, onToggle: (String) -> Unit) {
    // The category chips are ProfileSectionRenderer's case 2.
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) { ProfileSectionRenderer(selected, 2, onToggle).invoke(this, currentComposer, 0) }
}

/**
 * The leading icon slot is filled only when an icon is given, and the icon has no content
 * description.
 */
@Composable
fun renderSelectableChip(label: String, selected: Boolean, onClick: () -> Unit, enabled: Boolean = true, icon: ImageVector? = null, modifier: Modifier = Modifier) {
    FilterChip(selected = selected, onClick = onClick, label = { Text(label) }, modifier = modifier, enabled = enabled, leadingIcon = icon?.let { { Icon(it, null) } })
}

/**
 * The label takes all the width the switch leaves, which keeps the switches lined up at the end.
 */
@Composable
private fun renderSwitchRow(label: String, checked: Boolean, onCheck: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked, onCheck)
    }
}

/**
 * The title fills the row, and the detail is drawn muted at the end only when it is non-null.
 */
@Composable
fun renderBenefitRow(title: String, detail: String?) {
    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Text(title, Modifier.weight(1f), fontSize = 14.sp)
        detail?.let { Text(it, color = AppColors.muted, fontSize = 13.sp) }
    }
}

/** A tappable row of the photo-source sheet: icon and title. */
@Composable
fun renderBenefitRow(icon: ImageVector, title: String, onClick: () -> Unit) {
    // The whole row is the touch target, and the padding sits inside the clickable area.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = AppColors.accent)
        Text(title, Modifier.padding(start = 12.dp), fontSize = 15.sp)
    }
}

/** Choice of photo source. */
@Composable
fun renderPhotoSheet(camera: () -> Unit, gallery: () -> Unit, cancel: () -> Unit) {
    // Cancel sits below the two photo sources and only hides the sheet.
    Column(Modifier.fillMaxWidth()) {
        // Camera and gallery are ProfileSectionRenderer's case 0.
        ProfileSectionRenderer(camera, 0, gallery).invoke(this, currentComposer, 0)
        TextButton(onClick = cancel) { Text(t("common.cancel")) }
    }
}

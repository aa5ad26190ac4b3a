/*
 * Holds every field of the job form as remembered Compose state and hands those same state objects
 * to three collaborators. JobLoader fills them once for the given job, ChatScreenTransitionContent
 * draws and edits them on the three pages, and SubmitJobAction reads them from the last page and
 * receives loading, error, savedJob and isPublished. Because all of them share these objects, a
 * write by any one shows in the others on the next recomposition. Once isPublished is true, the
 * success card replaces the whole form. The date and time dialogs sit over the form while their
 * flags are set.
 */
package app.jobs

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.address.search.HomeCategorySpec
import app.address.search.visibleCategories
import app.i18n.TranslationTable
import app.job.ChatScreenTransitionContent
import app.job.JobLoader
import app.job.SubmitJobAction
import app.job.TimeFormatLambda
import app.job.showPostSuccess
import app.home.ActionTask
import app.links.ActionStore
import app.seldazo.ShareUtils
import app.ui.haptics.rememberHaptics
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * Re-types a state without any check. Generics are erased, so a state passed on with the wrong
 * type argument fails only where a value is read back as that type.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> MutableState<*>.cast() = this as MutableState<T>

/**
 * Posts a new job ([job] null) or edits the job with that id, over the three pages of
 * ChatScreenTransitionContent; publishing or saving goes through SubmitJobAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobEditorScreen(job: String?, onClose: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val haptics = rememberHaptics()
    // The current page runs from 0 to 2. The back button shows above 0 and continue shows below 2.
    // Page 2 shows the submit button instead of continue.
    val page = remember { mutableStateOf(0) }
    val pasteText = remember { mutableStateOf("") }
    val parsing = remember { mutableStateOf(false) }
    val pasteError = remember { mutableStateOf<String?>(null) }
    val title = remember { mutableStateOf("") }
    val location = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val pay = remember { mutableStateOf("") }
    val payType = remember { mutableStateOf("hourly") }
    // The form starts on the first visible category, so visibleCategories must not be empty, or
    // first() throws when the screen is first composed.
    val category = remember { mutableStateOf<HomeCategorySpec>(visibleCategories.first()) }
    val customCategory = remember { mutableStateOf("") }
    val latitude = remember { mutableStateOf<Double?>(null) }
    val longitude = remember { mutableStateOf<Double?>(null) }
    val generating = remember { mutableStateOf(false) }
    // Null until the date dialog writes a picked day; time below works the same way with the time
    // dialog.
    val date = remember { mutableStateOf<String?>(null) }
    val showDatePicker = remember { mutableStateOf(false) }
    val time = remember { mutableStateOf<String?>(null) }
    val showTimePicker = remember { mutableStateOf(false) }
    val duration = remember { mutableStateOf(4f) }
    val payMode = remember { mutableStateOf("amount") }
    val workers = remember { mutableStateOf(1) }
    val urgent = remember { mutableStateOf(false) }
    val car = remember { mutableStateOf(false) }
    val tools = remember { mutableStateOf(false) }
    val experience = remember { mutableStateOf(false) }
    val english = remember { mutableStateOf(false) }
    val ssn = remember { mutableStateOf(false) }
    val itin = remember { mutableStateOf(false) }
    val fullTime = remember { mutableStateOf(false) }
    val jobKind = remember { mutableStateOf("onetime") }
    val loading = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf<String?>(null) }
    // Unlike error, a missing load error here is the empty string. The message line below turns
    // that into no message.
    val loadError = remember { mutableStateOf("") }
    val savedJob = remember { mutableStateOf<JobDto?>(null) }
    val isPublished = remember { mutableStateOf(false) }
    val askPermission = remember { mutableStateOf(false) }

    // Keyed on the job id, so the loader runs on entry and runs again only if a different id is
    // passed in.
    LaunchedEffect(job) {
        JobLoader(
            job, loading, savedJob, title.cast(), category.cast(), customCategory.cast(), description, location,
            latitude, longitude, date, time, pay, payType, payMode, workers.cast(), duration.cast(),
            urgent, car, tools, experience, english, ssn, itin, fullTime, jobKind, loadError,
        ).load()
    }
    // A published job shows the success card; its done button (ActionTask kind 5) closes the form.
    if (isPublished.value) {
        // The share callback builds its text from the saved job and does nothing while none is
        // saved. The third argument is an empty callback.
        showPostSuccess(savedJob.value, { savedJob.value?.let { ShareUtils.shareViaWhatsApp(context, ShareUtils.buildJobShareText(it)) } }, {},
            remember { ActionTask(context, onClose, { savedJob.value?.id?.let { ActionStore.emitNone(it) } }, savedJob, scope, isPublished) })
        // Returning here keeps the form, its buttons and both dialogs out of composition while the
        // card shows.
        return
    }

    // Built once per scope and haptics. It holds the state objects, not their values, so edits
    // made after it is built still reach it.
    val content = remember(scope, haptics) {
        ChatScreenTransitionContent(
            scope, haptics, job == null,
            pasteText.cast(), parsing.cast(), pasteError.cast(), title.cast(), location.cast(), description.cast(),
            pay.cast(), payType.cast(), category.cast(), customCategory.cast(), latitude.cast(), longitude.cast(),
            generating.cast(), date.cast(), showDatePicker.cast(), time.cast(), showTimePicker.cast(), duration.cast(),
            payMode.cast(), workers.cast(), urgent.cast(), car.cast(), tools.cast(), experience.cast(), english.cast(),
            ssn.cast(), itin.cast(), fullTime.cast(), jobKind.cast(),
        )
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            // The title key and the submit label below both switch on whether a job id was given.
            Text(TranslationTable.translate(if (job == null) "post.title.create" else "post.title.edit"), modifier = Modifier.padding(12.dp))
            // Closes straight away; nothing is submitted.
            TextButton(onClick = onClose) { Text("×") }
        }
        // Each page change animates from the old step's content to the new one. content receives
        // the animation scope and the step to draw.
        AnimatedContent(targetState = page.value, modifier = Modifier.weight(1f), label = "post") { step ->
            content(this, step)
        }
        (error.value ?: pasteError.value ?: loadError.value.ifEmpty { null })?.let { Text(it, modifier = Modifier.padding(horizontal = 20.dp)) }
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            if (page.value > 0) TextButton(onClick = { page.value -= 1 }) { Text("←") }
            if (page.value < 2) {
                // Continue only moves the page on; this button checks no field before the next
                // page shows.
                Button(onClick = { page.value += 1 }) { Text(TranslationTable.translate("post.continue")) }
            } else {
                // Disabled whenever loading is true. loading is the same state that JobLoader and
                // SubmitJobAction receive.
                Button(enabled = !loading.value, onClick = {
                    scope.launch {
                        // Runs in the screen's scope, so leaving the screen cancels a submit still
                        // in progress. job != null, passed together with job itself, tells it
                        // whether this is an edit of that id.
                        SubmitJobAction(
                            false, job != null, job, haptics, context, {}, onClose, loading, error,
                            location, latitude, longitude, category, customCategory, title, description, date, time,
                            duration, pay, payType, workers, urgent, car, tools, experience, english, ssn, itin,
                            fullTime, jobKind, savedJob, isPublished, scope, askPermission,
                        )
                    }
                }) { Text(TranslationTable.translate(if (job == null) "post.submit.create" else "post.submit.edit")) }
            }
        }
    }
    // The schedule's "pick a date" and "pick a time": the picked date as yyyy-MM-dd, the time as HH:mm (TimeFormatLambda).
    if (showDatePicker.value) {
        // Remembered inside the if, so the picker state is dropped when the dialog closes and each
        // opening starts with no selection.
        val state = rememberDatePickerState()
        // Confirm turns the picked UTC-midnight millis into a day count: 86_400_000 ms gives day
        // 1, "1970-01-02". With nothing selected, date keeps its value, and dismissing never
        // writes it.
        DatePickerDialog({ showDatePicker.value = false }, {
            TextButton(onClick = {
                state.selectedDateMillis?.let { date.value = LocalDate.ofEpochDay(it / 86_400_000).toString() }
                showDatePicker.value = false
            }) { Text(TranslationTable.translate("common.save")) }
        }) { DatePicker(state = state, showModeToggle = false) }
    }
    if (showTimePicker.value) {
        // As with the date picker, each opening of the dialog gets a fresh time state.
        val state = rememberTimePickerState()
        AlertDialog({ showTimePicker.value = false }, {
            // TimeFormatLambda gets a callback, the picker state and 0. The callback takes the
            // picked value as a String, stores it in time and closes the dialog.
            TextButton(onClick = { TimeFormatLambda({ picked: Any? -> time.value = picked as String; showTimePicker.value = false }, state, 0).invoke() }) {
                Text(TranslationTable.translate("common.save"))
            }
        }, text = { TimePicker(state) })
    }
}

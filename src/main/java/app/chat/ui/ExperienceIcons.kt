/*
 * Builds the pages of a job-posting form and the smaller pieces such a form and an employer's job
 * list are made of: text fields, radio and checkbox rows, chips, tiles, dialogs and action lists.
 * Every composable here is stateless: it draws the values it is given and reports each edit or tap
 * through a callback, so the caller owns all form state and must feed changed values back in for
 * the screen to change. BasicsStep, DetailsStep and OptionsStep build their rows from the private
 * helpers Field, Choice and Flag. Almost all labels go through the translation lookup t, and the
 * job card through tr.
 */
package app.chat.ui

import app.i18n.tr
import io.miletec.app.data.dto.JobDto
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.width
import app.address.search.HomeCategorySpec
import app.address.search.visibleCategories
import app.i18n.TranslationTable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.Color
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.IconButton

/** The post-a-job form, one composable per page of the job editor. */
object ExperienceIcons {
    /**
     * Looks up a display string in TranslationTable; every page label and job action text in this
     * object goes through it, so a missing key shows whatever that table returns for it.
     */
    private fun t(key: String) = TranslationTable.translate(key)
    /**
     * A getter, so each read returns Icons.Filled.Info afresh; ExperienceNotice draws it.
     */
    @JvmStatic val noticeIcon: ImageVector get() = Icons.Filled.Info

    /**
     * Full-width outlined text field shared by the three page composables; singleLine defaults to
     * true, so multi-line inputs such as the pasted ad and the description must pass false.
     */
    @Composable
    private fun Field(label: String, value: String, onChange: (String) -> Unit, keyboard: KeyboardType = KeyboardType.Text, singleLine: Boolean = true) {
        OutlinedTextField(
            value = value,
            onValueChange = onChange,
            label = { Text(label) },
            singleLine = singleLine,
            keyboardOptions = KeyboardOptions(keyboardType = keyboard),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /**
     * Radio row: only the RadioButton receives onClick, so the label text beside it has no click
     * handler of its own.
     */
    @Composable
    private fun Choice(label: String, selected: Boolean, onClick: () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RadioButton(selected = selected, onClick = onClick)
            Text(label)
        }
    }

    /**
     * Checkbox row; onChange receives the new checked value straight from the Checkbox.
     */
    @Composable
    private fun Flag(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(checked = checked, onCheckedChange = onChange)
            Text(label)
        }
    }

    /** Page 0: paste an ad, title, category, location and description (with the AI writer). */
    @Composable
    fun BasicsStep(
        pasteText: String, onPasteTextChange: (String) -> Unit, parsing: Boolean, onParse: () -> Any?,
        title: String, onTitleChange: (String) -> Unit,
        category: HomeCategorySpec, onCategoryChange: (HomeCategorySpec) -> Any?,
        showPaste: Boolean,
        customCategory: String, onCustomCategoryChange: (String) -> Unit,
        location: String, onLocationChange: (String) -> Unit, onLocationPicked: (String, Double?, Double?) -> Unit,
        description: String, onDescriptionChange: (String) -> Unit,
        generating: Boolean, onGenerate: () -> Any?,
    ) {
        // Every child of page 0 is spaced 12 dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The paste area and its parse button exist only when showPaste is true; the button is
            // disabled while parsing is true, so it can't start a second parse during one.
            if (showPaste) {
                Field(t("post.fillIn"), pasteText, onPasteTextChange, singleLine = false)
                OutlinedButton(onClick = { onParse() }, enabled = !parsing) { Text(t("post.fillIn")) }
            }
            Text(t("post.section.basic"))
            Field(t("post.field.title"), title, onTitleChange)
            // One radio per entry of visibleCategories; selection is decided by comparing ids, so
            // any spec carrying the picked id shows as selected.
            for (spec in visibleCategories) {
                Choice(t(spec.labelKey), spec.id == category.id) { onCategoryChange(spec) }
            }
            // The free-text category field appears only while the category id is "other"; picking
            // another category hides it but does not clear customCategory.
            if (category.id == "other") Field(t("v3.cat.other"), customCategory, onCustomCategoryChange)
            Field(t("post.field.location"), location, onLocationChange)
            Field(t("post.field.description"), description, onDescriptionChange, singleLine = false)
            // Disabled while generating is true; the braces are needed because onGenerate returns
            // Any? and onClick expects a Unit-returning lambda.
            TextButton(onClick = { onGenerate() }, enabled = !generating) { Text(t("post.section.about")) }
        }
    }

    /** Page 1: date and time, duration, pay and how many workers. */
    @Composable
    fun DetailsStep(
        date: String?, onPickDate: () -> Any?, onClearDate: () -> Any?,
        time: String?, onPickTime: () -> Any?, onClearTime: () -> Any?,
        duration: Float, onDurationChange: (Float) -> Unit,
        payType: String, onPayTypeChange: (String) -> Unit,
        pay: String, onPayChange: (String) -> Unit,
        payMode: String, onPayModeChange: (String) -> Unit,
        categoryName: String,
        workers: Int, onWorkersChange: (Int) -> Any?,
    ) {
        // Page 1 stacks its rows 12 dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(t("post.field.dateTimeOptional"))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null date means none is set, so the button shows the placeholder text instead.
                TextButton(onClick = { onPickDate() }) { Text(date ?: t("post.field.date.ph")) }
                // The clear button is drawn only once a date is set.
                if (date != null) TextButton(onClick = { onClearDate() }) { Text("×") }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onPickTime() }) { Text(time ?: t("post.field.time.ph")) }
                if (time != null) TextButton(onClick = { onClearTime() }) { Text("×") }
            }
            // Replaces the "{h}" marker with the duration cut to whole hours, e.g. 3.7 shows as
            // "3".
            Text(t("post.duration").replace("{h}", duration.toInt().toString()))
            // With range 1 to 12 and 10 steps the slider has 12 stops, one per whole hour: (12 −
            // 1) / (10 + 1) = 1.
            Slider(value = duration, onValueChange = onDurationChange, valueRange = 1f..12f, steps = 10)
            Text(t("post.section.pay"))
            // payMode is one of "amount" or "negotiable"; any other string leaves both radios
            // unselected and hides the amount inputs.
            Choice(t("post.field.pay"), payMode == "amount") { onPayModeChange("amount") }
            Choice(t("post.payOptNegotiableDesc"), payMode == "negotiable") { onPayModeChange("negotiable") }
            if (payMode == "amount") {
                // Number keyboard only; pay stays a String and is not parsed or checked here.
                Field(t("post.field.payUsd"), pay, onPayChange, KeyboardType.Number)
                // payType takes "hourly", "daily" or "fixed"; these rows show only in amount mode,
                // so payType keeps its old value while negotiable is chosen.
                Choice(t("post.payType.hour"), payType == "hourly") { onPayTypeChange("hourly") }
                Choice(t("post.payType.day"), payType == "daily") { onPayTypeChange("daily") }
                Choice(t("post.payType.fixed"), payType == "fixed") { onPayTypeChange("fixed") }
            }
            // Shows the translated label followed by the current count, e.g. "…: 2".
            Text("${t("post.workersNeeded")}: $workers")
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Sends workers − 1 with no lower bound, so from 1 this asks for 0;
                // onWorkersChange must clamp or reject values it doesn't accept.
                OutlinedButton(onClick = { onWorkersChange(workers - 1) }) { Text("−") }
                OutlinedButton(onClick = { onWorkersChange(workers + 1) }) { Text("+") }
            }
        }
    }

    /** Page 2: urgency, requirements and the kind of work. */
    @JvmStatic
    @Composable
    fun OptionsStep(
        urgent: Boolean, onUrgentChange: (Boolean) -> Unit,
        car: Boolean, onCarChange: (Boolean) -> Unit,
        tools: Boolean, onToolsChange: (Boolean) -> Unit,
        experience: Boolean, onExperienceChange: (Boolean) -> Unit,
        english: Boolean, onEnglishChange: (Boolean) -> Unit,
        ssn: Boolean, onSsnChange: (Boolean) -> Unit,
        itin: Boolean, onItinChange: (Boolean) -> Unit,
        fullTime: Boolean, onFullTimeChange: (Boolean) -> Unit,
        jobKind: String, onJobKindChange: (String) -> Unit,
    ) {
        // Page 2 uses tighter 4 dp spacing for its checkbox list.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(t("post.section.requirements"))
            // Each flag reports its own change; the flags don't depend on one another here.
            Flag(t("post.req.urgent"), urgent, onUrgentChange)
            Flag(t("post.req.car"), car, onCarChange)
            Flag(t("post.req.tools"), tools, onToolsChange)
            Flag(t("post.req.experience"), experience, onExperienceChange)
            Flag(t("post.req.english"), english, onEnglishChange)
            Flag(t("post.req.ssn"), ssn, onSsnChange)
            Flag(t("post.req.itin"), itin, onItinChange)
            Flag(t("post.req.fulltime"), fullTime, onFullTimeChange)
            Text(t("post.field.workType"))
            // jobKind is "onetime" or "fixed"; any other value leaves both radios unselected.
            Choice(t("post.workType.temp"), jobKind == "onetime") { onJobKindChange("onetime") }
            Choice(t("post.workType.fixed"), jobKind == "fixed") { onJobKindChange("fixed") }
        }
    }

    /** An icon with a caption under a form step. */
    @JvmStatic
    @Composable
    fun IconCaption(text: String, icon: ImageVector) {
        // The icon has no content description, so accessibility services read only the text.
        Row(verticalAlignment = Alignment.CenterVertically) { Icon(icon, null); Text(text, Modifier.padding(start = 6.dp)) }
    }

    /** A hint line of the form, with its icon. */
    @JvmStatic
    @Composable
    fun IconHint(text: String, icon: ImageVector) {
        // Same layout as IconCaption: undescribed icon, text 6 dp to its right.
        Row(verticalAlignment = Alignment.CenterVertically) { Icon(icon, null); Text(text, Modifier.padding(start = 6.dp)) }
    }

    /** The posted job in short, with edit, share and close. */
    @JvmStatic
    @Composable
    fun buildJobCard(job: JobDto, onEdit: () -> Unit, onShare: () -> Unit = {}, onClose: () -> Unit = {}) {
        // Labels use tr rather than t; onShare and onClose default to no-ops, so their buttons
        // still show but do nothing when the caller omits them.
        Column(Modifier.padding(8.dp)) {
            Text(job.title)
            Row {
                TextButton(onClick = onEdit) { Text(tr("home.cardEdit")) }
                TextButton(onClick = onShare) { Text(tr("job.share.title")) }
                TextButton(onClick = onClose) { Text(tr("common.close")) }
            }
        }
    }

    /**
     * A job's actions in the employer's jobs sheet, one row each; archive shows for a live job and
     * unarchive for an archived one, cancel only while the job is not closed.
     */
    @JvmStatic
    @Composable
    fun jobActions(
        job: JobDto, onEdit: () -> Unit, onDelete: () -> Unit, onShare: () -> Unit, onDetails: () -> Unit, onCancel: () -> Unit,
        onRepost: () -> Unit, onArchive: () -> Unit, onUnarchive: () -> Unit, onApplicants: () -> Unit,
    ) {
        Column(Modifier.padding(bottom = 20.dp)) {
            // Job title in bold, cut to at most two lines.
            Text(job.title, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), fontWeight = FontWeight.Bold, fontSize = 15.5.sp, maxLines = 2)
            HorizontalDivider(Modifier.padding(horizontal = 12.dp), color = AppColors.divider)
            // listOfNotNull drops the null entry, so the list has 8 rows for a job not yet closed
            // and 7 once isClosedStatus holds; e.g. an archived, closed job shows applicants,
            // details, edit, share, repost, unarchive, delete. Archive versus unarchive is chosen
            // by whether archived_at is null.
            val rows = listOfNotNull(
                "v3.myJobs.actionApplicants" to onApplicants,
                "v3.myJobs.actionDetails" to onDetails,
                "v3.myJobs.actionEdit" to onEdit,
                "v3.myJobs.actionShare" to onShare,
                "v3.myJobs.actionRepost" to onRepost,
                if (job.archived_at == null) "v3.myJobs.actionArchive" to onArchive else "v3.myJobs.actionUnarchive" to onUnarchive,
                if (!app.jobs.isClosedStatus(job.status)) "v3.myJobs.actionCancel" to onCancel else null,
                "v3.myJobs.actionDelete" to onDelete,
            )
            // Each pair is a translation key and the callback its button runs, drawn in the list's
            // order.
            for ((key, onClick) in rows) {
                // Destructive rows are found by matching key strings, so renaming the cancel or
                // delete key also needs a change here or the row loses its warning color.
                val destructive = key == "v3.myJobs.actionCancel" || key == "v3.myJobs.actionDelete"
                TextButton(onClick = onClick) { Text(t(key), color = if (destructive) AppColors.destructive else AppColors.textPrimary) }
            }
        }
    }

    /** A form section titled [title] that opens and closes ([expanded], [onToggle]) over its [content]. */
    @JvmStatic
    @Composable
    fun ExperienceSection(title: String, expanded: Boolean, onToggle: () -> Unit, content: @Composable () -> Unit) {
        // Content is composed only while expanded is true, so collapsing the section discards any
        // state remembered inside it.
        Column {
            // The title button only calls onToggle; the caller must flip expanded for the section
            // to open or close.
            TextButton(onClick = onToggle) { Text(title) }
            if (expanded) content()
        }
    }

    /** The title of a page of the form. */
    @JvmStatic
    @Composable
    fun StepTitle(text: String) {
        // Bold 20 sp page title.
        Text(text, fontWeight = FontWeight.Bold, fontSize = 20.sp)
    }

    /** The hint under a page's title. */
    @JvmStatic
    @Composable
    fun StepHint(text: String) {
        // Muted 13 sp hint text.
        Text(text, color = AppColors.muted, fontSize = 13.sp)
    }

    /** A text field of the form: [value], its changes, and [onDone] when the keyboard's action is pressed. */
    @JvmStatic
    @Composable
    fun InputField(value: String, onValueChange: (String) -> Unit, onDone: () -> Unit) {
        // Single-line field without a label; the keyboard shows a Done action whose press calls
        // onDone.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { onDone() }),
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /** A field showing the picked [value]; tapping it opens the picker ([onOpen]), typing changes it. */
    @JvmStatic
    @Composable
    fun PickerField(value: String, onValueChange: (String) -> Unit, onOpen: () -> Unit) {
        // Typing still edits the value; the trailing ▾ button is the only thing that calls onOpen.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            singleLine = true,
            trailingIcon = { TextButton(onClick = onOpen) { Text("▾") } },
            modifier = Modifier.fillMaxWidth(),
        )
    }

    /** A form field with its [label] above, [value] and its changes; [placeholder] shows while empty. */
    @JvmStatic
    @Composable
    fun LabeledField(label: String, value: String, onValueChange: (String) -> Unit, placeholder: String?) {
        // Label above the field, 4 dp apart.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(label, fontWeight = FontWeight.SemiBold, fontSize = 13.sp)
            // A null placeholder maps to a null slot, so no placeholder is drawn; otherwise it
            // shows while the value is empty.
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                placeholder = placeholder?.let { { Text(it) } },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    /** A choice chip of the form: [label], filled while [selected]. */
    @JvmStatic
    @Composable
    fun OptionChip(modifier: Modifier, onClick: () -> Unit, label: String, selected: Boolean) {
        // The chip's look follows selected only; onClick must update that flag.
        FilterChip(selected = selected, onClick = onClick, label = { Text(label) }, modifier = modifier)
    }

    /** A pickable tile of the form: [icon] in [color] over [name]; tapping it hands [name] to [onSelect]. */
    @JvmStatic
    @Composable
    @JvmName("ExperienceTile")
    fun ExperienceTile(name: String, icon: ImageVector, color: Color, selected: Boolean, onSelect: (String) -> Unit) {
        // The tap hands name itself to onSelect, so the caller tells tiles apart by name.
        OutlinedButton(onClick = { onSelect(name) }) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Only the icon takes the given color.
                Icon(icon, null, tint = color)
                // The selected tile is marked by a "✓ " prefix on its name.
                Text(if (selected) "✓ $name" else name)
            }
        }
    }

    /** A form field titled [label] with two choices, each an icon and a text, and its own action. */
    @JvmStatic
    @Composable
    fun ExperienceField(label: String, firstIcon: ImageVector, secondIcon: ImageVector, firstText: String, secondText: String, onFirst: () -> Unit, onSecond: () -> Unit, modifier: Modifier) {
        // Two side-by-side outlined buttons under the label, each with its own callback.
        Column(modifier, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text(label)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onFirst) { Icon(firstIcon, null); Text(firstText, Modifier.padding(start = 6.dp)) }
                OutlinedButton(onClick = onSecond) { Icon(secondIcon, null); Text(secondText, Modifier.padding(start = 6.dp)) }
            }
        }
    }

    /** A form label and its value on one line. */
    @JvmStatic
    @Composable
    fun ExperienceLabel(label: String, value: String) {
        // Label and value on one row, the value 6 dp to the right.
        Row(verticalAlignment = Alignment.CenterVertically) { Text(label); Text(value, Modifier.padding(start = 6.dp)) }
    }

    /** A form section [width] wide around its [content]. */
    @JvmStatic
    @Composable
    @JvmName("ComposableSection")
    fun ComposableSection(width: Dp, content: @Composable () -> Unit) {
        // The column is fixed at width; content is laid out inside it.
        Column(Modifier.width(width)) { content() }
    }

    /** A text action of the form. */
    @JvmStatic
    @Composable
    fun ExperienceActionRow(onClick: () -> Unit, label: String) {
        // A plain text button wrapper.
        TextButton(onClick = onClick) { Text(label) }
    }

    /** A notice of the form with its close button. */
    @JvmStatic
    @Composable
    fun ExperienceNotice(onDismiss: () -> Unit, text: String) {
        // Notice row: info icon, text, then the close button.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(noticeIcon, null)
            // weight(1f) gives the text all leftover width, keeping the close button pinned at the
            // row's end.
            Text(text, Modifier.padding(start = 6.dp).weight(1f))
            TextButton(onClick = onDismiss) { Text("×") }
        }
    }

    /** A page of the form: its [title] and the [buttonLabel] button, enabled when [canContinue]. */
    @JvmStatic
    @Composable
    fun StepScaffold(modifier: Modifier, canContinue: Boolean, title: String, buttonLabel: String, onContinue: () -> Unit) {
        // The continue button is disabled while canContinue is false and fills the page's width.
        Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(title)
            Button(onClick = onContinue, enabled = canContinue, modifier = Modifier.fillMaxWidth()) { Text(buttonLabel) }
        }
    }

    /** The form's ask: [text] with confirm ([onConfirm]) and cancel ([onDismiss]). */
    @JvmStatic
    @Composable
    fun ExperienceDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, text: String = "") {
        // Both the dismiss request and the cancel button call onDismiss, so tapping outside or
        // pressing back acts like cancel; text defaults to empty.
        androidx.compose.material3.AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onConfirm) { Text(t("common.continue")) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(t("common.cancel")) } },
            text = { Text(text) },
        )
    }

    /**
     * Icon button drawn in the primary text color, with no content description.
     */
    @Composable
    @JvmStatic
    fun ShareIcon(onClick: () -> Unit) {
        IconButton(onClick = onClick) { Icon(Icons.Filled.Share, contentDescription = null, tint = AppColors.textPrimary) }
    }

    /**
     * Same as ShareIcon but with the date-range icon.
     */
    @Composable
    @JvmStatic
    fun CalendarIcon(onClick: () -> Unit) {
        IconButton(onClick = onClick) { Icon(Icons.Filled.DateRange, contentDescription = null, tint = AppColors.textPrimary) }
    }
}

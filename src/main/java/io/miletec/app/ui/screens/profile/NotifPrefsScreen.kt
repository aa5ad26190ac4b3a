/*
 * Shows the profile's two notification switches and hands each change to a ToggleStateHandler.
 * Each handler receives both switch states, the profile state, a saving flag they share, the
 * context and a translated error message. The switches start from the profile, and show true when
 * the profile or its field is null. The states are typed Any?, so the rows test them with == true.
 */
package io.miletec.app.ui.screens.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.TranslationTable
import app.profile.ToggleStateHandler
import app.theme.AppColors
import io.miletec.app.data.dto.ProfileDto

/** The two notification switches of the profile (new jobs, tips), saved as they change. */
@Composable
fun NotifPrefsScreen(profileState: MutableState<ProfileDto?>) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember has no key, so these values are read only on first composition. A profile that
    // arrives later does not move the switches.
    val jobs = remember { mutableStateOf<Any?>(profileState.value?.notifJobs ?: true) }
    val tips = remember { mutableStateOf<Any?>(profileState.value?.notifTips ?: true) }
    // One saving flag is shared by both handlers.
    val saving = remember { mutableStateOf<Any?>(false) }
    // The translated message is passed to both handlers as their error text.
    val message = TranslationTable.translate("notifPrefs.saveError")
    // Each handler gets its own state first and the other switch's state second; the last argument
    // is 0 for jobs and 1 for tips. Being remembered without keys, each handler keeps the context,
    // scope and message from the first composition.
    val onJobs = remember { ToggleStateHandler(jobs, tips, scope, profileState, saving, context, message, 0) }
    val onTips = remember { ToggleStateHandler(tips, jobs, scope, profileState, saving, context, message, 1) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // == true shows any value that is not the Boolean true as off.
        SwitchRow(TranslationTable.translate("notifPrefs.jobs"), jobs.value == true) { onJobs.invoke(it) }
        SwitchRow(TranslationTable.translate("notifPrefs.tips"), tips.value == true) { onTips.invoke(it) }
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // weight(1f) gives the label the leftover width, which pushes the switch to the row's end.
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f), color = AppColors.textPrimary, fontSize = 15.sp)
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

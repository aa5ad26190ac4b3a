package app.profile

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.jobs.JobMenuLabels
import app.jobs.JobMenuSecondIcon
import app.jobs.JobMenuSecondText
import app.jobs.runJobMenuFirstAction
import app.jobs.runJobMenuSecondAction
import app.menu.ToggleMenuLabels
import io.miletec.app.data.dto.JobDto
import kotlinx.coroutines.CoroutineScope

// Dropdown menu entries of a job
@Composable
fun ColumnScope.JobMenuItems(
    scope: CoroutineScope,
    job: JobDto,
    context: Context,
    expanded: MutableState<Boolean>,
    isActive: Boolean,
) {
    DropdownMenuItem(
        text = JobMenuLabels.firstText,
        onClick = { runJobMenuFirstAction(scope, context, job, expanded) },
        leadingIcon = JobMenuLabels.firstIcon,
    )
    // Both the label and the icon of this entry follow isActive, so they always switch together.
    DropdownMenuItem(
        text = { JobMenuSecondText(isActive) },
        onClick = { runJobMenuSecondAction(scope, expanded, job) },
        leadingIcon = { JobMenuSecondIcon(isActive) },
    )
}

// Dropdown menu whose first entry depends on [isActive], followed by a fixed entry
@Composable
fun ColumnScope.ToggleMenuItems(
    isActive: Boolean,
    firstAction: () -> Unit,
    secondAction: () -> Unit,
    thirdAction: () -> Unit,
    expanded: MutableState<Boolean>,
) {
    // Only one of firstAction and secondAction can be reached at a time, chosen by isActive. The
    // third entry is always shown.
    if (isActive) {
        // expanded is set false before the action runs, so the menu is already closed even if the
        // action throws.
        DropdownMenuItem(
            text = ToggleMenuLabels.activeText,
            onClick = {
                expanded.value = false
                firstAction()
            },
            leadingIcon = ToggleMenuLabels.activeIcon,
        )
    } else {
        DropdownMenuItem(
            text = ToggleMenuLabels.inactiveText,
            onClick = {
                expanded.value = false
                secondAction()
            },
            leadingIcon = ToggleMenuLabels.inactiveIcon,
        )
    }
    DropdownMenuItem(
        text = ToggleMenuLabels.thirdText,
        onClick = {
            expanded.value = false
            thirdAction()
        },
        leadingIcon = ToggleMenuLabels.thirdIcon,
    )
}

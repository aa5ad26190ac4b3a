/*
 * Renders one of five Compose fragments chosen by kind: a button (0 and 1), a three-row stats
 * column (2), map markers built from clusters (3), or a language picker card (any other value).
 * The three untyped fields are cast differently in each branch, so callers must pass the types
 * that branch expects. Click behaviour is handed to action objects kept with remember, and
 * selection is read from the MutableState values the caller passes.
 */
package app.job

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.callbacks.CallbackAction
import app.helpers.ClusteredItem
import app.helpers.MarkerContent
import app.links.AppLanguage
import app.profile.LoadingIndicator as InfoDivider
import app.profile.InfoRow
import app.profile.PunctualityLevel
import app.profile.checkIcon
import app.theme.AppColors
import app.ui.actions.LoadingButtonContent
import app.ui.actions.StateAction
import app.ui.actions.UiActionHandler
import app.util.StringResources
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState
import io.miletec.app.data.dto.JobDto

class HomeScreenContent(
    private val stateA: Any?,
    private val stateB: Any?,
    private val extra: Any?,
    private val kind: Int
) {

    /**
     * Takes extra first, then reorders the arguments into the primary constructor, and requires
     * stateA and stateB to be MutableState instances.
     */
    constructor(
        extra: Any?,
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        kind: Int
    ) : this(stateA, stateB, extra, kind)

    @Composable
    fun Content() {
        // Each branch casts the fields itself, so a field of the wrong type for the chosen kind
        // throws ClassCastException during composition.
        when(kind)
        {
            0 -> {
                // The button is enabled only while stateA holds false, so true in stateA disables
                // it. The same state is also given to LoadingButtonContent.
                val enabled = !((stateA as MutableState<*>).value as Boolean)
                // With no keys, the action is built once for this call site and keeps the first
                // stateB and extra it saw, even if later recompositions pass other states.
                val action = remember {
                    StateAction(stateB as MutableState<*>, extra as MutableState<*>, 3)
                }
                Q.f(
                    onClick = action,
                    enabled = enabled,
                    content = LoadingButtonContent(stateA, 2)
                )
            }
            1 -> {
                // Keyed on all three fields, so a new handler is built whenever any of those
                // references changes.
                val action = remember(stateA, stateB, extra) {
                    UiActionHandler(stateA, stateB, extra, 7)
                }
                // No enabled flag is passed here, unlike kind 0.
                Q.f(onClick = action, content = HomeScreenSingletons.buttonContent)
            }
            2-> {
                Column(
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // The count is truncated to an Int before display, so a value of 12.0 shows as
                    // "12".
                    InfoRow(
                        label = StringResources.localized("punct.completedJobs"),
                        value = ((stateA as MutableState<*>).value as Number).toInt().toString()
                    )
                    InfoDivider()
                    // toInt truncates toward zero, so 87.9 shows as "87%".
                    InfoRow(
                        label = StringResources.localized("punct.current"),
                        value = "${((stateB as MutableState<*>).value as Number).toDouble().toInt()}%"
                    )
                    InfoDivider()
                    // Here extra must be a PunctualityLevel, not a state.
                    InfoRow(
                        label = StringResources.localized("punct.level"),
                        value = (extra as PunctualityLevel).label
                    )
                }
            }
            // The cast is unchecked, so a wrongly typed element fails only when its fields are
            // first read.
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val list = extra as List<ClusteredItem>

                // One marker per cluster; a cluster holding a single job selects that job directly.
                list.forEach { item ->
                    val markerState = MarkerState(LatLng(item.lat, item.lng))
                    // Clusters with more than one job take the first branch. One job or none falls
                    // to the else branch.
                    val jobs = item.jobs
                    if (jobs.size > 1) {
                        // stateA holds the selected cluster. A null selection gives a null id,
                        // which matches no cluster with a non-null id.
                        val selected = (stateA as MutableState<*>).value as ClusteredItem?
                        val isSelected = selected?.id == item.id
                        // Keyed on the cluster, so the handler is rebuilt only when a different
                        // item occupies this position.
                        val onClick = remember(item) {
                            MarkerClickHandler(4, item, stateA, stateB, false)
                        }
                        // The id, job count and isSelected act as keys for the marker's rendered
                        // content, so changing the selection redraws it.
                        MarkerComposable(
                            item.id,
                            jobs.size,
                            isSelected,
                            state = markerState,
                            onClick = onClick,
                            content = MarkerContent(isSelected, 0, item)
                        )
                    } else {

                        // Reached when the list holds at most one job. An empty jobs list throws
                        // IndexOutOfBoundsException here.
                        val job = jobs[0]
                        // stateB holds the selected job, compared by id in the same way as
                        // clusters.
                        val selected = (stateB as MutableState<*>).value as JobDto?
                        val isSelected = selected?.id == job.id
                        val onClick = remember(job) {
                            // The two states are passed in the reverse order from the cluster
                            // handler above.
                            MarkerClickHandler(5, job, stateB, stateA, false)
                        }
                        // isSelected is a key here as well, so selecting or clearing this job
                        // redraws its marker.
                        MarkerComposable(
                            item.id,
                            isSelected,
                            state = markerState,
                            onClick = onClick,
                            content = MarkerContent(isSelected, 1, job)
                        )
                    }
                }
            }
            else -> {
                // Language picker: stateA is the dismiss callback, stateB the current language, extra the scope.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(18.dp))
                        .background(AppColors.CardBackground)
                        .border(0.5.dp, AppColors.Border, RoundedCornerShape(18.dp))
                        .padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        text = StringResources.localized("lang.title"),
                        color = AppColors.TextPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = StringResources.localized("lang.subtitle"),
                        color = AppColors.TextSecondary,
                        fontSize = 12.sp
                    )
                    Spacer(Modifier.height(4.dp))
                    AppLanguage.entries.forEach { lang ->
                        val isSelected = lang == stateB
                        // One handler per language row, rebuilt when the language, scope or
                        // dismiss callback changes.
                        val onClick = remember(lang, extra, stateA) {
                            UiActionHandler(lang, extra, stateA, 18)
                        }
                        // The selected row gets an accent tint at 15% alpha and a 1dp accent
                        // border. Other rows get the item background and a 0.5dp border.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(
                                    if (isSelected) AppColors.Accent.copy(alpha = 0.15f) else AppColors.ItemBackground
                                )
                                .border(
                                    if (isSelected) 1.dp else 0.5.dp,
                                    if (isSelected) AppColors.Accent else AppColors.Border,
                                    RoundedCornerShape(12.dp)
                                )
                                .clickable(onClick = onClick)
                                .padding(horizontal = 14.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = lang.languageTitle, fontSize = 22.sp)
                            Column(modifier = Modifier.weight(1f)) {
                                // The names come from the ordinal, so only the first three entries
                                // are covered. A fourth AppLanguage entry would throw
                                // NoWhenBranchMatchedException while the picker renders.
                                val displayName = when (lang.ordinal) {
                                    0 -> "Portugu\u00eas (Brasil)"
                                    1 -> "English"
                                    2 -> "Espa\u00f1ol"
                                    else -> throw NoWhenBranchMatchedException()
                                }
                                Text(
                                    text = displayName,
                                    color = AppColors.TextPrimary,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                // The code is shown uppercased, so "en" appears as "EN".
                                Text(
                                    text = lang.code.uppercase(),
                                    color = AppColors.TextSecondary,
                                    fontSize = 11.sp
                                )
                            }
                            // Only the selected row shows the check icon.
                            if (isSelected) {
                                Icon(
                                    checkIcon(),
                                    contentDescription = null,
                                    modifier = Modifier.size(18.dp),
                                    tint = AppColors.Accent
                                )
                            }
                        }
                    }
                    Spacer(Modifier.height(4.dp))
                    // Keyed only on stateA, the dismiss callback, so Cancel uses the current
                    // callback.
                    val onCancel = remember(stateA) {
                        CallbackAction(23, stateA)
                    }
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(AppColors.ItemBackground)
                            .clickable(onClick = onCancel)
                            .padding(vertical = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = StringResources.localized("common.cancel"),
                            color = AppColors.TextSecondary,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}

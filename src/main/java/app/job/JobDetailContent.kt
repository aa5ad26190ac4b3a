/*
 * Renders one of two job editing fragments. Its six untyped constructor slots mean different
 * things in each mode. In mode 0, payload is the rate text, payType is the selected pay key,
 * payRate is the text passed to the benchmark lookup, onChange is the field's callback and
 * onSelect is the chip callback. In any other mode, payload is a JobDto, payType is a
 * CoroutineScope, payRate is a Context, and onChange and onSelect are MutableStates handed to
 * JobStateAction. A slot holding the wrong type throws ClassCastException at its cast when invoke
 * runs.
 */
package app.job

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.ExperienceIcons
import app.address.search.PayBenchmarkLoader
import app.icons.PayIcons
import app.format.SalaryFormatter
import app.profile.JobStateAction
import app.theme.AppColors
import app.util.StringResources
import io.miletec.app.data.dto.JobDto
import io.miletec.app.ui.components.PayBenchmark
import kotlinx.coroutines.CoroutineScope

// Mode 0: pay type chips, pay field and hourly benchmark; any other mode: the delete action.
class JobDetailContent(
    private val mode: Int,
    private val payload: Any?,
    private val payType: Any?,
    private val payRate: Any?,
    private val onChange: Any?,
    private val onSelect: Any?,
) {

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> {
                val selected = payType as String
                val rate = payload as String
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Lays the options out in rows of at most three. For example, five options
                    // give one row of three and one row of two.
                    for (group in SalaryFormatter.payTypeOptions.chunked(3)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            for (pair in group as List<Pair<String, String>>) {
                                val key = pair.first
                                val label = StringResources.resolve(pair.second)
                                val isSelected = selected == key
                                val onSelectType = onSelect as (String) -> Unit
                                // Keying on the callback and the option key keeps the same click
                                // lambda across recompositions until either of them changes.
                                val onClick = remember(onSelectType, key) {
                                    { onSelectType(key) }
                                }
                                // weight(1f) splits each row evenly among its chips, so each chip
                                // in a two-chip row takes half the width.
                                ExperienceIcons.OptionChip(Modifier.weight(1.0f), onClick, label, isSelected)
                            }
                        }
                    }
                    ExperienceIcons.LabeledField(
                        StringResources.resolve("post.field.payUsd"),
                        rate,
                        onChange as (String) -> Unit,
                        null,
                    )
                    // The benchmark lookup reads the payRate slot rather than the rate text shown
                    // in the field, and it only runs when the "hourly" key is selected.
                    val benchmark: PayBenchmark? = if (selected == "hourly") {
                        PayBenchmarkLoader.findBenchmark(payRate as String)
                    } else {
                        null
                    }
                    // When no benchmark is found, or the pay type is not hourly, the hint row is
                    // left out entirely.
                    if (benchmark != null) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppColors.InfoBackground, RoundedCornerShape(11.dp))
                                .padding(10.dp),
                            horizontalArrangement = Arrangement.spacedBy(7.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            val contentColor = AppColors.InfoContent
                            Icon(PayIcons.payRangeIcon(), null, Modifier.size(15.dp), contentColor)
                            // The p25 and p75 values are truncated by toInt, so 18.9 is shown as
                            // 18. String.format uses the device's default locale.
                            Text(
                                text = String.format(
                                    StringResources.resolve("post.payRange"),
                                    benchmark.p25.toInt(),
                                    benchmark.p75.toInt(),
                                ),
                                color = contentColor,
                                fontSize = 12.5.sp,
                                lineHeight = 17.sp,
                            )
                        }
                    }
                }
            }
            else -> {
                val label = StringResources.resolve("v3.myJobs.actionDelete")
                val dto = payload as JobDto
                // The action is rebuilt only when dto, payType or payRate changes. New onChange or
                // onSelect states passed in later are not picked up by an existing action.
                val onDelete = remember(dto, payType, payRate) {
                    JobStateAction(dto, payType as CoroutineScope, onChange as MutableState<*>, payRate as Context, onSelect as MutableState<*>, 3)
                }
                Text(
                    text = label,
                    modifier = Modifier
                        .clickable(onClick = { onDelete() })
                        .padding(8.dp),
                    color = AppColors.Danger,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                )
            }
        }
    }
}

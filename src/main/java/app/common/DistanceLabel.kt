package app.common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.util.StringResources
import kotlin.time.DurationUnit

/** [distance] in km (app.geo.distanceKm) shown in miles, as the map and the filters show it: "very close" under 1 mi, else the whole miles "from you". */
@Composable
fun DistanceLabel(distance: Double) {
    val miles = distance / 1.609344
    val label = if (miles < 1.0) StringResources.localized("v3.distance.veryClose")
    else String.format(StringResources.localized("v3.distance.fromYou"), Math.round(miles).toInt())
    Text(label, color = AppColors.textMuted, fontSize = 12.sp, maxLines = 1)
}

/** [value] in [sourceUnit] converted to [targetUnit], rounding toward zero. */
fun convertDurationUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
    java.util.concurrent.TimeUnit.valueOf(targetUnit.name).convert(value, java.util.concurrent.TimeUnit.valueOf(sourceUnit.name))

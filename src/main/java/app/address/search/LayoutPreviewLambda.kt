/*
 * Holds fixed composable slot lambdas: the job detail share icon and label, two small label icons,
 * skeleton loading layouts and bottom sheet drag handles. Each lambda is built once when the
 * object initializes, so every use reads the same instance from a static field exposed by
 * @JvmField. The entries share no state. The skeleton entries arrange JobUiComponents shapes in
 * rows and columns with fixed sizes and gaps.
 */
package app.address.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.seals.JobUiComponents
import glyphs.LabelIcons
import icons.AppIcons
import layers.LayerBlocks
import app.util.StringResources
import theme.AppColors

/* Composable content lambdas: the job detail share icon and label, small tinted icons,
   skeleton placeholders and bottom sheet drag handles. */
@OptIn(ExperimentalMaterial3Api::class)
internal object LayoutPreviewLambda {
    /**
     * The icon is 20dp and carries a localized description for accessibility. remember keeps one
     * LayerBlocks per place in the composition, so recomposition reuses it instead of building a
     * new one.
     */
    @JvmField
    val ShareJobDetailButton: @Composable () -> Unit = {
        Icon(
            imageVector = AppIcons.share(),
            contentDescription = StringResources.localized("v3.jobDetail.share"),
            modifier = Modifier.size(20.dp).graphicsLayer(remember { LayerBlocks(9) }),
            tint = AppColors.shareIconTint,
        )
    }

    @JvmField
    val ShareJobDetailText: @Composable () -> Unit = {
        Text(StringResources.localized("v3.jobDetail.share"))
    }

    /**
     * This is the same share icon, but with a null description, so accessibility services skip it.
     * With no size or tint given, Icon falls back to its defaults and the surrounding content
     * color.
     */
    @JvmField
    val ShareJobDetailIconButton: @Composable () -> Unit = {
        Icon(
            imageVector = AppIcons.share(),
            contentDescription = null,
            modifier = Modifier.graphicsLayer(remember { LayerBlocks(10) }),
        )
    }

    /**
     * Despite the name, this renders LoadingSpinner rather than a text-shaped line.
     */
    @JvmField
    val PlaceholderTextLine: @Composable () -> Unit = {
        LoadingSpinner(18.dp, true)
    }

    /**
     * Both label icons are 17dp and decorative, with null descriptions. They differ only in vector
     * source and tint.
     */
    @JvmField
    val ColoredLabel: @Composable () -> Unit = {
        Icon(
            imageVector = AppIcons.coloredLabelIcon(),
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = n0.u_2.c,
        )
    }

    @JvmField
    val ThemedLabel: @Composable () -> Unit = {
        Icon(
            imageVector = LabelIcons.themedLabelIcon(),
            contentDescription = null,
            modifier = Modifier.size(17.dp),
            tint = AppColors.themedLabelTint,
        )
    }

    /**
     * A 56dp circle sits 12dp from two stacked lines. The lines narrow from 140dp to 80dp and are
     * 6dp apart.
     */
    @JvmField
    val LoadingCardColumn: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = g0.c_2.D) {
            JobUiComponents.SkeletonCircle(size = 56.dp)
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                JobUiComponents.SkeletonLine(width = 140.dp, height = 14.dp, cornerRadius = 6.dp)
                JobUiComponents.SkeletonLine(width = 80.dp, height = 11.dp, cornerRadius = 5.dp)
            }
        }
    }

    /**
     * This gives three full-width rows 12dp apart, each pairing a 90dp line with a 60dp line.
     */
    @JvmField
    val SkeletonRepeatThree: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            repeat(3) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = y.j_2.f, verticalAlignment = g0.c_2.D) {
                    JobUiComponents.SkeletonLine(width = 90.dp, height = 13.dp, cornerRadius = 5.dp)
                    JobUiComponents.SkeletonLine(width = 60.dp, height = 14.dp, cornerRadius = 5.dp)
                }
            }
        }
    }

    /**
     * weight(1f) on each of the three columns splits the row width into equal thirds. For example,
     * a 360dp row gives each column 120dp, holding a 40dp and a 50dp line.
     */
    @JvmField
    val SkeletonWeightedRowsThree: @Composable () -> Unit = {
        Row(modifier = Modifier.fillMaxWidth()) {
            repeat(3) {
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = g0.c_2.G) {
                    JobUiComponents.SkeletonLine(width = 40.dp, height = 20.dp, cornerRadius = 5.dp)
                    JobUiComponents.SkeletonLine(width = 50.dp, height = 11.dp, cornerRadius = 4.dp)
                }
            }
        }
    }

    /**
     * This has the same shape as SkeletonRepeatThree, but with four rows of 100dp and 50dp lines.
     */
    @JvmField
    val SkeletonRepeatFour: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            repeat(4) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = y.j_2.f, verticalAlignment = g0.c_2.D) {
                    JobUiComponents.SkeletonLine(width = 100.dp, height = 14.dp, cornerRadius = 5.dp)
                    JobUiComponents.SkeletonLine(width = 50.dp, height = 14.dp, cornerRadius = 5.dp)
                }
            }
        }
    }

    /**
     * An avatar row (a 36dp circle beside 110dp and 70dp lines) comes first. It is followed by a
     * SkeletonBar given only a height, then a 220dp line, all 8dp apart.
     */
    @JvmField
    val ProfileCardRow: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = g0.c_2.D) {
                JobUiComponents.SkeletonCircle(size = 36.dp)
                Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
                    JobUiComponents.SkeletonLine(width = 110.dp, height = 13.dp, cornerRadius = 5.dp)
                    JobUiComponents.SkeletonLine(width = 70.dp, height = 10.dp, cornerRadius = 4.dp)
                }
            }
            JobUiComponents.SkeletonBar(height = 12.dp, cornerRadius = 5.dp)
            JobUiComponents.SkeletonLine(width = 220.dp, height = 12.dp, cornerRadius = 5.dp)
        }
    }

    /**
     * Both empty state entries render the default Material 3 bottom sheet drag handle, so they
     * draw identically.
     */
    @JvmField
    val EmptyStateBox: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }

    @JvmField
    val DefaultEmptyStateBox: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle()
    }
}

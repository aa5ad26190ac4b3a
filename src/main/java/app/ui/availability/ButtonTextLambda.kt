/*
 * Renders button label text: kind 0 draws the localized cancel string in the cancel color, and any
 * other kind draws the save string in the save color.
 */
package app.ui.availability

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.util.StringResources
import app.theme.AppColors

/**
 * Label content for the cancel and save text buttons.
 */
class ButtonTextLambda private constructor(private val kind: Int) {

    @Composable
     fun RowScope.content() {
        when (kind) {
            0 -> {
                Text(
                    text = StringResources.localized("common.cancel"),
                    color = AppColors.cancelLabelColor
                )
            }
            else -> {
                Text(
                    text = StringResources.localized("common.save"),
                    color = AppColors.saveLabelColor
                )
            }
        }
    }

    /**
     * The constructor is private, so these two instances are the only ones.
     */
    companion object {
         val CancelButton = ButtonTextLambda(0)
         val SaveButton = ButtonTextLambda(1)
    }
}

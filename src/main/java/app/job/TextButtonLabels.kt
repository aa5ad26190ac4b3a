/*
 * Supplies the labels placed inside the dialogs' TextButtons. Each is typed as a RowScope
 * extension because button content slots take RowScope.() -> Unit. Each label reads its string
 * through localizedString when composed.
 */
package app.job

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.i18n.localizedString
import app.theme.AppColors.Primary
import app.theme.AppColors.TextSecondary

// Labels passed as the content of the dialogs' TextButtons.
internal object TextButtonLabels {

    val completeProfileButton: @Composable RowScope.() -> Unit = {
        Text(text = localizedString("v3.contact.completeProfile"))
    }

    /**
     * With no colour given, the text takes the button's content colour.
     */
    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(text = localizedString("common.cancel"))
    }

    val notNowButton: @Composable RowScope.() -> Unit = {
        Text(text = localizedString("photoPrompt.notNow"))
    }

    /**
     * Primary marks save as the main action, while the cancel variants use TextSecondary.
     */
    val saveButton: @Composable RowScope.() -> Unit = {
        Text(text = localizedString("common.save"), color = Primary)
    }

    val cancelOutlinedButton: @Composable RowScope.() -> Unit = {
        Text(text = localizedString("common.cancel"), color = TextSecondary)
    }

    /**
     * Same text and colour as cancelOutlinedButton.
     */
    val cancelTintedButton: @Composable RowScope.() -> Unit = {
        Text(text = localizedString("common.cancel"), color = TextSecondary)
    }

    val saveTintedButton: @Composable RowScope.() -> Unit = {
        Text(text = localizedString("common.save"), color = Primary)
    }
}

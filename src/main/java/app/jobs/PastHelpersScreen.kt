/*
 * Draws one past-helper row as a tappable card through composeWith, which gets the caller's
 * composer and changed flags.
 */
package app.jobs

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.screens.composeWith
import io.miletec.app.ui.screens.home.employer.PastHelper

object PastHelpersScreen {
    /** A helper the employer worked with before: name, last job, rating (list rows call it with their composer). */
    fun PastHelperCard(helper: PastHelper, onClick: () -> Unit, composer: Composer, changed: Int) = composeWith(composer, changed) {
        Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
            Column(Modifier.padding(12.dp)) {
                // A missing name shows as an empty bold line.
                Text(helper.full_name ?: "", fontWeight = FontWeight.Bold)
                helper.last_job_title?.let { Text(it) }
                // Appears only when rating_count is above 0. A rating of 4.76 with 8 ratings shows
                // "★ 4.8 (8)", with the decimal mark of the default locale.
                if ((helper.rating_count ?: 0) > 0) Text("★ %.1f (%d)".format(helper.rating ?: 0.0, helper.rating_count))
            }
        }
    }
}

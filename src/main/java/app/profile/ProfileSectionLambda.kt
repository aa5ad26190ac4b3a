/*
 * Holds ready-made composable content lambdas as vals on a singleton object, so each access
 * returns the same lambda instance for callers to pass into row, lazy-item or column slots. Labels
 * come from two lookup routes, translated() and TranslationTable.translate(), plus one label
 * picked straight from the current language code. Menu entries are built from StatRow and
 * StatDivider, and every color comes from AppColors, so the object keeps no state of its own.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material.icons.outlined.PlayCircleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.i18n.TranslationTable
import app.i18n.translated
import app.links.LanguagePreference
import app.ui.components.ListHeader
import app.ui.components.historyIcon
import app.theme.AppColors

// Content lambdas used by the profile screens: dialog buttons, list spacers,
// menu entries and the empty work-history card.
object ProfileSectionLambda {

    /**
     * The RowScope receiver fits a button's content slot; the label is drawn in the error color,
     * as in blockActionButton.
     */
    val withdrawButton: @Composable RowScope.() -> Unit = {
        Text(translated("appsV2.cta.withdraw"), color = AppColors.error)
    }

    val cancelButton: @Composable RowScope.() -> Unit = {
        Text(translated("common.cancel"))
    }

    @JvmField val largeSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(40.dp))
    }

    @JvmField val smallSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    val headerItem: @Composable LazyItemScope.() -> Unit = {
        ListHeader()
        Spacer(Modifier.height(4.dp))
    }

    /**
     * remember { {} } keeps a single empty click handler instance across recompositions instead of
     * allocating a new one each time.
     */
    val inviteFriendsItem: @Composable ColumnScope.() -> Unit = {
        StatRow(swapHorizIcon, translated("profile.inviteFriends"), action = remember { {} })
    }

    val helpCenterItem: @Composable ColumnScope.() -> Unit = {
        val icon = Icons.Outlined.PlayCircleOutline
        // Label is picked from the current language code, not from the translation table
        val label = when (LanguagePreference.language.value.code) {
            "en" -> "How to use the app"
            "es" -> "C\u00f3mo usar la app"
            else -> "Como usar o app"
        }
        StatRow(icon, label, action = remember { {} })
        StatDivider()
        StatRow(Icons.Outlined.HelpOutline, translated("profile.helpCenter"), action = remember { {} })
    }

    /**
     * Reads the table through TranslationTable.translate directly rather than the translated()
     * helper used by withdrawButton and cancelButton.
     */
    val blockActionButton: @Composable RowScope.() -> Unit = {
        Text(TranslationTable.translate("v3.block.action"), color = AppColors.error)
    }

    val secondCancelButton: @Composable RowScope.() -> Unit = {
        Text(TranslationTable.translate("common.cancel"))
    }

    val workHistorySection: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 18.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Read once so that the 10%-alpha circle background and the icon tint share the same
            // color.
            val accent = AppColors.accent
            Box(
                modifier = Modifier
                    .size(46.dp)
                    .clip(CircleShape)
                    .background(accent.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center,
            ) {
                // A null description leaves the icon decorative, so accessibility services rely on
                // the message text below it.
                Icon(historyIcon, contentDescription = null, modifier = Modifier.size(19.dp), tint = accent)
            }
            Text(
                TranslationTable.translate("userprof.workHistoryEmpty"),
                color = AppColors.textMuted,
                fontSize = 12.5.sp,
                textAlign = TextAlign.Center,
            )
        }
    }
}

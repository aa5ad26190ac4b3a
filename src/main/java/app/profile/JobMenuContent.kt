/*
 * Builds the three items of a profile dropdown menu: share or open the profile, report, and block
 * or unblock. Each item's click handler is an action object kept with remember and passed directly
 * as onClick. All of them receive the caller's MutableState holders, such as menu visibility, the
 * loaded profile and the block flag, so they work on the same state the screen reads. The block
 * item's label, color and icon tint switch on refreshState.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.actions.StateAction
import app.home.ActionTask
import app.i18n.TranslationTable
import app.job.reportIcon
import app.theme.AppColors
import icons.shareIcon
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

class JobMenuContent(
    private val isEmployer: Boolean,
    private val context: Context,
    private val userId: String,
    private val name: String,
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val profileState: MutableState<ProfileDto?>,
    private val viewerId: MutableState<String?>,
    private val confirmState: MutableState<Boolean>,
    private val refreshState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) {
    /**
     * Conteúdo do dropdown.
     */
    @Composable
    operator fun invoke(dropdownScope: ColumnScope) {
        // The keys are the plain constructor values; if any of them changes, a new
        // ShareOrOpenAction is built, otherwise the same instance survives recomposition.
        val opOrOpenAction = remember(
            isEmployer,
            context,
            userId,
            name,
            scope
        ) {
            ShareOrOpenAction(
                0,
                null,
                userId,
                scope,
                isEmployer,
                name,
                context,
                visibleState,
                profileState,
                viewerId
            )
        }
        DropdownMenuItem(
            text = { Text(TranslationTable.translate("userprof.shareProfile"), color = AppColors.textPrimary) },
            onClick = opOrOpenAction,
            leadingIcon = { Icon(shareIcon(), null, Modifier.size(18.dp), tint = AppColors.textPrimary) }
        )
        // remember has no keys here, so the first StateAction built at this position is kept even
        // if different state holders are passed to a later JobMenuContent.
        val stateAction = remember {
            StateAction(
                visibleState,
                confirmState,
                6
            )
        }
        DropdownMenuItem(
            text = { Text(TranslationTable.translate("userprof.report"), color = AppColors.danger) },
            onClick = stateAction,
            leadingIcon = { Icon(reportIcon(), null, Modifier.size(18.dp), tint = AppColors.danger) },
            // Só habilitado depois que o perfil foi carregado
            enabled = profileState.value != null
        )
        // Rebuilt only when scope, userId or context change; the state holders passed in are not
        // keys.
        val actionTask = remember(
            scope,
            userId,
            context
        ) {
            ActionTask(
                scope,
                visibleState,
                refreshState,
                userId,
                context,
                errorState
            )
        }
        DropdownMenuItem(
            text = { Text(TranslationTable.translate(if (refreshState.value) "v3.block.unblock" else "v3.block.block"), color = if (refreshState.value) AppColors.textPrimary else AppColors.danger) },
            onClick = actionTask,
            leadingIcon = { Icon(Icons.Outlined.Block, null, Modifier.size(18.dp), tint = if (refreshState.value) AppColors.textPrimary else AppColors.danger) }
        )
    }
}

package app.profile

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.actions.StateAction
import app.home.ActionTask
import app.job.BottomButtonsContent
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope

class JobMenuContent(
    private val isBlocked: Boolean,
    private val context: Context,
    private val userId: String,
    private val name: String,
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val profileState: MutableState<ProfileDto?>,
    private val loadingState: MutableState<Boolean>,
    private val confirmState: MutableState<Boolean>,
    private val refreshState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>
) {
    /**
     * Conteúdo do dropdown.
     */
    @Composable
    operator fun invoke(dropdownScope: ColumnScope) {
        // Rebuilt only when these keys change; the state holders are not keys, so the cached
        // action keeps those passed on first composition.
        val opOrOpenAction = remember(
            isBlocked,
            context,
            userId,
            name,
            scope
        ) {
            ShareOrOpenAction(
                isBlocked,
                context,
                userId,
                name,
                scope,
                visibleState,
                profileState,
                loadingState
            )
        }
        DropdownMenuItem(
            text = JobMenuItems.shareOrOpenText,
            onClick = opOrOpenAction,
            leadingIcon = JobMenuItems.shareOrOpenIcon
        )
        // No keys: built once and kept for this composition's lifetime, even if different state
        // holders are passed later.
        val stateAction = remember {
            StateAction(
                visibleState,
                confirmState,
                6
            )
        }
        DropdownMenuItem(
            text = JobMenuItems.profileText,
            onClick = stateAction,
            leadingIcon = JobMenuItems.profileIcon,
            // Só habilitado depois que o perfil foi carregado
            enabled = profileState.value != null
        )
        // Keyed on scope, userId and context only; new visibleState, refreshState or errorState
        // holders are not picked up until a key changes.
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
            text = { BottomButtonsContent(refreshState, 5) },
            onClick = actionTask,
            leadingIcon = { BottomButtonsContent(refreshState, 6) }
        )
    }
}

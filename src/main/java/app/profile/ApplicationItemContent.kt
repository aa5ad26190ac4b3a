/*
 * Renders one lazy list row from a shared list in one of two layouts, fixed when the object is
 * built. Each public constructor routes its arguments into the same thirteen private slots. The
 * casts in invoke only hold when a slot is read by the variant that filled it. Row data comes from
 * MutableState objects owned by the caller. Values read during composition, such as the jobs map,
 * the selected id and the archived flag, recompose the row when they change. Callbacks are built
 * with remember against their own keys and handed to the card or the swipe box.
 */
package app.profile

import android.content.Context
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import artwork.archiveIcon
import app.applications.ApplicationCard
import app.address.search.ShareHaptics
import app.address.search.SwipeAction
import app.chat.ActionRunner
import app.chat.ConversationRow as ConversationItem
import app.chat.OpenConversation as DeleteConversationAction
import drawables.deleteIcon
import i18n.tr
import icons.unarchiveIcon
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.JobDto
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope
import app.seals.SwipeActionsBox
import app.theme.AppColors

/**
 * Lazy list row content. Variant 0 draws an application card, variant 1 a conversation row
 * with archive and delete swipe actions. The last four slots hold states for variant 0 and
 * the context and three texts for variant 1.
 */
class ApplicationItemContent private constructor(
    private val variant: Int,
    private val items: List<*>,
    private val currentUserId: String?,
    private val scope: CoroutineScope,
    private val chatActions: ShareHaptics,
    private val jobsState: MutableState<*>,
    private val profilesState: MutableState<*>,
    private val selectedIdState: MutableState<*>,
    private val draftIdState: MutableState<*>,
    private val contextOrState: Any?,
    private val firstTextOrState: Any?,
    private val secondTextOrState: Any?,
    private val thirdTextOrState: Any?,
) {

    /**
     * Builds variant 0. The four trailing states go into the context and text slots, where the
     * variant 0 branch casts them back to MutableState. jobsState must hold a Map keyed by job id,
     * and profilesState a Map keyed by employer id.
     */
    constructor(
        items: ArrayList<*>,
        currentUserId: String?,
        scope: CoroutineScope,
        chatActions: ShareHaptics,
        jobsState: MutableState<*>,
        profilesState: MutableState<*>,
        selectedIdState: MutableState<*>,
        draftIdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
        sixthState: MutableState<*>,
        seventhState: MutableState<*>,
    ) : this(
        0, items, currentUserId, scope, chatActions, jobsState, profilesState, selectedIdState, draftIdState,
        fourthState, fifthState, sixthState, seventhState,
    )

    /**
     * Builds variant 1. archivedState is stored in the jobs slot and must hold a Boolean. The
     * context and the three nullable texts fill the last four slots. The parameter order differs
     * from the primary constructor, so keep the forwarding list in step when editing either one.
     */
    constructor(
        items: List<*>,
        chatActions: ShareHaptics,
        scope: CoroutineScope,
        currentUserId: String?,
        context: Context,
        firstText: String?,
        secondText: String?,
        thirdText: String?,
        archivedState: MutableState<*>,
        profilesState: MutableState<*>,
        selectedIdState: MutableState<*>,
        draftIdState: MutableState<*>,
    ) : this(
        1, items, currentUserId, scope, chatActions, archivedState, profilesState, selectedIdState, draftIdState,
        context, firstText, secondText, thirdText,
    )

    @Composable
    operator fun invoke(lazyItem: LazyItemScope, intValue: Int) {
        if (variant == 0) {
            val app = items[intValue] as ApplicationDto
            // A row whose job is not yet in the jobs map returns before any remember call. It
            // draws nothing until the map gains that job id and the row recomposes.
            val job = (jobsState.value as Map<*, *>)[app.job_id] as JobDto?
            if (job == null) return
            // A missing employer profile is passed on as null instead of hiding the row.
            val empProfile = (profilesState.value as Map<*, *>)[job.employer_id] as ProfileDto?
            val isMine = app.id == currentUserId
            // A null selected or draft id marks no row, provided the application id itself is
            // non-null.
            val isSelected = (selectedIdState.value as String?) == app.id
            val isDraft = (draftIdState.value as String?) == app.id
            val onJobClick = remember(job) { JobActionCallback(job, 0) }
            // Keyed on the plain values the callback captures. The state objects are fields of
            // this instance and are not keys, so replacing one does not rebuild the callback.
            val onPrimary = remember(scope, app, chatActions, job, empProfile) {
                ActionLambda(
                    scope, selectedIdState, app, chatActions, job, empProfile,
                    contextOrState as MutableState<*>, firstTextOrState as MutableState<*>,
                    secondTextOrState as MutableState<*>, jobsState, profilesState,
                )
            }
            // Unlike onPrimary, this callback takes no chatActions, job or profile, so only a new
            // scope or application rebuilds it.
            val onSecondary = remember(scope, app) {
                ActionRunner(
                    scope, selectedIdState, app,
                    contextOrState as MutableState<*>, firstTextOrState as MutableState<*>,
                    secondTextOrState as MutableState<*>, jobsState, profilesState,
                )
            }
            // The toggle is rebuilt only when app changes, because the draft state and the third
            // slot are read through their state objects.
            // ActionThunk selector 2 (its file is an R8 group kept out of the build).
            val onToggle = remember(app) {
                { if (draftIdState.value == null) (thirdTextOrState as MutableState<String?>).value = app.id }
            }
            // All three animations use a spring with stiffness 400. The placement spring settles
            // once it is within 1 px on each axis.
            val itemModifier = with(lazyItem) {
                Modifier.animateItem(
                    fadeInSpec = spring<Float>(stiffness = 400f),
                    placementSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                    fadeOutSpec = spring<Float>(stiffness = 400f),
                )
            }
            ApplicationCard.renderApplicationCard(
                app,
                job,
                empProfile,
                isMine,
                isSelected,
                isDraft,
                onJobClick,
                onPrimary,
                onSecondary,
                onToggle,
                itemModifier,
            )
        } else {
            val conv = items[intValue] as ConversationItem
            // In variant 1 the jobs slot carries the archived flag. When the flag is true, the
            // first swipe action is labelled and drawn as unarchive; otherwise it shows archive.
            val archivedState = jobsState
            val archiveLabel = if (archivedState.value as Boolean) tr("conv.unarchive") else tr("conv.archive")
            val archiveIcon = if (archivedState.value as Boolean) unarchiveIcon() else archiveIcon()
            // Only the first row shows the swipe hint
            val hint = if (intValue == 0) "hint.convos.swipe" else null
            val archiveColor = AppColors.archive
            // These casts rely on the variant 1 constructor, which puts a Context and nullable
            // strings into the slots that the variant 0 branch treats as states.
            val context = contextOrState as Context
            val firstText = firstTextOrState as String?
            val secondText = secondTextOrState as String?
            val onArchive = remember(chatActions, scope, currentUserId, context, firstText, conv, secondText) {
                // Rebuilt when any captured plain value changes. The state objects it also
                // receives are not keys.
                ActionLambda(
                    chatActions, conv, archivedState, scope, profilesState, currentUserId,
                    selectedIdState, draftIdState, context, firstText, secondText,
                )
            }
            // The remembered callback is cast to a no-argument function, the type SwipeAction
            // takes.
            val archiveAction = SwipeAction(archiveLabel, archiveIcon, archiveColor, onArchive as () -> Unit)
            val deleteLabel = tr("conv.delete")
            val deleteIcon = deleteIcon()
            val deleteColor = AppColors.delete
            // thirdText reaches only the delete action and the row body, not the archive action.
            val thirdText = thirdTextOrState as String?
            val onDelete = remember(chatActions, scope, thirdText, context, firstText, conv) {
                DeleteConversationAction(
                    chatActions, conv, scope, profilesState, thirdText,
                    selectedIdState, draftIdState, context, firstText,
                )
            }
            // Archive is first in the action list and delete second.
            val actions = listOf(archiveAction, SwipeAction(deleteLabel, deleteIcon, deleteColor, onDelete as () -> Unit))
            SwipeActionsBox(
                actions,
                hint,
            ) {
                // The row body is created anew each time the swipe content composes. It is invoked
                // directly with the current composer and a zero argument.
                JobFormComposable(
                    conv, scope, secondText, context, firstText, currentUserId, thirdText,
                    archivedState, profilesState, selectedIdState, draftIdState,
                ).invoke(currentComposer, 0)
            }
        }
    }
}

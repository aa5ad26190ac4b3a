/*
 * Handles a submit tap by reading a set of Compose states and choosing one of four outcomes.
 * Nothing happens while loading or submitted is true. When flagged is false, a true ready hands
 * the work to launchIfNotBusy, and a false ready sets resetFlag. When flagged is true, the String
 * in matchType picks submitProfileJob, an ApplicationSelectionCoroutine launched in scope, or no
 * action. The states are stored untyped and cast at the call, so each must hold the type its cast
 * names.
 */
package app.job

import androidx.compose.runtime.MutableState
import app.address.search.ShareHaptics as CoroutineLauncherHolder
import app.job.JobDetailScreen.launchIfNotBusy
import app.job.JobDetailScreen.submitProfileJob
import io.miletec.app.data.dto.ProfileDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class SubmitAction : Function0<Any?> {
    val scope: CoroutineScope
    val loading: MutableState<Boolean>
    val submitted: MutableState<Boolean>
    val flagged: MutableState<Boolean>
    val ready: MutableState<Boolean>
    val repository: String
    val category: CoroutineLauncherHolder
    /**
     * Its cast to MutableState<String?> is unchecked; a non-String value fails only when
     * matchType.value is read as String? in the flagged branch.
     */
    val matchType: MutableState<Any?>
    val stepOne: MutableState<Any?>
    val stepTwo: MutableState<Any?>
    val stepThree: MutableState<Any?>
    val stepFour: MutableState<Any?>
    val stepFive: MutableState<Any?>
    val resetFlag: MutableState<Any?>
    val status: MutableState<Any?>
    val progress: MutableState<Any?>
    val selection: MutableState<Any?>
    val choice: MutableState<Any?>
    val option: MutableState<Any?>
    val note: MutableState<Any?>
    val extra: MutableState<Any?>

    constructor(
        scope: CoroutineScope,
        loading: MutableState<Boolean>,
        submitted: MutableState<Boolean>,
        flagged: MutableState<Boolean>,
        ready: MutableState<Boolean>,
        repository: String,
        category: CoroutineLauncherHolder,
        matchType: MutableState<Any?>,
        stepOne: MutableState<Any?>,
        stepTwo: MutableState<Any?>,
        stepThree: MutableState<Any?>,
        stepFour: MutableState<Any?>,
        stepFive: MutableState<Any?>,
        resetFlag: MutableState<Any?>,
        status: MutableState<Any?>,
        progress: MutableState<Any?>,
        selection: MutableState<Any?>,
        choice: MutableState<Any?>,
        option: MutableState<Any?>,
        note: MutableState<Any?>,
        extra: MutableState<Any?>,
    ) {
        this.scope = scope
        this.loading = loading
        this.submitted = submitted
        this.flagged = flagged
        this.ready = ready
        this.repository = repository
        this.category = category
        this.matchType = matchType
        this.stepOne = stepOne
        this.stepTwo = stepTwo
        this.stepThree = stepThree
        this.stepFour = stepFour
        this.stepFive = stepFive
        this.resetFlag = resetFlag
        this.status = status
        this.progress = progress
        this.selection = selection
        this.choice = choice
        this.option = option
        this.note = note
        this.extra = extra
    }

    override fun invoke(): Any? {
        // Both flags are read before any launch, so repeated taps during a running or finished
        // submit do nothing.
        if (!loading.value && !submitted.value) {
            if (!flagged.value) {
                if (ready.value) {
                    launchIfNotBusy(
                        scope,
                        loading,
                        submitted,
                        repository,
                        category,
                        flagged,
                        matchType as MutableState<String?>,
                        stepOne as MutableState<String?>,
                        stepTwo as MutableState<String?>,
                        stepThree as MutableState<ProfileDto?>,
                        stepFour as MutableState<Boolean>,
                        stepFive as MutableState<Boolean>,
                    )
                } else {
                    // Only resetFlag changes here; loading, submitted and the step states stay as
                    // they are.
                    resetFlag.value = true
                }
            } else {
                // A null matchType compares false to every literal, so it falls through to no
                // action.
                val isMatched = matchType.value as String? == "matched"
                if (isMatched || matchType.value as String? == "accepted") {
                    // Only status, stepTwo, repository and progress reach this call; the
                    // selection, choice and option states are not passed.
                    submitProfileJob(scope, status as MutableState<String?>, stepTwo as MutableState<String?>, repository, progress as MutableState<Boolean>)
                } else if (matchType.value as String? == "selected") {
                    // The coroutine block builds ApplicationSelectionCoroutine and calls it at
                    // once inside the launch, passing this same scope in as its last argument.
                    scope.launch {
                        ApplicationSelectionCoroutine(
                            repository,
                            category,
                            submitted,
                            selection,
                            stepOne,
                            stepTwo,
                            status,
                            progress,
                            flagged,
                            matchType,
                            choice,
                            ready,
                            option,
                            note,
                            extra,
                            scope,
                        )()
                    }
                }
            }
        }
        // Unit is returned on every path, including the guarded no-op.
        return Unit
    }
}

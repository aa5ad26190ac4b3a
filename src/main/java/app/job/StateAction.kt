/*
 * Bundles three click handlers selected by kind, with each constructor fixing its kind and putting
 * different values into the shared payload, input and extra fields. Kind 0 launches a
 * contact-reveal coroutine only while firstState is false. Kind 1 launches a notification deletion
 * given the notification and five states. Kind 2 applies a chosen place prediction: it writes a
 * cleaned description into firstState and the query callback, sets secondState to false, empties
 * thirdState, and then resolves place details in a coroutine. invoke always returns Unit.
 */
package app.job

import android.content.Context
import androidx.compose.runtime.MutableState
import app.address.search.PlaceDetailsContinuation
import app.address.search.PlaceSearchComposables as PlaceSearchText
import app.notifications.ui.DeleteNotificationTask
import io.miletec.app.data.service.PlacesService.PredictionDto as PlaceSearchInput
import io.miletec.app.data.dto.UserNotificationDto
import io.miletec.app.data.dto.JobDto
import app.applications.PendingRatingRow
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateAction : Function0<Any?> {
    val kind: Int
    val scope: CoroutineScope
    val firstState: MutableState<Any?>
    /**
     * Holds a String id in kind 0, a UserNotificationDto in kind 1 and the query-change callback
     * in kind 2; invoke casts it back to the type its kind stored.
     */
    val payload: Any?
    val input: Any?
    val secondState: MutableState<Any?>
    val thirdState: MutableState<Any?>
    /**
     * Holds a Boolean state in kind 0, a PendingRatingRow list state in kind 1 and the place
     * prediction in kind 2.
     */
    val extra: Any?

    constructor(
        scope: CoroutineScope,
        firstState: MutableState<Any?>,
        id: String,
        context: Context,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        extra: MutableState<Any?>,
    ) {
        kind = 0
        this.scope = scope
        this.firstState = firstState
        this.payload = id
        this.input = context
        this.secondState = secondState
        this.thirdState = thirdState
        this.extra = extra
    }

    constructor(
        scope: CoroutineScope,
        notification: UserNotificationDto,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        extra: MutableState<Any?>,
        input: MutableState<Any?>,
    ) {
        kind = 1
        this.scope = scope
        this.payload = notification
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.extra = extra
        this.input = input
    }

    constructor(
        place: PlaceSearchInput,
        onQueryChange: Function1<Any?, Any?>,
        scope: CoroutineScope,
        firstState: MutableState<Any?>,
        secondState: MutableState<Any?>,
        thirdState: MutableState<Any?>,
        onSelected: Function2<Any?, Any?, Any?>,
    ) {
        kind = 2
        this.extra = place
        this.payload = onQueryChange
        this.scope = scope
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.input = onSelected
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // firstState must hold a Boolean here; when it is already true, the tap launches
                // nothing.
                if (!(firstState.value as Boolean)) {
                    scope.launch {
                        RevealContactTask(
                            payload as String,
                            input as Context,
                            firstState as MutableState<Boolean>,
                            secondState as MutableState<JobDto?>,
                            thirdState as MutableState<RevealedContact?>,
                            extra as MutableState<Boolean>,
                        )
                    }
                }
                Unit
            }
            1 -> {
                scope.launch(
                    block = DeleteNotificationTask(
                        payload as UserNotificationDto,
                        firstState as MutableState<List<UserNotificationDto>>,
                        secondState as MutableState<Boolean>,
                        thirdState as MutableState<Boolean>,
                        extra as MutableState<List<PendingRatingRow>>,
                        input as MutableState<Map<String, JobDto>>,
                    ),
                )
                Unit
            }
            else -> {
                val place = extra as PlaceSearchInput
                // Text matched by countrySuffixRegex is removed before whitespace is tidied. With
                // no match, "  Main   St  5 " collapses to " Main St 5 " and then trims to "Main
                // St 5".
                val text = place.description.replace(PlaceSearchText.countrySuffixRegex, "")
                val pattern = Pattern.compile("\\s+")
                val collapsed = pattern.matcher(text).replaceAll(" ")
                val normalized = collapsed.trim()
                // The query state and the query callback both get the normalized text before the
                // other two states are reset, so both hold the same string.
                firstState.value = normalized
                (payload as Function1<String, Any?>).invoke(normalized)
                secondState.value = false
                thirdState.value = emptyList<Any?>()
                val onSelected = input as (String, Double?, Double?) -> Unit
                // Details resolution runs last, in scope, using the same normalized text already
                // written to the query state.
                scope.launch {
                    PlaceDetailsContinuation(place, onSelected, normalized).resolve()
                }
                Unit
            }
        }
    }
}

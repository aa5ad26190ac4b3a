/*
 * Implements a one-argument function that, by the kind fixed at construction, emits lazy list
 * items, publishes a chat deep link or writes its argument into the shared MutableState. Most
 * kinds cast the argument and store it. Kinds 24, 25 and any kind without its own branch instead
 * toggle a string's membership in a set held by state. Nothing is checked at construction, so a
 * kind paired with the wrong state or argument type throws ClassCastException on invoke.
 */
package app.jobs

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import app.links.DeepLinkResolver
import app.lazylist.LazyKeyFunction
import app.ui.actions.ValueMapper
import io.miletec.app.data.dto.ApplicationDto
import io.miletec.app.data.dto.ProfileDto

// One setter class shared by several state updates; `kind` selects which one runs.
class StateSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            // Kind 0 takes the LazyListScope as argument and a list from state and emits at most
            // 15 entries: a list of 40 shows 15 items, and a list of 3 shows 3.
            0 -> {
                (value as LazyListScope).let { scope ->
                    val jobs = (state.value as List<*>)
                    val limitedJobs =
                        jobs.take(15)
                    // The key and content-type functions are built over the same truncated list,
                    // so their indices stay within count.
                    scope.items(
                        count = limitedJobs.size,
                        key = LazyKeyFunction(
                            ValueMapper(5),
                            2,
                            limitedJobs
                        ),
                        contentType = IndexAccessor(0, limitedJobs),
                        itemContent = {
                            ItemContent(0, limitedJobs)(this, it, currentComposer, 0)
                        }
                    )
                }
            }

            // Kinds 1 and 2 behave alike: with two or more entries in the list the route is /chat,
            // otherwise it opens the given conversation, so one entry and id abc give /chat/abc.
            1 -> {
                val conversationId = value as String
                DeepLinkResolver.publishDeepLink(
                    route = if ((state.value as List<*>).size >= 2) "/chat" else "/chat/${conversationId}",
                )
            }

            2 -> {
                val conversationId = value as String
                val conversations = state.value as List<*>
                DeepLinkResolver.publishDeepLink(
                    route = if (conversations.size >= 2) "/chat" else "/chat/${conversationId}",
                )
            }

            3 -> {
                // The cast comes before storing, so an argument of the wrong type throws instead
                // of reaching state.
                state.value = value as String
            }

            // Kinds 4 and 5 both store an ApplicationDto; the nullable-typed holder in kind 4 is
            // the same object at runtime.
            4 -> {
                (value as ApplicationDto).let { candidate: ApplicationDto ->
                    (state as MutableState<ApplicationDto?>).value = candidate
                }
            }

            5 -> {
                (value as ApplicationDto).let { m ->
                    state.value = m
                }
            }

            6 -> {
                val profile = value as ProfileDto
                state.value = profile
            }

            7 -> {
                // Kinds 7, 15 to 17, 20, 21 and 26 to 28 store the String unchanged.
                val letter = value as String
                state.value = letter
            }

            8 -> {
                // Kinds 8 to 14 and 22 each store the Boolean unchanged.
                val boolean = value as Boolean
                state.value = boolean
            }

            9 -> {
                val boolean = value as Boolean
                state.value = boolean
            }

            10 -> {
                val boolean = value as Boolean
                state.value = boolean
            }

            11 -> {
                val boolean = value as Boolean
                state.value = boolean
            }

            12 -> {
                val boolean = value as Boolean
                state.value = boolean
            }

            13 -> {
                val boolean = value as Boolean
                state.value = boolean
            }

            14 -> {
                val boolean = value as Boolean
                state.value = boolean
            }

            15 -> {
                val letter = value as String
                state.value = letter
            }

            16 -> {
                val letter = value as String
                state.value = letter
            }

            17 -> {
                val letter = value as String
                state.value = letter
            }

            18 -> {
                val letter = value as String
                // Caps the text at 500 characters: a 620-character input keeps its first 500, and
                // shorter input is stored whole.
                val truncated: String = letter.take(500)
                state.value = truncated
            }

            19 -> {
                // Needs a boxed Float; a Double or Int argument fails the cast.
                val float = value as Float
                state.value = float
            }

            20 -> {
                val letter = value as String
                state.value = letter
            }

            21 -> {
                val letter = value as String
                state.value = letter
            }

            22 -> {
                val boolean = value as Boolean
                state.value = boolean
            }

            24 -> {
                // Toggles the language: {en} with en gives {}, and with pt gives {en, pt}. A new
                // set is assigned, so the state change is observed.
                val language = value as String
                val selected = state.value as Set<String>
                state.value =
                    if (language in selected) selected - language else selected + language
            }

            25 -> {
                val path = value as String
                val set = state.value as Set<String>
                state.value =
                    if (path in set) set - path else set + path
            }

            26 -> {
                val conversationId = value as String
                state.value = conversationId
            }

            27 -> {
                val conversationId = value as String
                state.value = conversationId
            }

            28 -> {
                val conversationId = value as String
                state.value = conversationId
            }

            else -> {
                // Also reached by kind 23 and by any kind above 28; toggles the id the same way as
                // kinds 24 and 25.
                val targetAppId = value as String
                val set = state.value as Set<String>
                state.value =
                    if (targetAppId in set) set - targetAppId else set + targetAppId
            }
        }
    }
}

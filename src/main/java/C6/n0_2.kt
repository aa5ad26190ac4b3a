/*
 * Implements a one-argument function object whose behaviour is picked by the integer kind stored
 * in t. invoke casts the receiver and the argument to the types that kind expects and performs one
 * action. Kinds 1 to 13 replace one field of an OnboardingViewModel state through copy and
 * updateState. Kind 15 runs an Android FocusFinder search, kind 16 turns a key event into
 * committed text or an editing command, and the other kinds forward to methods on their receivers.
 * t never changes after construction, so one instance always takes the same branch.
 */
package C6

import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.onboarding.OnboardingViewModel

class n0_2 : kotlin.jvm.internal.j_2, h5.k_2 {
    /**
     * Branch selector read by invoke. Kinds 0 to 28 have their own cases, and any other value
     * falls to the final else branch.
     */
    @JvmField
    val t: Int

    /**
     * The superclass receives the arguments in a different order from this constructor's
     * parameters: flags moves ahead of owner.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) :
        super(arity, flags, owner, receiver, name, signature) {
        this.t = kind
    }

    /**
     * Builds a reference bound to a view model with arity 1, owner OnboardingViewModel and flags
     * 0. Name and signature come from the kind; for example, kind 10 yields "toggleSkill" and
     * "toggleSkill(Ljava/lang/String;)V".
     */
    constructor(viewModel: OnboardingViewModel, kind: Int) : this(
        1,
        viewModel,
        OnboardingViewModel::class.java,
        nameFor(kind),
        signatureFor(kind),
        0,
        kind,
    )

    /**
     * Each branch casts receiver and value unchecked, so a receiver or argument of the wrong type
     * for the kind throws ClassCastException. The view-model branches return whatever updateState
     * returns.
     */
    override fun invoke(value: Any?): Any? = when (t) {
        0 -> (receiver as o0_2).k(value as Throwable)
        1 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            // Each setter reads the current state, copies it with one field replaced and hands the
            // copy to updateState, leaving the other fields as they were.
            viewModel.updateState(viewModel.state.copy(ownerFullName = input))
        }
        2 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(viewModel.state.copy(syndicateServiceName = input))
        }
        3 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(viewModel.state.copy(bio = input))
        }
        4 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            // Only digit characters are kept, so "(555) 12-34" is stored as "5551234".
            viewModel.updateState(viewModel.state.copy(syndicatePhone = input.filter(Char::isDigit)))
        }
        5 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(viewModel.state.copy(personalBio = input))
        }
        6 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(viewModel.state.copy(syndicatePassword = input))
        }
        7 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(viewModel.state.copy(syndicateServiceTitle = input))
        }
        8 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(
                viewModel.state.copy(
                    syndicateUsername = input.filterNot { w.r_2.j(it) }.lowercase(java.util.Locale.ROOT),
                ),
            )
        }
        9 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(viewModel.state.copy(facebook = input))
        }
        10 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(
                viewModel.state.copy(selectedSkills = T4.o_2.l1(viewModel.state.selectedSkills).apply {
                    // When add reports no change because the skill is already present, the skill
                    // is removed instead, so calling twice with the same skill undoes the first
                    // call.
                    if (!add(input)) remove(input)
                }),
            )
        }
        11 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(viewModel.state.copy(selectedServiceCategory = input))
        }
        12 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(viewModel.state.copy(customServiceCategory = input))
        }
        13 -> {
            val input = value as String
            val viewModel = receiver as OnboardingViewModel
            viewModel.updateState(viewModel.state.copy(personalBusinessCategory = input))
        }
        14 -> {
            val callback = value as h5.a_2
            val offers = (receiver as G0.B_2).N0_3
            if (offers.f(callback) < 0) offers.a(callback)
            // Returns Unit rather than the result of the add.
            Unit
        }
        15 -> {
            val direction = (value as l0.d).a
            val owner = receiver as G0.B_2
            // For directions matching 7 or 8 no search is run and the branch yields false.
            val isUnknown = l0.d.a(direction, 7) || l0.d.a(direction, 8)
            if (isUnknown) {
                false
            } else {
                // error throws IllegalStateException when D has no mapping for the direction.
                val directionNumber = (l0.f_2.D(direction) ?: error("Invalid focus direction")).toInt()
                val focusedRect = owner.w()?.let { node -> n0.O_2.F(node) }
                val finder = FocusFinder.getInstance()
                // When w() gives a node, the search starts from that node's rectangle. Otherwise
                // it starts from the view that currently holds focus.
                val nextFocus = if (focusedRect == null) {
                    finder.findNextFocus(owner, owner.findFocus(), directionNumber)
                } else {
                    finder.findNextFocusFromRect(owner, focusedRect, directionNumber)
                }
                // Yields false when no next view exists; otherwise the result of z for that view.
                nextFocus?.let { l0.f_2.z(it, directionNumber, focusedRect) } ?: false
            }
        }
        16 -> {
            val keyEvent = (value as x0.b_2).a
            val input = receiver as H.A0_2
            val textKeyEvent = when {
                // Only key-down events with a non-control character produce text. Key-up events
                // and control characters become null and go on to the command path.
                keyEvent.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(keyEvent.unicodeChar) -> {
                    val deadKeys = input.i
                    val unicodeChar = keyEvent.unicodeChar
                    // Android marks a dead key by setting the top bit of unicodeChar. Masking with
                    // MAX_VALUE leaves the accent, which is held in deadKeys until the next key.
                    val codePoint: Int? = if ((unicodeChar and Integer.MIN_VALUE) != 0) {
                        // Dead key: keep the accent to combine it with the next character
                        deadKeys.a = unicodeChar and Integer.MAX_VALUE
                        null
                    } else {
                        // A pending accent is used once and cleared. getDeadChar returns 0 when
                        // the pair does not combine: an accent followed by "e" gives "é", while an
                        // accent followed by "x" gives just "x".
                        val accent = deadKeys.a
                        if (accent != null) {
                            deadKeys.a = null
                            val accentedChar = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                            if (accentedChar != 0) accentedChar else unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes characters above U+FFFF as a surrogate pair.
                        V0.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                }
                else -> null
            }
            val f = input.f
            val d = input.d
            when {
                textKeyEvent != null -> {
                    // Text is committed only when d is true, and the event counts as handled only
                    // then. After a commit, f.a is reset to null.
                    if (d) {
                        input.a(O.e_2.K(textKeyEvent))
                        f.a = null
                    }
                    d
                }
                // Events that are not text are looked up as commands only when the event type from
                // x0.c_2.C matches 2.
                w.h.n(x0.c_2.C(keyEvent), 2) -> {
                    val command = input.j.n(keyEvent)
                    // With no command the event is not handled. A command whose t flag is set is
                    // also rejected while d is false.
                    if (command == null || (command.t && !d)) {
                        false
                    } else {
                        // A boolean holder starts as true and is passed into the action, which may
                        // change it; its final value is returned.
                        val focusFound = kotlin.jvm.internal.u_2()
                        focusFound.t = true
                        val action = F0.K_2(command, input, focusFound, 5)
                        val layoutResult = input.a.d()
                        val current = input.c
                        // The action is applied to a transition built from the current value, g,
                        // the latest layout result and f.
                        val transition = L.J_2(current, input.g, layoutResult, f)
                        action.invoke(transition)
                        // input.k is notified only when the transition's f differs from current.b
                        // according to Q0.K_2.a, or its g differs from current.a.
                        if (!Q0.K_2.a(transition.f, current.b) || transition.g != current.a) {
                            input.k.invoke(V0.y_2.a(current, transition.g, transition.f, 4))
                        }
                        // h may be null, in which case no flag is set.
                        input.h?.f = true
                        focusFound.t
                    }
                }
                else -> false
            }
        }
        17 -> (receiver as K5.p_2).N(value as V5.e_2)
        18 -> (receiver as K5.p_2).O(value as V5.e_2)
        19 -> (receiver as Q6.t_2).a(value) as P6.a_2
        20 -> {
            val list = receiver as Q6.o_2
            val field = list.a
            // The mapped number minus the offset field.b is the index into list.b. For example,
            // with b = 1 a value mapping to 3 reads index 2; a null lookup falls back to l1.h.t
            // with a message naming the number and field.d.
            val valueNumber = (field.a.a(value) as Number).toInt()
            T4.o_2.J0(valueNumber - field.b, list.b) as String?
                ?: l1.h.t(
                    l1.h.v(valueNumber, "The value ", " of "),
                    field.d,
                    " does not have a corresponding string representation",
                )
        }
        21 -> (receiver as Q6.t_2).t[value]
        22 -> (receiver as Q6.s_2).a(value)
        23 -> {
            receiver as Q6.v_2
            true
        }
        24 -> throw NullPointerException()
        25 -> (receiver as Q6.t_2).a(value) as Int?
        26 -> (receiver as Q6.t_2).a(value) as Int?
        27 -> {
            val input = value as String
            receiver as j6.d
            j6.d.a(input)
        }
        28 -> (receiver as k6.h).K(value as V5.e_2)
        else -> {
            val element = value as n6.g_2
            k6.g_2(receiver as k6.h, element)
        }
    }

    companion object {
        /**
         * Only kinds 3, 5 and 10 to 13 have their own names. Every other kind receives
         * "setBusinessCategoryOther".
         */
        private fun nameFor(kind: Int): String = when (kind) {
            3 -> "setCompanyBio"
            5 -> "setPersonalBio"
            10 -> "toggleSkill"
            11 -> "setServiceCategory"
            12 -> "setCustomCategory"
            13 -> "setBusinessCategory"
            else -> "setBusinessCategoryOther"
        }

        /**
         * Mirrors nameFor with JVM descriptors for one String parameter and a void return.
         */
        private fun signatureFor(kind: Int): String = when (kind) {
            3 -> "setCompanyBio(Ljava/lang/String;)V"
            5 -> "setPersonalBio(Ljava/lang/String;)V"
            10 -> "toggleSkill(Ljava/lang/String;)V"
            11 -> "setServiceCategory(Ljava/lang/String;)V"
            12 -> "setCustomCategory(Ljava/lang/String;)V"
            13 -> "setBusinessCategory(Ljava/lang/String;)V"
            else -> "setBusinessCategoryOther(Ljava/lang/String;)V"
        }
    }
}

/*
 * Renders one step of a multi-page form inside an animated transition. The page number picks the
 * basics, details or options step from ExperienceIcons. Each step gets current values read from
 * the shared MutableState holders, plus callbacks that write back into them. The caller owns all
 * of this state and passes it in through the constructor, so the steps share holders such as
 * notesState, websiteState, phoneState and addressState. The caller must keep each holder filled
 * with the type its step casts it to.
 */
package app.job

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.chat.ui.ExperienceIcons
import app.address.search.HomeCategorySpec as CategoryOption
import app.address.search.ShareHaptics
import app.ui.input.PairedStateSetter
import app.ui.state.StateValueSetter
import kotlinx.coroutines.CoroutineScope

/**
 * Conteúdo de cada página (0, 1 ou as demais) exibido pelo AnimatedContent,
 * dentro de uma coluna com rolagem vertical.
 */
class ChatScreenTransitionContent(
    val scope: CoroutineScope,
    val repository: ShareHaptics,
    val isExpanded: Boolean,
    val titleState: MutableState<Any?>,
    val enabledState: MutableState<Any?>,
    val subtitleSource: MutableState<Any?>,
    val subtitleState: MutableState<Any?>,
    val nameState: MutableState<Any?>,
    val emailState: MutableState<Any?>,
    val phoneState: MutableState<Any?>,
    val addressState: MutableState<Any?>,
    val notesState: MutableState<Any?>,
    val websiteState: MutableState<Any?>,
    val priceState: MutableState<Any?>,
    val currencyState: MutableState<Any?>,
    val visibleState: MutableState<Any?>,
    val headerState: MutableState<Any?>,
    val headerStateAlt: MutableState<Any?>,
    val footerState: MutableState<Any?>,
    val footerStateAlt: MutableState<Any?>,
    val sizeState: MutableState<Any?>,
    val labelState: MutableState<Any?>,
    val countState: MutableState<Any?>,
    val checkState: MutableState<Any?>,
    val toggleState: MutableState<Any?>,
    val toggleStateAlt: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val flagStateAlt: MutableState<Any?>,
    val optionState: MutableState<Any?>,
    val optionStateAlt: MutableState<Any?>,
    val choiceState: MutableState<Any?>,
    val choiceLabelState: MutableState<Any?>,
) {
    /**
     * Reading a state value here subscribes this composition to that holder, so a write from any
     * callback causes a recomposition with fresh values.
     */
    @Composable
    operator fun invoke(
        contentScope: AnimatedContentScope,
        page: Int,
    ) {
        // verticalScroll comes before the padding modifiers, so the 20dp sides, 20dp top and 80dp
        // bottom gaps are part of the scrolled content and move with it, while children are spaced
        // 20dp apart.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp, bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            // Only 0 and 1 are matched, so any other value, including negatives or numbers past
            // the last page, shows the options step.
            when (page) {
                0 -> {
                    // Every cast on this page is non-null, so it throws if its holder is null or
                    // holds another type; these holders must be set before page 0 is composed.
                    val title = titleState.value as String
                    // remember without keys builds the setter once for this spot in the
                    // composition, so it keeps the holder it first captured even if a later
                    // instance of this class brings different holders.
                    val onTitleChange = remember { StateValueSetter(titleState, 7) }
                    val enabled = enabledState.value as Boolean
                    // Keyed on scope, so the next-step action is rebuilt only when a different
                    // CoroutineScope arrives; it captures that scope together with ten holders.
                    val onNext = remember(scope) {
                        LaunchedEffectLambda(
                            scope,
                            titleState,
                            enabledState,
                            subtitleSource,
                            subtitleState,
                            nameState,
                            emailState,
                            phoneState,
                            addressState,
                            notesState,
                            websiteState,
                        )
                    }
                    val subtitle = subtitleState.value as String
                    val onSubtitleChange = remember { StateValueSetter(subtitleState, 16) }
                    val category = notesState.value as CategoryOption
                    // Keyed on repository; JobFormCallback is also used for the count on page 1,
                    // which passes countState and 1 instead of notesState and 0.
                    val onCategoryChange = remember(repository) { JobFormCallback(repository, notesState, 0) }
                    val website = websiteState.value as String
                    val onWebsiteChange = remember { StateValueSetter(websiteState, 17) }
                    val name = nameState.value as String
                    // Two name callbacks go to the step, and both take nameState with priceState
                    // and currencyState; the second casts the price and currency holders to
                    // MutableState<Double?> without a check, so a wrong content type only fails
                    // where a value is read as Double.
                    val onNameChange = remember { LinkedFieldUpdater(nameState, priceState, currencyState, 0) }
                    val onNameEdit = remember { FieldUpdater(nameState, priceState as MutableState<Double?>, currencyState as MutableState<Double?>, 0) }
                    val email = emailState.value as String
                    val onEmailChange = remember { StateValueSetter(emailState, 18) }
                    val visible = visibleState.value as Boolean
                    // Keyed on both scope and repository, so a change to either yields a new
                    // submit action; it captures the subtitle and visibility holders as well as
                    // the contact and category holders.
                    val onSubmit = remember(scope, repository) {
                        StartAvatarUploadAction(
                            scope,
                            subtitleState,
                            visibleState,
                            repository,
                            notesState,
                            websiteState,
                            phoneState,
                            addressState,
                            nameState,
                            emailState,
                        )
                    }
                    // Arguments are positional, so their order must match the BasicsStep
                    // parameters; isExpanded is the only plain value not read from a holder.
                    ExperienceIcons.BasicsStep(
                        title,
                        onTitleChange,
                        enabled,
                        onNext,
                        subtitle,
                        onSubtitleChange,
                        category,
                        onCategoryChange,
                        isExpanded,
                        website,
                        onWebsiteChange,
                        name,
                        onNameChange,
                        onNameEdit,
                        email,
                        onEmailChange,
                        visible,
                        onSubmit,
                    )
                }

                // Header and footer are nullable strings, and each comes with two reset actions,
                // one on its main holder and one on its Alt holder.
                1 -> {
                    val header = headerState.value as String?
                    val headerAltAction = remember { ResetStateAction(headerStateAlt, 22) }
                    val headerAction = remember { ResetStateAction(headerState, 21) }
                    val footer = footerState.value as String?
                    val footerAltAction = remember { ResetStateAction(footerStateAlt, 23) }
                    val footerAction = remember { ResetStateAction(footerState, 24) }
                    // Size and count accept any Number in their holder: an Int 3 in sizeState
                    // becomes 3.0f, and a Double 2.7 in countState becomes 2, because toInt
                    // truncates toward zero.
                    val size = (sizeState.value as Number).toFloat()
                    val onSizeChange = remember { StateValueSetter(sizeState, 19) }
                    // These are the same address and phone holders that the page 0 next and submit
                    // actions captured, so edits made here are visible to those actions.
                    val address = addressState.value as String
                    val onAddressChange = remember { StateValueSetter(addressState, 20) }
                    val phone = phoneState.value as String
                    val onPhoneChange = remember { StateValueSetter(phoneState, 21) }
                    val label = labelState.value as String
                    // The label setter is built from phoneState as well as labelState.
                    val onLabelChange = remember { PairedStateSetter(labelState, phoneState, 3) }
                    // Para a opção "other" usa o texto digitado, sem espaços nas pontas.
                    val categoryName = if ((notesState.value as CategoryOption).id == "other") {
                        (websiteState.value as String).trim()
                    } else {
                        (notesState.value as CategoryOption).id
                    }
                    val count = (countState.value as Number).toInt()
                    val onCountChange = remember(repository) { JobFormCallback(repository, countState, 1) }
                    // categoryName is worked out on each recomposition rather than kept in state:
                    // with option id other and typed text "  Plumber " it passes "Plumber", and
                    // otherwise it passes the option id itself.
                    ExperienceIcons.DetailsStep(
                        header,
                        headerAltAction,
                        headerAction,
                        footer,
                        footerAltAction,
                        footerAction,
                        size,
                        onSizeChange,
                        address,
                        onAddressChange,
                        phone,
                        onPhoneChange,
                        label,
                        onLabelChange,
                        categoryName,
                        count,
                        onCountChange,
                    )
                }

                else -> {
                    // Eight Boolean flags and one String label, each paired with a setter on its
                    // own holder; every cast is non-null, so none of these holders may be null.
                    val check = checkState.value as Boolean
                    val onCheckChange = remember { StateValueSetter(checkState, 22) }
                    val toggle = toggleState.value as Boolean
                    val onToggleChange = remember { StateValueSetter(toggleState, 8) }
                    val toggleAlt = toggleStateAlt.value as Boolean
                    val onToggleAltChange = remember { StateValueSetter(toggleStateAlt, 9) }
                    val flag = flagState.value as Boolean
                    val onFlagChange = remember { StateValueSetter(flagState, 10) }
                    val flagAlt = flagStateAlt.value as Boolean
                    val onFlagAltChange = remember { StateValueSetter(flagStateAlt, 11) }
                    val option = optionState.value as Boolean
                    val onOptionChange = remember { StateValueSetter(optionState, 12) }
                    val optionAlt = optionStateAlt.value as Boolean
                    val onOptionAltChange = remember { StateValueSetter(optionStateAlt, 13) }
                    val choice = choiceState.value as Boolean
                    val onChoiceChange = remember { StateValueSetter(choiceState, 14) }
                    val choiceLabel = choiceLabelState.value as String
                    val onChoiceLabelChange = remember { StateValueSetter(choiceLabelState, 15) }
                    // As in the other steps, values and setters are passed by position and
                    // alternate value, then its setter.
                    ExperienceIcons.OptionsStep(
                        check,
                        onCheckChange,
                        toggle,
                        onToggleChange,
                        toggleAlt,
                        onToggleAltChange,
                        flag,
                        onFlagChange,
                        flagAlt,
                        onFlagAltChange,
                        option,
                        onOptionChange,
                        optionAlt,
                        onOptionAltChange,
                        choice,
                        onChoiceChange,
                        choiceLabel,
                        onChoiceLabelChange,
                    )
                }
            }
        }
    }
}

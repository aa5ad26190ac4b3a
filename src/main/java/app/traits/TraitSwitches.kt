package app.traits

import androidx.compose.runtime.Composable
import app.compose.IdSet
import app.i18n.TranslationTable
import app.onboarding.Trait
import app.rating.TraitSwitchRow

/** One switch per trait, on when its key is in [state]; a tap adds or removes the key. */
@Composable
fun renderTraitSwitches(traits: List<Trait>, state: IdSet) {
    for (trait in traits) {
        val on = trait.key in state
        TraitSwitchRow(TranslationTable.translate(trait.label), on) { if (on) state.remove(trait.key) else state.add(trait.key) }
    }
}

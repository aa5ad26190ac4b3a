/*
 * Renders one list entry chosen by caseId: a category icon, a pending-rating card, a selectable
 * onboarding tile or a text chip. Each call reads items[index] and casts it, along with state and
 * callback, to the types its branch expects, so the caller must pair caseId with matching values
 * or the casts throw. Click handlers are wrapped in remembered action objects keyed on handler and
 * item, and the chip branch lazily builds one icon vector that every instance then reads.
 */
package app.job

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.address.search.HomeCategorySpec
import app.address.search.ShareHaptics
import app.applications.PendingRatingRow
import app.chat.ui.ExperienceIcons
import app.dispatch.ActionThunk
import app.dispatch.TaskThunk
import app.notifications.ui.PendingRatingCard
import app.onboarding.OnboardingComponents
import app.theme.AppColors

/**
 * state and callback are untyped because their roles change per caseId: in branch 0 state is the
 * selected category, in branch 2 it is the selection handler.
 */
class ListItemLambda(
    private val items: List<*>,
    private val state: Any?,
    private val callback: Any?,
    private val caseId: Int,
) {
    /**
     * Secondary form taking callback before state; it forwards both into the primary order.
     */
    constructor(items: List<*>, callback: Function1<*, *>, state: Any?, caseId: Int) :
        this(items, state, callback, caseId)

    @Composable
    operator fun invoke(scope: Any?, index: Int) {
        // Every branch reads items[index], so an out-of-range index throws; any caseId other than
        // 0, 1 or 2, negatives included, falls to the chip branch.
        when (caseId) {
            0 -> {
                val category = items[index] as HomeCategorySpec
                // Selection compares ids, not objects: with state id "a" and item ids "a" and "b",
                // only the first item is selected.
                val selected = category.id == (state as HomeCategorySpec).id
                @Suppress("UNCHECKED_CAST")
                val onCategorySelected = callback as (HomeCategorySpec) -> Unit
                // remember keyed on both handler and category reuses the same wrapper across
                // recompositions and rebuilds it only when either changes.
                val onSelect = remember(onCategorySelected, category) {
                    StringCallbackAction2(onCategorySelected, category, 0)
                }
                ExperienceIcons.CategoryItem(category, selected, onSelect)
            }

            1 -> {
                val row = items[index] as PendingRatingRow
                val onRated = state as ShareHaptics
                // Here state carries the rating handler and callback is only passed into the
                // thunk; since callback is not a remember key, a new callback alone does not
                // rebuild it.
                val onDone = remember(onRated, row) { ActionThunk(onRated, row, callback as U.d0_2<*>, 1) }
                PendingRatingCard(row, onDone)
            }

            2 -> {
                val option = items[index] as HomeCategorySpec
                Box(
                    modifier = androidx.compose.foundation.layout.c_2.q(Modifier, 112f),
                    contentAlignment = g0.c_2.t,
                ) {
                    @Suppress("UNCHECKED_CAST")
                    val isSelected = (callback as (String) -> Boolean)(option.id)
                    @Suppress("UNCHECKED_CAST")
                    val onOptionSelected = state as (HomeCategorySpec) -> Unit
                    val onOptionClick = remember(onOptionSelected, option) {
                        StringCallbackAction2(onOptionSelected, option, 1)
                    }
                    OnboardingComponents.renderOptionTile(option, isSelected, onOptionClick)
                }
            }

            else -> {
                val field = items[index] as String
                val chipAccent = androidx.compose.foundation.a_2.b(
                    O.b_2.i(Modifier, G.e_2.a),
                    AppColors.chipBackground,
                    n0.O_2.a,
                )
                @Suppress("UNCHECKED_CAST")
                val onFieldClick = callback as (String) -> Unit
                // The chip click wrapper is kept across recompositions until the handler or the
                // field text changes.
                val onChipClick = remember(onFieldClick, field) { TaskThunk(26, onFieldClick, field, false) }
                val chipModifier = androidx.compose.foundation.layout.b_2.l(
                    androidx.compose.foundation.a_2.f(7, chipAccent, onChipClick, null, false),
                    14f,
                    8f,
                )
                Row(
                    modifier = chipModifier,
                    horizontalArrangement = y.j_2.h(5f),
                    verticalAlignment = g0.c_2.D,
                ) {
                    // Only the chip whose text equals state gets the leading icon; with state
                    // "Design" and items "Design" and "Sales", the first chip shows icon and
                    // label, the second just the label. A non-String state throws here.
                    if (field == state as String) {
                        // Builds the filled waving-hand icon once and caches it
                        if (o5.G_2.p == null) {
                            val builder = t0.e_2(
                                name = "Filled.WavingHand",
                                defaultWidth = 24f,
                                defaultHeight = 24f,
                                viewportWidth = 24f,
                                viewportHeight = 24f,
                                autoMirror = false,
                            )
                            val blackFill = n0.W_2(n0.u_2.b)
                            val path = i2.a_2.c(23f, 17f)
                            path.h(0f, 3.31f, -2.69f, 6f, -6f, 6f)
                            path.t(-1.5f)
                            path.h(2.48f, 0f, 4.5f, -2.02f, 4.5f, -4.5f)
                            path.i(23f)
                            path.f()
                            path.m(1f, 7f)
                            path.h(0f, -3.31f, 2.69f, -6f, 6f, -6f)
                            path.t(1.5f)
                            path.g(4.52f, 2.5f, 2.5f, 4.52f, 2.5f, 7f)
                            path.i(1f)
                            path.f()
                            path.m(8.01f, 4.32f)
                            path.l(-4.6f, 4.6f)
                            path.h(-3.22f, 3.22f, -3.22f, 8.45f, 0f, 11.67f)
                            path.p(8.45f, 3.22f, 11.67f, 0f)
                            path.l(7.07f, -7.07f)
                            path.h(0.49f, -0.49f, 0.49f, -1.28f, 0f, -1.77f)
                            path.h(-0.49f, -0.49f, -1.28f, -0.49f, -1.77f, 0f)
                            path.l(-4.42f, 4.42f)
                            path.l(-0.71f, -0.71f)
                            path.l(6.54f, -6.54f)
                            path.h(0.49f, -0.49f, 0.49f, -1.28f, 0f, -1.77f)
                            path.p(-1.28f, -0.49f, -1.77f, 0f)
                            path.l(-5.83f, 5.83f)
                            path.l(-0.71f, -0.71f)
                            path.l(6.89f, -6.89f)
                            path.h(0.49f, -0.49f, 0.49f, -1.28f, 0f, -1.77f)
                            path.p(-1.28f, -0.49f, -1.77f, 0f)
                            path.l(-6.89f, 6.89f)
                            path.k(11.02f, 9.8f)
                            path.l(5.48f, -5.48f)
                            path.h(0.49f, -0.49f, 0.49f, -1.28f, 0f, -1.77f)
                            path.p(-1.28f, -0.49f, -1.77f, 0f)
                            path.l(-7.62f, 7.62f)
                            path.h(1.22f, 1.57f, 1.11f, 3.84f, -0.33f, 5.28f)
                            path.l(-0.71f, -0.71f)
                            path.h(1.17f, -1.17f, 1.17f, -3.07f, 0f, -4.24f)
                            path.l(-0.35f, -0.35f)
                            path.l(4.07f, -4.07f)
                            path.h(0.49f, -0.49f, 0.49f, -1.28f, 0f, -1.77f)
                            path.g(9.29f, 3.83f, 8.5f, 3.83f, 8.01f, 4.32f)
                            path.f()
                            t0.e_2.a(builder, path.a, 0, blackFill)
                            // Storing the built vector here makes the null check above skip this
                            // work on every later composition.
                            o5.G_2.p = builder.b()
                        }
                        // The non-null assertion relies on the field having been filled by this or
                        // an earlier composition.
                        Icon(
                            imageVector = o5.G_2.p!!,
                            contentDescription = null,
                            modifier = androidx.compose.foundation.layout.c_2.m(Modifier, 13f),
                            tint = AppColors.chipContent,
                        )
                    }
                    // The label is drawn in every chip, after the icon when one is present.
                    Text(
                        text = field,
                        color = AppColors.chipContent,
                        fontSize = 13.sp,
                        fontWeight = U0.z_2.y,
                    )
                }
            }
        }
    }
}

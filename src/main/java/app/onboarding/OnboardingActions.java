/*
 * A zero-argument click handler whose action code picks one of thirteen behaviours on a shared
 * MutableState, each paired with a ShareHaptics call. Codes 0 and 1 set the active mode, 2 sets a
 * flag through HelperComposables, 3 to 8 negate a boolean, and 9 toggles a block of category ids
 * in a set. Code 10, code 11 and any other code store a day-choice string. The value type of the
 * state depends on the code (ActiveMode, Boolean, Set or String), so each instance must be built
 * with a state that holds the type its code reads.
 */
package app.onboarding;

import app.address.search.HomeCategorySpec;
import app.address.search.HomeContentKt;
import app.address.search.ShareHaptics;
import androidx.compose.runtime.MutableState;
import app.chat.ui.ChatComposables;
import app.home.HelperComposables;
import app.links.ActiveMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.Set;

public final class OnboardingActions implements Function0 {
    public final int action;
    public final ShareHaptics haptics;
    public final MutableState state;

    public OnboardingActions(ShareHaptics shareHaptics, MutableState mutableState, int i) {
        this.action = i;
        this.haptics = shareHaptics;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Codes above 11 and negative codes all fall through to the default branch.
        switch (this.action) {
            case 0:
                this.haptics.performClick();
                this.state.setValue(ActiveMode.Helper);
                return Unit.INSTANCE;
            case 1:
                this.haptics.performClick();
                this.state.setValue(ActiveMode.Employer);
                return Unit.INSTANCE;
            case 2:
                this.haptics.tickLight();
                HelperComposables.setFlagState(this.state, true);
                return Unit.INSTANCE;
            case 3:
                this.haptics.tickSecondary();
                // Reads the current value through ChatComposables.readEnabled and writes its
                // negation. Case 4 does the same work but plays the tick after the write instead
                // of before it.
                this.state.setValue(Boolean.valueOf(!ChatComposables.readEnabled(this.state)));
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.valueOf(!ChatComposables.readEnabled(this.state)));
                this.haptics.tickLight();
                return Unit.INSTANCE;
            case 5:
                // Cases 5 to 8 cast the value directly, so the state must hold a non-null Boolean.
                // Each of these cases flips the value, then ticks.
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                this.haptics.tickLight();
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                this.haptics.tickLight();
                return Unit.INSTANCE;
            case 7:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                this.haptics.tickLight();
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                this.haptics.tickLight();
                return Unit.INSTANCE;
            case 9:
                {
                    // Uses at most the first eight categories from HomeContentKt.getCategories;
                    // fewer are used if the list is shorter.
                    Iterable categories = (Iterable) CollectionsKt.take((Iterable) HomeContentKt.getCategories(), 8);
                    // Presizes the list to the category count, or to 10 when the iterable is not a
                    // Collection.
                    ArrayList ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
                    for (HomeCategorySpec spec : (Iterable<HomeCategorySpec>) categories) {
                        ids.add(spec.getId());
                    }
                    // Duplicates are dropped so that each id is checked and added or removed only
                    // once.
                    Iterable uniqueIds = (Iterable) CollectionsKt.distinct(ids);
                    MutableState mutableState = this.state;
                    // Deselect all when every id is already selected, otherwise select all.
                    boolean allSelected = true;
                    for (String id : (Iterable<String>) uniqueIds) {
                        if (!((Set) mutableState.getValue()).contains(id)) {
                            allSelected = false;
                            break;
                        }
                    }
                    Set updated;
                    // Example: with ids {a, b} and state {a, b, c}, every id is present, so the
                    // result is {c}. With state {a}, b is missing, so the result is {a, b}. An
                    // empty id list leaves allSelected true and removes nothing.
                    if (allSelected) {
                        updated = SetsKt.minus((Set) mutableState.getValue(), uniqueIds);
                    } else {
                        updated = SetsKt.plus((Set) mutableState.getValue(), uniqueIds);
                    }
                    // plus and minus return new sets, so the state receives a different Set object
                    // rather than a mutated one.
                    mutableState.setValue(updated);
                    this.haptics.tickLight();
                    return Unit.INSTANCE;
                }
            case 10:
                // Strings are stored as plain literals, and the default branch writes "recurring"
                // for every code other than 10 and 11.
                this.state.setValue("today");
                this.haptics.tickSecondary();
                return Unit.INSTANCE;
            case 11:
                this.state.setValue("tomorrow");
                this.haptics.tickSecondary();
                return Unit.INSTANCE;
            default:
                this.state.setValue("recurring");
                this.haptics.tickSecondary();
                return Unit.INSTANCE;
        }
    }
}

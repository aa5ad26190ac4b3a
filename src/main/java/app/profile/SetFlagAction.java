/*
 * Writes to one Compose `MutableState` from a no-argument callback, with `caseIndex`, fixed at
 * construction, choosing the write. Most cases store a constant: true, false, null for case 6, or
 * an empty string for case 11. Cases 13, 19 and 24 store `FilterSelection`'s DEFAULT value. Case
 * 17 copies the current `FilterSelection` with its first field set to null. Cases 20 to 22 add one
 * to an Integer, and case 23 negates a Boolean. The value in the state must have the type the
 * chosen case reads, or the cast throws.
 */
package app.profile;

import app.address.search.FilterSelection;
import app.util.AppHelpers;

/** @noinspection ALL */
public final class SetFlagAction implements kotlin.jvm.functions.Function0 {
        /**
         * Picks the branch in `invoke`; 0 to 28 each have a case, and any other value, including
         * negatives, goes to default, which stores true.
         */
        public final int caseIndex;

        public final androidx.compose.runtime.MutableState state;

    public SetFlagAction(androidx.compose.runtime.MutableState state, int val) {
            this.caseIndex = val;
            this.state = state;
        }

    @Override
        public final Object invoke() {
            switch (this.caseIndex) {
                case 0:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 1:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 2:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 3:
                    this.state.setValue(true);
                    return kotlin.Unit.INSTANCE;
                case 4:
                    this.state.setValue(true);
                    return kotlin.Unit.INSTANCE;
                case 5:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 6:
                    // Stores null, so anything that reads this state must accept null.
                    this.state.setValue(null);
                    return kotlin.Unit.INSTANCE;
                case 7:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 8:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 9:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 10:
                    this.state.setValue(true);
                    return kotlin.Unit.INSTANCE;
                case 11:
                    // Stores an empty string, so the state used with case 11 holds a String rather
                    // than a Boolean.
                    this.state.setValue("");
                    return kotlin.Unit.INSTANCE;
                case 12:
                    this.state.setValue(true);
                    return kotlin.Unit.INSTANCE;
                case 13:
                    FilterSelection.Companion.getClass();
                    // Replaces the whole selection with the DEFAULT value, dropping every field
                    // the user had set; cases 19 and 24 do the same.
                    FilterSelection val = FilterSelection.Companion.getDEFAULT();
                    this.state.setValue(val);
                    return kotlin.Unit.INSTANCE;
                case 14:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 15:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 16:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 17:
                    androidx.compose.runtime.MutableState v2 = this.state;
                    FilterSelection f = (FilterSelection) v2.getValue();
                    // Only the first `copy` argument changes to null; the other eleven are read
                    // back from the current value, so `minRating`, `maxPay` and the rest keep
                    // their values. If the state holds null, the cast passes but `f.copy` throws
                    // `NullPointerException`.
                    v2.setValue(f.copy(null, f.getMinRating(), f.getMinPay(), f.getMaxPay(), f.getIncludeUnpriced(), f.getPostedKey(), f.getWhenKey(), f.getMaxDistanceMi(), f.getInAppOnly(), f.getUrgentOnly(), f.getNoCarRequired(), f.getNoEnglishRequired()));
                    return kotlin.Unit.INSTANCE;
                case 18:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 19:
                    FilterSelection.Companion.getClass();
                    FilterSelection val1 = FilterSelection.Companion.getDEFAULT();
                    this.state.setValue(val1);
                    return kotlin.Unit.INSTANCE;
                case 20:
                    androidx.compose.runtime.MutableState v4 = this.state;
                    // Unboxes the current Integer and stores one more, so 2 becomes 3. A null
                    // value throws on unboxing, and `Integer.MAX_VALUE` wraps to
                    // `Integer.MIN_VALUE`. Cases 21 and 22 behave the same.
                    v4.setValue(((Integer) v4.getValue()) + 1);
                    return kotlin.Unit.INSTANCE;
                case 21:
                    androidx.compose.runtime.MutableState v5 = this.state;
                    v5.setValue(((Integer) v5.getValue()) + 1);
                    return kotlin.Unit.INSTANCE;
                case 22:
                    androidx.compose.runtime.MutableState v6 = this.state;
                    v6.setValue(((Integer) v6.getValue()) + 1);
                    return kotlin.Unit.INSTANCE;
                case 23:
                    androidx.compose.runtime.MutableState v7 = this.state;
                    // Negates the current Boolean, so true becomes false and false becomes true; a
                    // null value throws on unboxing.
                    v7.setValue(!((Boolean) v7.getValue()));
                    return kotlin.Unit.INSTANCE;
                case 24:
                    FilterSelection.Companion.getClass();
                    FilterSelection val2 = FilterSelection.Companion.getDEFAULT();
                    this.state.setValue(val2);
                    return kotlin.Unit.INSTANCE;
                case 25:
                    this.state.setValue(true);
                    return kotlin.Unit.INSTANCE;
                case 26:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                case 27:
                    this.state.setValue(true);
                    return kotlin.Unit.INSTANCE;
                case 28:
                    this.state.setValue(false);
                    return kotlin.Unit.INSTANCE;
                default:
                    this.state.setValue(true);
                    return kotlin.Unit.INSTANCE;
            }
        }
    }

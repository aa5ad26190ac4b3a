/*
 * Lets one two-argument callback, taking a Composer and a changed value, call either of two
 * item-list composables. `caseIndex` is fixed at construction. A value of 0 calls
 * `ApplicationCard.indexedItemsSection` with the list and index, and any other value calls
 * `DispatchersHolder.itemsList`. Both paths set the low bit of `flags` before passing it through
 * `U.c_2.C`.
 */
package app.profile;

import java.util.ArrayList;
import java.util.List;

import app.applications.ApplicationCard;

import app.util.DispatchersHolder;

    /** @noinspection ALL*/
    public final class IndexedItemsAction implements kotlin.jvm.functions.Function2 {
        public final int caseIndex;

        public final List items;

        public final int index;

        public final int flags;

        public IndexedItemsAction(List items, int index, int flags, int val) {
            this.caseIndex = val;
            this.items = items;
            this.index = index;
            this.flags = flags;
        }

        public final Object invoke(Object composerArg, Object changedArg) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            ((Integer) changedArg).intValue();
            switch(this.caseIndex) {
                case 0: {
                    int updatedFlags = U.c_2.C(this.flags | 1);
                    ApplicationCard.indexedItemsSection(this.items, this.index, composer, updatedFlags);
                    return S4.B_2.a;
                }
                default: {
                    int updatedFlags = U.c_2.C(this.flags | 1);
                    // The list must be an `ArrayList` on this path; any other `List` makes the
                    // cast throw `ClassCastException`.
                    DispatchersHolder.itemsList((ArrayList) this.items, this.index, composer, updatedFlags);
                    return S4.B_2.a;
                }
            }
        }
    }

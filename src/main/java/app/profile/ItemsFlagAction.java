/*
 * Calls `ApplicationCard.itemsSection` with a list, an enabled flag and the Composer, from a
 * two-argument callback. Before the call, `flags` gets its low bit set and is passed through
 * `U.c_2.C`, so 8 becomes 9 and 9 stays 9. The list is passed on as given.
 */
package app.profile;

import java.util.List;

import app.applications.ApplicationCard;

    /** @noinspection ALL*/
    public final class ItemsFlagAction implements kotlin.jvm.functions.Function2 {
        public final int caseIndex;

        public final List items;

        public final boolean enabled;

        public final int flags;

    public ItemsFlagAction(List items, boolean enabled, int flags, int val) {
            this.caseIndex = val;
            this.items = items;
            this.enabled = enabled;
            this.flags = flags;
        }

        public final Object invoke(Object composerArg, Object changedArg) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            ((Integer) changedArg).intValue();
            // Both branches make the same call with the same arguments, so the value of
            // `caseIndex` does not change the outcome.
            switch(this.caseIndex) {
                case 0: {
                    int updatedFlags = U.c_2.C(this.flags | 1);
                    ApplicationCard.itemsSection(this.items, this.enabled, composer, updatedFlags);
                    return S4.B_2.a;
                }
                default: {
                    int updatedFlags = U.c_2.C(this.flags | 1);
                    ApplicationCard.itemsSection(this.items, this.enabled, composer, updatedFlags);
                    return S4.B_2.a;
                }
            }
        }
    }

/*
 * Lets one two-argument callback, taking a Composer and a changed value, draw either a profile
 * card or a job card for a single item. `caseIndex` 0 casts `item` to `ProfileDto` and calls
 * `ApplicationCard.profileCard`. Any other value calls `jobCard` instead. In both paths `flags`
 * gets its low bit set before `U.c_2.C`; for example, 4 becomes 5.
 */
package app.profile;

import io.miletec.app.data.dto.JobDto;
import io.miletec.app.data.dto.ProfileDto;

import app.applications.ApplicationCard;

     /** @noinspection ALL*/
    public final class ItemFlagAction implements kotlin.jvm.functions.Function2 {
        public final int caseIndex;

        public final Object item;

        public final boolean enabled;

        public final int flags;

    public ItemFlagAction(Object item, boolean enabled, int flags, int val) {
            this.caseIndex = val;
            this.item = item;
            this.enabled = enabled;
            this.flags = flags;
        }

        public final Object invoke(Object composerArg, Object changedArg) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            ((Integer) changedArg).intValue();
            switch (this.caseIndex) {
                case 0:
                    int updatedFlags = U.c_2.C(this.flags | 1);
                    ApplicationCard.profileCard((ProfileDto) this.item, this.enabled, composer, updatedFlags);
                    return S4.B_2.a;
            }

            int updated = U.c_2.C(this.flags | 1);
            // Here `item` must be a `JobDto`, so the value given to the constructor has to match
            // the `caseIndex` chosen, or the cast throws.
            ApplicationCard.jobCard((JobDto) this.item, this.enabled, composer, updated);
            return S4.B_2.a;
        }
    }

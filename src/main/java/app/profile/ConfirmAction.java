/*
 * Lets one two-argument callback, taking a Composer and a changed value, call either of two
 * composables. Each constructor fixes `caseIndex` and fills the shared fields in its own way. The
 * first sets `caseIndex` 0, keeps an `ImageVector` in `payload` and a `Function0` in `callback`,
 * and leads to `ApplicationCard.iconActionRow`. The second sets `caseIndex` 1, keeps a String in
 * `payload` and a `Modifier` in `callback`, and leads to `TrustLevelUiKt.trustLevelSection`.
 * `invoke` casts `payload` and `callback` back according to `caseIndex`, so the pairing set in
 * each constructor must not change.
 */
package app.profile;

import cards.ApplicationCard;

import app.ui.trust.TrustLevelUiKt;

    /** @noinspection ALL*/
public final class ConfirmAction implements kotlin.jvm.functions.Function2 {
        public final int caseIndex;

        public final Object payload;

        public final String tag;

        public final boolean enabled;

        public final Object callback;

        public final int flags;

        public final int changed;

        public ConfirmAction(int flags, int changed, kotlin.jvm.functions.Function0 callback, String tag, androidx.compose.ui.graphics.vector.ImageVector icon, boolean enabled) {
            this.caseIndex = 0;
            this.payload = icon;
            this.tag = tag;
            this.enabled = enabled;
            this.callback = callback;
            this.flags = flags;
            this.changed = changed;
        }

        public ConfirmAction(int flags, String tag, String text, boolean enabled, androidx.compose.ui.Modifier modifier, int changed) {
            this.caseIndex = 1;
            this.flags = flags;
            this.tag = tag;
            this.payload = text;
            this.enabled = enabled;
            this.callback = modifier;
            this.changed = changed;
        }

        @Override
        public final Object invoke(Object composerArg, Object changedArg) {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
            ((Integer) changedArg).intValue();
            switch (this.caseIndex) {
                case 0:
                    // Case 0 sets the low bit of `flags` before passing it through `U.c_2.C` and
                    // passes `changed` as it is; for example, `flags` 6 becomes 7.
                    int updatedFlags = U.c_2.C(this.flags | 1);
                    ApplicationCard.iconActionRow((androidx.compose.ui.graphics.vector.ImageVector) this.payload, this.tag, this.enabled, (kotlin.jvm.functions.Function0) this.callback, composer, updatedFlags, this.changed);
                    return S4.B_2.a;
            }

            // Any other `caseIndex` does the reverse: `flags` goes through as given, and `changed`
            // gets its low bit set before `U.c_2.C`, so 2 becomes 3.
            int updatedChanged = U.c_2.C(this.changed | 1);
            TrustLevelUiKt.trustLevelSection(this.flags, this.tag, (String) this.payload, this.enabled, (androidx.compose.ui.Modifier) this.callback, composer, updatedChanged);
            return S4.B_2.a;
        }
    }

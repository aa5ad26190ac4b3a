/*
 * Captures a Set and a Function1 selection callback plus changed flags, and when invoked with a
 * Composer calls one of three composables again with them. Kind 0 calls chipList, kind 1 calls
 * TraitGrid, and any other kind calls dayPicker. Each branch sets the lowest bit of the flags
 * before passing them to U.c_2.C, e.g. a captured 2 is sent as 3.
 */
package app.profile;

import java.util.Set;

public final class SetScreenWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Set $noPreference;
    public final int $$changed;
    public final kotlin.jvm.functions.Function1 $onSelect;

    /**
     * Kind comes last and the flags just before it, e.g. (set, cb, 0, 1) targets TraitGrid.
     */
    public SetScreenWrapper(Set noPreference, kotlin.jvm.functions.Function1 onSelect, int changed, int kind) {
        this.kind = kind;
        this.$noPreference = noPreference;
        this.$onSelect = onSelect;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        int kind = this.kind;
        // The first argument must be a androidx.compose.runtime.Composer, or the cast throws ClassCastException.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;

        switch (kind) {
            case 0:
                ((Number) obj2).intValue();
                changed = this.$$changed | 1;
                app.rating.AppIconsKt.chipList(this.$noPreference, this.$onSelect, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Number)obj2).intValue();
                changed = this.$$changed | 1;
                Set noPreference1 = this.$noPreference;
                kotlin.jvm.functions.Function1 onSelect = this.$onSelect;
                app.rating.AppIconsKt.TraitGrid(noPreference1, onSelect, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
            default:
                ((Number)obj2).intValue();
                changed = this.$$changed | 1;
                app.availability.ui.AvailabilityScreenKt.dayPicker($noPreference, $onSelect, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
        }
    }
}

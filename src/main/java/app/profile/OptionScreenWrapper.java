/*
 * Captures a label, an ImageVector, a Boolean flag, a Function0 callback and changed flags, and
 * when invoked with a Composer calls one of four composables, chosen by kind, again. Kinds 0, 1
 * and 2 go to TraitSwitchRow, Coachmark and SegmentButton, and every other kind goes to
 * CoachmarkCard. All four targets take the flags and composer first, then the callback, label,
 * icon and flag.
 */
package app.profile;

public final class OptionScreenWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String $label;
    public final androidx.compose.ui.graphics.vector.ImageVector $value;
    public final boolean $canEdit;
    public final kotlin.jvm.functions.Function0 $onValChange;
    public final int $$changed;

    /**
     * General constructor: changed comes first and kind second, e.g. (6, 2, cb, "Sort", icon,
     * true) targets SegmentButton and sends flags 7.
     */
    public OptionScreenWrapper(int changed, int kind, kotlin.jvm.functions.Function0 onValChange, String label, androidx.compose.ui.graphics.vector.ImageVector value, boolean canEdit) {
        this.kind = kind;
        this.$$changed = changed;
        this.$onValChange = onValChange;
        this.$label = label;
        this.$value = value;
        this.$canEdit = canEdit;
    }

    /**
     * Fixes kind at 0, so objects built this way always call TraitSwitchRow.
     */
    public OptionScreenWrapper(androidx.compose.ui.graphics.vector.ImageVector value, String label, boolean canEdit, kotlin.jvm.functions.Function0 onValChange, int changed) {
        this.kind = 0;
        this.$value = value;
        this.$label = label;
        this.$canEdit = canEdit;
        this.$onValChange = onValChange;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int matches;

        int c = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;

        switch (c) {
            case 0:
                ((Number) obj2).intValue();
                // Sets the lowest bit of the captured flags: a captured 0 becomes 1, and an odd
                // value stays the same.
                matches = this.$$changed | 1;
                app.rating.AppIconsKt.TraitSwitchRow(U.c_2.C(matches), composer, this.$onValChange, this.$label, this.$value, this.$canEdit);
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Number) obj2).intValue();
                matches = this.$$changed | 1;
                app.applications.ApplicationCard.Coachmark(U.c_2.C(matches), composer, this.$onValChange, this.$label, this.$value, this.$canEdit);
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Number) obj2).intValue();
                matches = this.$$changed | 1;
                app.helpers.SearchScreenKt.SegmentButton(U.c_2.C(matches), composer, this.$onValChange, this.$label, this.$value, this.$canEdit);
                return kotlin.Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                matches = this.$$changed | 1;
                app.availability.ui.AvailabilityScreenKt.CoachmarkCard(U.c_2.C(matches), composer, this.$onValChange, this.$label, this.$value, this.$canEdit);
                return kotlin.Unit.INSTANCE;
        }
    }
}

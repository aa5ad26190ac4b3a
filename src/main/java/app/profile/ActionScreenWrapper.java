/*
 * Captures a hasProfile flag, two Function0 callbacks and changed flags, and when invoked with a
 * Composer calls one of five composables, chosen by kind, again with those same arguments. Kinds 0
 * to 3 go to renderCardFooter, MissingProfileNotice, showNoHandshake and conversationTabs, and any
 * other kind goes to emptyState. The Integer argument is unboxed but its value is never used, and
 * every branch returns Unit.
 */
package app.profile;

public final class ActionScreenWrapper implements kotlin.jvm.functions.Function2 {
    /**
     * Set at construction and picks the target composable; any value outside 0 to 3 takes the
     * default branch.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 $onMissingProfile;
    public final kotlin.jvm.functions.Function0 $onNavigateToHelpee;
    public final int $$changed;
    public final boolean $hasProfile;

    /**
     * Watch the parameter order: the last int is kind and the one before it is the changed flags,
     * e.g. (true, a, b, 6, 2) targets showNoHandshake with flags 6.
     */
    public ActionScreenWrapper(boolean z, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, int i, int i2) {
        this.kind = i2;
        this.$hasProfile = z;
        this.$onNavigateToHelpee = function0;
        this.$onMissingProfile = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        int i2 = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer num = (Integer) obj2;
        switch (i2) {
            case 0:
                num.intValue();
                // Sets the lowest bit of the captured flags before passing them to U.c_2.C, so a
                // captured 6 becomes 7 and an odd value stays as it is.
                changed = this.$$changed | 1;
                app.applications.ApplicationCard.renderCardFooter(this.$hasProfile, this.$onNavigateToHelpee, this.$onMissingProfile, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
            case 1:
                num.intValue();
                changed = this.$$changed | 1;
                app.ui.availability.AvailabilityComposables.MissingProfileNotice(this.$hasProfile, this.$onNavigateToHelpee, this.$onMissingProfile, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
            case 2:
                num.intValue();
                changed = this.$$changed | 1;
                app.chat.ui.ChatComposables.showNoHandshake(this.$hasProfile, this.$onNavigateToHelpee, this.$onMissingProfile, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
            case 3:
                num.intValue();
                changed = this.$$changed | 1;
                app.availability.ui.AvailabilityScreenKt.conversationTabs(this.$hasProfile, this.$onNavigateToHelpee, this.$onMissingProfile, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
            default:
                // getClass only dereferences the Integer, so a null second argument still throws
                // NullPointerException here, as intValue does in the other branches.
                num.getClass();
                changed = this.$$changed | 1;
                kotlin.jvm.functions.Function0 onNavigateToHelpee3 = this.$onNavigateToHelpee;
                kotlin.jvm.functions.Function0 onMissingProfile3 = this.$onMissingProfile;
                app.availability.ui.AvailabilityScreenKt.emptyState(this.$hasProfile, onNavigateToHelpee3, onMissingProfile3, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
        }
    }
}

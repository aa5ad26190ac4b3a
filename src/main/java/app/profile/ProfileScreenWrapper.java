/*
 * Holds a UserProfile and changed flags and, when invoked with a Composer, calls autosaveStatus
 * with them again. Every kind reaches the same call with the same arguments, and the Integer
 * argument is only unboxed.
 */
package app.profile;

public final class ProfileScreenWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final UserProfile $profile;
    public final int $$changed;

    /**
     * The middle int is the changed flags and the last is kind, e.g. (p, 4, 1) calls
     * autosaveStatus with flags 5 once the lowest bit is set.
     */
    public ProfileScreenWrapper(UserProfile profile, int i, int kind) {
        this.kind = kind;
        this.$profile = profile;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        int kind = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)obj;
        switch (kind) {
            case 0:
                ((Number)obj2).intValue();
                changed = this.$$changed | 1;
                app.rating.AppIconsKt.autosaveStatus(this.$profile, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
            default:
                ((Number)obj2).intValue();
                changed = this.$$changed | 1;
                app.rating.AppIconsKt.autosaveStatus(this.$profile, composer, U.c_2.C(changed));
                return kotlin.Unit.INSTANCE;
        }

    }
}

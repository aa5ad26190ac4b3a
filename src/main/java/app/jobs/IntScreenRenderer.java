/*
 * Renders HomeSections.NoApplicantsHint with the stored int when invoked, ignoring the Integer
 * argument's value and passing flags, with its lowest bit set, through U.c_2.C as the changed
 * flags.
 */
package app.jobs;

public final class IntScreenRenderer implements kotlin.jvm.functions.Function2 {
    public final int flags;
    public final int value;

    public IntScreenRenderer(int value, int flags) {
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = U.c_2.C(this.flags | 1);
        HomeSections.NoApplicantsHint(this.value, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}

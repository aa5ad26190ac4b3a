/*
 * Holds the arguments of one HelperComposables.showAppTracker call so it can be replayed later as
 * a Function2 of a Composer and an Integer. invoke reads that Integer but ignores its value and
 * uses the stored changed field instead.
 */
package app.home;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCall implements Function2 {
    public final int classId;
    public final int firstValue;
    public final int secondValue;
    public final Function0 callback;
    public final int changed;

    /**
     * classId is the last parameter but the first field set, so callers must pass it fifth.
     */
    public ComposeCall(int firstValue, int secondValue, Function0 callback, int changed, int classId) {
        this.classId = classId;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0: {
                // Bit 0 is forced on before U.c_2.C, e.g. a stored changed of 6 goes in as 7, and
                // the result becomes the flags argument.
                int flags = U.c_2.C(this.changed | 1);
                HelperComposables.showAppTracker(this.firstValue, this.secondValue, this.callback, composer, flags);
                break;
            }
            default: {
                int flags = U.c_2.C(this.changed | 1);
                HelperComposables.showAppTracker(this.firstValue, this.secondValue, this.callback, composer, flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Steps a counter value through a Function1: id 0 sends the value minus one, id 1 the value plus
 * one, and any other id the value unchanged. Results stay within 1 to 10 when the input does.
 */
package app.job;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class CounterStepAction implements Function0 {
    public final int $r8$classId;
    public final int f$0;
    public final Function1 f$1;

    public CounterStepAction(int i, int i2, Function1 function1) {
        this.$r8$classId = i2;
        this.f$0 = i;
        this.f$1 = function1;
    }

    /**
     * Fixes the id at 2, which falls to the default branch and passes f$0 unchanged.
     */
    public CounterStepAction(int i, Function1 function1) {
        this.$r8$classId = 2;
        this.f$1 = function1;
        this.f$0 = i;
    }

    @Override // h5.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Function1 function1 = this.f$1;
        Unit unit = Unit.INSTANCE;
        int i2 = this.f$0;
        switch (i) {
            case 0:
                // A value of 1 or less sends nothing; for example 3 sends 2, and 1 is ignored.
                if (i2 > 1) {
                    function1.invoke(Integer.valueOf(i2 - 1));
                }
                return unit;
            case 1:
                // A value of 10 or more sends nothing; for example 9 sends 10.
                if (i2 < 10) {
                    function1.invoke(Integer.valueOf(i2 + 1));
                }
                return unit;
            default:
                function1.invoke(Integer.valueOf(i2));
                return unit;
        }
    }
}

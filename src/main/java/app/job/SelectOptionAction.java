/*
 * Passes one fixed option key to a Function1, chosen by $r8$classId. Ids 0 to 4 send one of
 * "fixed", "onetime", "amount", "negotiable" and "hourly". Ids 5 to 9 send one of "has_car",
 * "has_own_tools", "speaks_english", "has_ssn" and "has_itin".
 */
package app.job;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SelectOptionAction implements Function0 {
    public final int $r8$classId;
    /**
     * Receives exactly one String per invoke for ids 0 to 9, and is never called for any other id.
     */
    public final Function1 f$0;

    /**
     * The id is stored as given, with no range check.
     */
    public SelectOptionAction(int i, Function1 function1) {
        this.$r8$classId = i;
        this.f$0 = function1;
    }

    @Override // h5.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.f$0;
        switch (this.$r8$classId) {
            case 0:
                function1.invoke("fixed");
                return unit;
            case 1:
                function1.invoke("onetime");
                return unit;
            case 2:
                function1.invoke("amount");
                return unit;
            case 3:
                function1.invoke("negotiable");
                return unit;
            case 4:
                function1.invoke("hourly");
                return unit;
            case 5:
                function1.invoke("has_car");
                return unit;
            case 6:
                function1.invoke("has_own_tools");
                return unit;
            case 7:
                function1.invoke("speaks_english");
                return unit;
            case 8:
                function1.invoke("has_ssn");
                return unit;
            case 9:
                function1.invoke("has_itin");
                return unit;
            // Any other id was a ktor parser lambda merged into this group; that branch is left out
            // (README, "Branches left out of built files").
            default:
                return unit;
        }
    }
}

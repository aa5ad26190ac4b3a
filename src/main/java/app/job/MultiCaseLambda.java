/*
 * Re-invokes one of five composable functions with values captured at construction; $r8$classId
 * chooses which. Three constructors fix the id (2, 4 and 1) and assign the three Object fields in
 * their own order. The six-argument constructor takes the id as its last parameter and is the only
 * way to build ids 0 and 3. invoke casts each Object field to the type its branch expects, so
 * fields filled for one id are valid only in that id's branch.
 */
package app.job;

import app.address.search.HomeContentKt;
import app.ui.components.PullRefreshKt;
import app.chat.ui.ExperienceIcons;
import app.helpers.SearchScreenKt;
import app.rating.AppIconsKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Function;
import kotlin.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class MultiCaseLambda implements Function2 {
    public final int $r8$classId;
    public final Object firstValue;
    public final Object secondValue;
    public final Object thirdValue;
    /**
     * intA and intB swap roles by id. In ids 0, 2 and 3, intA is the flags value that is ORed with
     * 1 and intB is the final int argument. In id 1 and the default branch, intB is the flags
     * value and intA is an ordinary int parameter.
     */
    public final int intA;
    public final int intB;

    public MultiCaseLambda(int intA, int intB, Function0 thirdValue, String firstValue, ImageVector secondValue) {
        this.$r8$classId = 2;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.intA = intA;
        this.intB = intB;
    }

    public MultiCaseLambda(Function function, Object second, Object first, int intA, int intB, int classId) {
        this.$r8$classId = classId;
        this.thirdValue = function;
        this.secondValue = second;
        this.firstValue = first;
        this.intA = intA;
        this.intB = intB;
    }

    public MultiCaseLambda(String firstValue, String secondValue, int intA, Function0 thirdValue, int intB) {
        this.$r8$classId = 4;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.intA = intA;
        this.thirdValue = thirdValue;
        this.intB = intB;
    }

    public MultiCaseLambda(String firstValue, ImageVector thirdValue, int intA, Function1 secondValue, int intB) {
        this.$r8$classId = 1;
        this.firstValue = firstValue;
        this.thirdValue = thirdValue;
        this.intA = intA;
        this.secondValue = secondValue;
        this.intB = intB;
    }

    @Override // h5.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        switch (this.$r8$classId) {
            case 0: {
                ((Integer) p2).getClass();
                int i = c_2.updateChangedFlags(this.intA | 1);
                String first = (String) this.firstValue;
                int j = this.intB;
                ExperienceIcons.ExperienceDialog((Function0) this.thirdValue, (Function0) this.secondValue, first, composer, i, j);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) p2).intValue();
                int i = c_2.updateChangedFlags(this.intB | 1);
                // Example: with intA = 3 and intB = 8, ratingItem receives 3 as its int argument
                // and updateChangedFlags is given 9.
                AppIconsKt.ratingItem((String) this.firstValue, (ImageVector) this.thirdValue, this.intA, (Function1) this.secondValue, composer, i);
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) p2).getClass();
                int i = c_2.updateChangedFlags(this.intA | 1);
                Function0 callback = (Function0) this.thirdValue;
                int j = this.intB;
                SearchScreenKt.SectionHeader((String) this.firstValue, (ImageVector) this.secondValue, callback, composer, i, j);
                return Unit.INSTANCE;
            }
            case 3: {
                ((Integer) p2).getClass();
                int i = c_2.updateChangedFlags(this.intA | 1);
                // firstValue must be both a c0.c_2 and a Function3 for these casts to pass;
                // otherwise a ClassCastException is thrown before PullRefresh runs.
                c0.c_2 content = (c0.c_2) this.firstValue;
                int j = this.intB;
                PullRefreshKt.PullRefresh((Function1) this.thirdValue, (Modifier) this.secondValue, (Function3) content, composer, i, j);
                return Unit.INSTANCE;
            }
            // The default branch is reached by id 4 from the five-argument String constructor, and
            // by any id other than 0 to 3.
            default: {
                ((Integer) p2).getClass();
                int i = c_2.updateChangedFlags(this.intB | 1);
                String second = (String) this.secondValue;
                int j = this.intA;
                Function0 callback = (Function0) this.thirdValue;
                HomeContentKt.Greeting((String) this.firstValue, second, j, callback, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}

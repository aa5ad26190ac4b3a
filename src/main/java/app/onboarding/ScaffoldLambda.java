/*
 * Holds an ActiveMode, a callback and a changed mask so the onboarding screen can be drawn by a
 * later composable call. On invoke it passes them to OnboardingComponents.OnboardingScreen, with
 * bit 0 of the mask set through c_2.C.
 */
package app.onboarding;

import S4.B_2;
import U.c_2;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.links.ActiveMode;

/**
 * Id 0 renders OnboardingScreen; any other id returns Unit (its DispatchersHolder.render is in no
 * file, README: "Branches left out of built files").
 */
public final class ScaffoldLambda implements Function2 {
    public final ActiveMode $audit;
    public final Function0 $content;
    public final int $r8$classId;
    public final int $total;

    /**
     * The first int becomes $total, the changed mask, and the second selects the branch.
     */
    public ScaffoldLambda(ActiveMode o_2, Function0 callback, int i, int i2) {
        this.$r8$classId = i2;
        this.$audit = o_2;
        this.$content = callback;
        this.$total = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int iC = c_2.C(this.$total | 1);
                OnboardingComponents.OnboardingScreen(this.$audit, this.$content, composer, iC);
                return B_2.a;
            default:
                return B_2.a;
        }
    }
}

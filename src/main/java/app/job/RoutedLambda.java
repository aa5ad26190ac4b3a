/*
 * Re-invokes one of eight composables that take a Function0 and, in most branches, a boolean; the
 * id in $r8$classId chooses which. The three-argument constructor fixes id 4, and the
 * four-argument one takes the id from its caller. Each branch ORs the stored $$changed with 1,
 * passes it through updateChangedFlags together with the stored action, and returns Unit.
 */
package app.job;

import app.address.search.AuthScreens;
import app.address.search.SealsSection;
import app.availability.ui.AvailabilityScreenKt;
import app.onboarding.OnboardingComponents;
import app.rating.AppIconsKt;
import app.rating.CancelScreens;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class RoutedLambda implements Function2 {
    public final int $r8$classId;
    public final Function0 action;
    public final boolean value;
    public final int $$changed;

    public RoutedLambda(Function0 action, boolean value, int $$changed) {
        this.$r8$classId = 4;
        this.action = action;
        this.value = value;
        this.$$changed = $$changed;
    }

    public RoutedLambda(boolean value, Function0 action, int $$changed, int classId) {
        this.$r8$classId = classId;
        this.value = value;
        this.action = action;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;
        // Branches differ only in their target and argument order. SealsDialog and
        // googleSignInButton take the flag before the action; the other branches that pass the
        // flag put the action first.
        switch (classId) {
            case 0: {
                // intValue here, like getClass in branches 4 and 5, throws NullPointerException
                // for a null second argument; the value itself is not used.
                changed.intValue();
                // Example: $$changed = 2 is passed on as 3.
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                boolean z = this.value;
                CancelScreens.DeflectOfferContent(this.action, z, composer, i);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                boolean z = this.value;
                JobDetailScreen.JobDetailsSection(this.action, z, composer, i);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                boolean z = this.value;
                OnboardingComponents.renderDoneScreen(this.action, composer, i); // the flag has no place in the written Done screen
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                boolean z = this.value;
                AppIconsKt.ratingPanel(this.action, z, composer, i);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.getClass();
                // Id 4 is the value the three-argument constructor stores, so this branch serves
                // objects built with that constructor.
                JobDetailScreen.JobDetailsRow(this.action, this.value, composer, c_2.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                changed.getClass();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                boolean z = this.value;
                SealsSection.SealsDialog(z, this.action, composer, i);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                boolean z = this.value;
                AuthScreens.googleSignInButton(z, this.action, composer, i);
                return Unit.INSTANCE;
            }
            // Id 7 and any id not matched above end here, so an unexpected id renders
            // AnyAreaOption.
            default: {
                changed.intValue();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                boolean z = this.value;
                AvailabilityScreenKt.AnyAreaOption(this.action, z, composer, i);
                return Unit.INSTANCE;
            }
        }
    }
}

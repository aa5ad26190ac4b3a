/*
 * Re-invokes one of five composables that take a Function0 and a String; the id in $r8$classId
 * chooses which. The three-argument constructor fixes id 4, while the four-argument one takes the
 * id from its caller. The two constructors take action and text in opposite order. Every branch
 * passes the action first and the text second, with the stored $$changed ORed with 1.
 */
package app.job;

import app.applications.ApplicationCard;
import app.availability.ui.AvailabilityScreenKt;
import app.chat.ui.ExperienceIcons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class StringRoutedLambda implements Function2 {
    public final int $r8$classId;
    public final Function0 action;
    public final String text;
    public final int $$changed;

    public StringRoutedLambda(Function0 action, String text, int $$changed) {
        this.$r8$classId = 4;
        this.action = action;
        this.text = text;
        this.$$changed = $$changed;
    }

    public StringRoutedLambda(String text, Function0 action, int $$changed, int classId) {
        this.$r8$classId = classId;
        this.text = text;
        this.action = action;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) p1;
        Integer changed = (Integer) p2;
        // Id 4 and any id other than 0 to 3 reach the default branch, which renders
        // MessageContent.
        switch (classId) {
            case 0: {
                // Example: $$changed = 8 reaches updateChangedFlags as 9; the second argument is
                // only unboxed to check it.
                changed.intValue();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                String str = this.text;
                JobDetailScreen.JobDetailContent(this.action, str, composer, i);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                String str = this.text;
                ExperienceIcons.ExperienceActionRow(this.action, str, composer, i);
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                String str = this.text;
                ApplicationCard.ApplicationSummary(this.action, str, composer, i);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                String str = this.text;
                ExperienceIcons.ExperienceNotice(this.action, str, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                // getClass instead of intValue still throws NullPointerException on a null second
                // argument, as in the other branches.
                changed.getClass();
                AvailabilityScreenKt.MessageContent(this.action, this.text, composer, c_2.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

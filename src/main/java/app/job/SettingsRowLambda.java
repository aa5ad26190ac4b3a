/*
 * Re-invokes DetailsStep on ExperienceIcons.INSTANCE with seventeen captured values and the
 * Composer it is given. The constructor stores each argument in a field of the same name. invoke
 * passes the fields in that same order, followed by the Composer and two flag words. The call is
 * positional, so the order must match DetailsStep's parameters; any two of the Function1 callbacks
 * or String labels can be swapped without a type error.
 */
package app.job;

import app.chat.ui.ExperienceIcons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class SettingsRowLambda implements Function2 {
    public final String title;
    public final Function0 startIconCallback;
    public final Function0 endIconCallback;
    public final String subtitle;
    public final Function0 leadingActionCallback;
    public final Function0 trailingActionCallback;
    public final float weight;
    public final Function1 firstCallback;
    public final String firstLabel;
    public final Function1 secondCallback;
    public final String secondLabel;
    public final Function1 thirdCallback;
    public final String thirdLabel;
    public final Function1 fourthCallback;
    public final String fourthLabel;
    /**
     * flags goes to DetailsStep as an ordinary int argument, not through updateChangedFlags.
     */
    public final int flags;
    public final Function1 fifthCallback;
    public final int $$changed;
    public final int $$changed1;

    public SettingsRowLambda(String title, Function0 startIconCallback, Function0 endIconCallback, String subtitle, Function0 leadingActionCallback, Function0 trailingActionCallback, float weight, Function1 firstCallback, String firstLabel, Function1 secondCallback, String secondLabel, Function1 thirdCallback, String thirdLabel, Function1 fourthCallback, String fourthLabel, int flags, Function1 fifthCallback, int $$changed, int $$changed1) {
        this.title = title;
        this.startIconCallback = startIconCallback;
        this.endIconCallback = endIconCallback;
        this.subtitle = subtitle;
        this.leadingActionCallback = leadingActionCallback;
        this.trailingActionCallback = trailingActionCallback;
        this.weight = weight;
        this.firstCallback = firstCallback;
        this.firstLabel = firstLabel;
        this.secondCallback = secondCallback;
        this.secondLabel = secondLabel;
        this.thirdCallback = thirdCallback;
        this.thirdLabel = thirdLabel;
        this.fourthCallback = fourthCallback;
        this.fourthLabel = fourthLabel;
        this.flags = flags;
        this.fifthCallback = fifthCallback;
        this.$$changed = $$changed;
        this.$$changed1 = $$changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first flag word gets its lowest bit set; the second passes through unchanged.
        // Example: $$changed = 0 and $$changed1 = 4 give updateChangedFlags(1) and
        // updateChangedFlags(4).
        int j = c_2.updateChangedFlags(this.$$changed | 1);
        int j2 = c_2.updateChangedFlags(this.$$changed1);
        ExperienceIcons.INSTANCE.DetailsStep(this.title, this.startIconCallback, this.endIconCallback, this.subtitle, this.leadingActionCallback, this.trailingActionCallback, this.weight, this.firstCallback, this.firstLabel, this.secondCallback, this.secondLabel, this.thirdCallback, this.thirdLabel, this.fourthCallback, this.fourthLabel, this.flags, this.fifthCallback, composer, j, j2);
        return Unit.INSTANCE;
    }
}

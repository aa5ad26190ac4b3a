/*
 * Re-invokes one of four composables that each take two strings, chosen by the id given to the
 * constructor, and passes them the captured strings and flags. invoke unboxes its second argument
 * only to check it, then ORs the stored $$changed with 1 before updateChangedFlags.
 */
package app.job;

import app.chat.ui.ExperienceIcons;
import app.util.DispatchersHolder;
import app.profile.PunctualityUiKt;
import app.ui.availability.AvailabilityComposables;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class MultiRouteLambda implements Function2 {
    public final int $r8$classId;
    public final String first;
    public final String second;
    public final int $$changed;

    public MultiRouteLambda(int $$changed, int classId, String first, String second) {
        this.$r8$classId = classId;
        this.first = first;
        this.second = second;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Any id other than 0, 1 or 2, negative ones included, falls to the default branch, so an
        // unknown id renders RadarProfileHeader instead of failing.
        switch (classId) {
            case 0: {
                // Example: $$changed = 6 becomes 7 before it reaches updateChangedFlags; an odd
                // value passes on unchanged.
                int j = c_2.updateChangedFlags(this.$$changed | 1);
                ExperienceIcons.ExperienceLabel(this.first, this.second, composer, j);
                return Unit.INSTANCE;
            }
            case 1: {
                int j = c_2.updateChangedFlags(this.$$changed | 1);
                PunctualityUiKt.InfoRow(this.first, this.second, composer, j);
                return Unit.INSTANCE;
            }
            case 2: {
                int j = c_2.updateChangedFlags(this.$$changed | 1);
                DispatchersHolder.DispatchersLabel(this.first, this.second, composer, j);
                return Unit.INSTANCE;
            }
            default: {
                int j = c_2.updateChangedFlags(this.$$changed | 1);
                AvailabilityComposables.RadarProfileHeader(this.first, this.second, composer, j);
                return Unit.INSTANCE;
            }
        }
    }
}

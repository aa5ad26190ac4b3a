/*
 * Re-invokes one of two composables with a captured width and target, chosen by the constructor's
 * id: 0 gives ComposableSection, and any other id gives SkeletonCircle.
 */
package app.job;

import app.chat.ui.ExperienceIcons;
import app.seals.JobUiComponents;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class SwitchableLambda implements Function2 {
    public final int $r8$classId;
    public final float width;
    /**
     * For id 0 this holds a c0.c_2 used as a Function2, and for every other id a Modifier. Each
     * branch casts it, so the wrong kind throws ClassCastException.
     */
    public final Object $this_SkeletonCircle;
    public final int $$changed;

    public SwitchableLambda(int $$changed, float width, int classId, Object target) {
        this.$r8$classId = classId;
        this.width = width;
        this.$this_SkeletonCircle = target;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int classId = this.$r8$classId;
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        switch (classId) {
            case 0: {
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                c0.c_2 content = (c0.c_2) this.$this_SkeletonCircle;
                ExperienceIcons.ComposableSection(this.width, (Function2) content, composer, i);
                return Unit.INSTANCE;
            }
            default: {
                int i = c_2.updateChangedFlags(this.$$changed | 1);
                // The trailing 0 is passed as SkeletonCircle's final int argument and does not
                // depend on $$changed.
                JobUiComponents.INSTANCE.SkeletonCircle(this.width, (Modifier) this.$this_SkeletonCircle, composer, i, 0);
                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Captures one job, a callback and a changed mask so that HelperComposables.firstActionCard can be
 * called again later with a Composer. The Integer passed to invoke is read, but its value is not
 * used.
 */
package app.home;

import androidx.compose.runtime.Composer;

import io.miletec.app.data.dto.JobDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JobCardComposable implements Function2 {
    public final int classId;
    public final JobDto job;
    public final Function0 callback;
    public final int changed;

    /**
     * Parameters run job, callback, changed, classId; the JobDto reference is stored as given.
     */
    public JobCardComposable(JobDto jobDto, Function0 callback, int changed, int classId) {
        this.classId = classId;
        this.job = jobDto;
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
                // changed gets bit 0 set before U.c_2.C, e.g. 4 becomes 5, and that result is the
                // flags passed on.
                int flags = U.c_2.C(this.changed | 1);
                HelperComposables.firstActionCard(this.job, this.callback, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = U.c_2.C(this.changed | 1);
                HelperComposables.firstActionCard(this.job, this.callback, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}

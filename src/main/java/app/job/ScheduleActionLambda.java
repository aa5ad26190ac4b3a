/*
 * Re-runs a job-related composable for the captured JobDto with the Composer given to invoke. It
 * chooses the composable by variant and passes the captured mask, with its lowest bit set, through
 * U.c_2.C.
 */
package app.job;

import kotlin.jvm.functions.Function2;
import io.miletec.app.data.dto.JobDto;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class ScheduleActionLambda implements Function2 {
    public final int variant;
    public final JobDto job;
    public final int changed;

    /**
     * Variant selects the target: 0 gives JobOverview, 1 and 2 give JobRequirements, 3 and 4 give
     * JobDetailsCard, and anything else gives PostSuccessScreens.showJobSummary.
     */
    public ScheduleActionLambda(JobDto job, int changed, int variant) {
        this.variant = variant;
        this.job = job;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The job is read once before the switch, so every branch renders the same instance.
        JobDto jobDto = this.job;
        Composer composer = (Composer) p1;
        switch (this.variant) {
            case 0:
                ((Number) p2).intValue();
                JobDetailScreen.JobOverview(jobDto, composer, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Number) p2).intValue();
                JobDetailScreen.JobRequirements(jobDto, composer, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            // Same call as variant 1, so the two values reach identical code.
            case 2:
                ((Number) p2).intValue();
                JobDetailScreen.JobRequirements(jobDto, composer, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                ((Number) p2).intValue();
                JobDetailScreen.JobDetailsCard(jobDto, composer, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ((Number) p2).intValue();
                JobDetailScreen.JobDetailsCard(jobDto, composer, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            // Also taken by negative or out-of-range variants.
            default:
                ((Number) p2).intValue();
                PostSuccessScreens.showJobSummary(jobDto, composer, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays a job action composable from ApplicationCard for a stored job, amount and callback. Kind
 * 0 calls JobActionPrimary, and any other value calls JobActionSecondary. Both branches only unbox
 * the incoming Integer and pass the stored changed flags, with bit 0 set, through
 * ComposeHelpers.updateChangedFlags.
 */
package app.onboarding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.applications.ApplicationCard;
import app.compose.runtime.ComposeHelpers;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import io.miletec.app.data.dto.JobDto;

public final class JobActionContent implements Function2 {
    public final int kind;
    public final JobDto job;
    public final Double amount;
    public final Function1 onAction;
    public final int changed;

    /**
     * The last argument picks the branch, and the one before it holds the changed flags, which is
     * the reverse of the field order.
     */
    public JobActionContent(JobDto jobDto, Double d, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.job = jobDto;
        this.amount = d;
        this.onAction = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                ApplicationCard.JobActionPrimary(this.job, this.amount, this.onAction, composer, ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ApplicationCard.JobActionSecondary(this.job, this.amount, this.onAction, composer, ComposeHelpers.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

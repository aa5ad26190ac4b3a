package app.onboarding;

import app.callbacks.Callback;
import app.callbacks.Function1;
import app.kotlin.Unit;
import io.miletec.app.data.dto.JobDto;

/**
 * Click handler that reports the job's id to onSelect. Both kinds behave the same. The job must be
 * non-null, since its id is read on every call.
 */
public final class JobFieldCallback implements Callback {
    public final int kind;
    public final Function1 onSelect;
    public final JobDto job;

    public JobFieldCallback(Function1 function1, JobDto jobDto, int i) {
        this.kind = i;
        this.onSelect = function1;
        this.job = jobDto;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    String id = job.id;
                    onSelect.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String id = job.id;
                    onSelect.invoke(id);
                    return Unit.INSTANCE;
                }
        }
    }
}

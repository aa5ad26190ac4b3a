/*
 * A zero-argument callback that reads the stored job's id and passes it to the stored one-argument
 * function, then returns Unit. Both branches of kind run identical code, so the kind value does
 * not change the outcome.
 */
package app.onboarding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.miletec.app.data.dto.JobDto;

public final class JobFieldCallback implements Function0 {
    public final int kind;
    public final Function1 onSelect;
    public final JobDto job;

    /**
     * Kind is passed last here, although it is declared first among the fields.
     */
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
                    String id = job.getId();
                    onSelect.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String id = job.getId();
                    onSelect.invoke(id);
                    return Unit.INSTANCE;
                }
        }
    }
}

/*
 * Click callback that reports an action on one job to the shared ActionStore, using the job's id.
 * Mode 2 emits an edit action, while modes 0, 1 and 3 and any other value emit none.
 */
package app.profile;

import app.links.ActionStore;
import io.miletec.app.data.dto.JobDto;

/**
 * Runs the job action chosen by mode for one JobDto. Every case returns Unit.
 */
public final class JobActionCallback implements kotlin.jvm.functions.Function0 {

    public final int mode;

    public final JobDto job;

    public JobActionCallback(JobDto jobDto, int i) {
        this.mode = i;
        this.job = jobDto;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The id is read on each invoke, so it reflects the JobDto's getId value at click time
        // rather than a value taken at construction.
        JobDto jobDto = this.job;
        switch (this.mode) {
            case 0:
                ActionStore.INSTANCE.emitNone(jobDto.getId());
                break;
            case 1:
                ActionStore.INSTANCE.emitNone(jobDto.getId());
                break;
            case 2:
                ActionStore.INSTANCE.emitEdit(jobDto.getId());
                break;
            case 3:
                ActionStore.INSTANCE.emitNone(jobDto.getId());
                break;
            default:
                ActionStore.INSTANCE.emitNone(jobDto.getId());
                break;
        }
        return unit;
    }
}

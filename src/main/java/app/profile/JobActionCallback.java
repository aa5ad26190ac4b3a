package app.profile;

import app.links.ActionStore;
import io.miletec.app.data.dto.JobDto;

/**
 * Runs the job action chosen by mode for one JobDto. Every case returns S4.B_2.a.
 */
public final class JobActionCallback implements h5.a_2 {

    public final int mode;

    public final JobDto job;

    public JobActionCallback(JobDto jobDto, int i) {
        this.mode = i;
        this.job = jobDto;
    }

    @Override
    public final Object invoke() {
        S4.B_2 unit = S4.B_2.a;
        JobDto jobDto = this.job;
        switch (this.mode) {
            case 0:
                F6.Q_2 actions = ActionStore.actions;
                ActionStore.openJob(jobDto.id);
                break;
            case 1:
                F6.Q_2 actions2 = ActionStore.actions;
                ActionStore.openJob(jobDto.id);
                break;
            // Only mode 2 calls editJob. Modes 0, 1, 3 and any other value, negatives included,
            // call openJob with the same id.
            case 2:
                F6.Q_2 actions3 = ActionStore.actions;
                ActionStore.editJob(jobDto.id);
                break;
            case 3:
                F6.Q_2 actions4 = ActionStore.actions;
                ActionStore.openJob(jobDto.id);
                break;
            default:
                F6.Q_2 actions5 = ActionStore.actions;
                ActionStore.openJob(jobDto.id);
                break;
        }
        return unit;
    }
}

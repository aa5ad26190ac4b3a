package app.profile;

import android.content.Context;

import io.miletec.app.data.dto.JobDto;

    /** @noinspection ALL*/
    public final class JobStateAction implements h5.a_2 {
        public final int caseIndex;

        public final JobDto job;

        public final C6.D_2 scope;

        public final U.d0_2 errorState;

        public final Context context;

    public final U.d0_2 dataState;

    public JobStateAction(JobDto job, C6.D_2 scope, U.d0_2 errorState, Context context, U.d0_2 dataState, int val) {
            this.caseIndex = val;
            this.job = job;
            this.scope = scope;
            this.errorState = errorState;
            this.context = context;
            this.dataState = dataState;
        }

    /**
     * Every case clears errorState before handing its task to scope, so an earlier error does not
     * stay set while the new request runs.
     */
    @Override
        public final Object invoke() {
            switch(this.caseIndex) {
                case 0:
                    this.errorState.setValue(null);
                    RepublishJobAction rep1 = new RepublishJobAction(this.context, this.job, this.dataState, null);
                    C6.G_2.B(this.scope, null, null, rep1, 3);
                    return S4.B_2.a;
                case 1:
                    this.errorState.setValue(null);
                    HideJobAction rep2 = new HideJobAction(this.context, this.job, this.dataState, null);
                    C6.G_2.B(this.scope, null, null, rep2, 3);
                    return S4.B_2.a;
                case 2:
                    this.errorState.setValue(null);
                    UnarchiveJobAction rep3 = new UnarchiveJobAction(this.context, this.job, this.dataState, null);
                    C6.G_2.B(this.scope, null, null, rep3, 3);
                    return S4.B_2.a;
                // Any index other than 0, 1 or 2 archives the job.
                default:
                    this.errorState.setValue(null);
                    ArchiveJobAction rep4 = new ArchiveJobAction(this.context, this.job, this.dataState, null);
                    C6.G_2.B(this.scope, null, null, rep4, 3);
                    return S4.B_2.a;
            }
        }
    }

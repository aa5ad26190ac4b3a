/*
 * Draws a DetailSection for a job id, a DetailAction and a callback as a Compose lambda. It takes
 * the Composer from its first argument and ignores the second.
 */
package app.ui.actions;

import app.util.DispatchersHolder;

import app.links.DetailAction;

import app.job.JobDetailsScreen;

public final class SectionContent implements kotlin.jvm.functions.Function2 {
    public SectionContent(String jobId, DetailAction context, kotlin.jvm.functions.Function0 callback, int flags, int n) {
        this.n = n;
        this.jobId = jobId;
        this.context = context;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // n = 0 uses DispatchersHolder.DetailSection; any other n uses
        // JobDetailsScreen.DetailSection with the same arguments.
        switch (n) {
            case 0: {
                // The stored flags get their lowest bit set before U.c_2.C, so 2 is passed as 3.
                int changed = U.c_2.C(flags | 1);
                DispatchersHolder.DetailSection(jobId, context, callback, composer, changed);
                break;
            }
            default: {
                int changed = U.c_2.C(flags | 1);
                JobDetailsScreen.DetailSection(jobId, context, callback, composer, changed);
            }
        }
        return S4.B_2.a;
    }

    public final int n;
    public final String jobId;
    public final DetailAction context;
    public final kotlin.jvm.functions.Function0 callback;
    public final int flags;
}

package app.ui.actions;

import o5.DispatchersHolder;

import app.links.JobDetail;

import u3.JobDetailsScreen;

/**
 * n chooses which DetailSection gets drawn: 0 uses DispatchersHolder, and any other value uses
 * JobDetailsScreen, with the same arguments.
 */
public final class SectionContent implements h5.n_2 {
    public SectionContent(String jobId, JobDetail context, h5.a_2 callback, int flags, int n) {
        this.n = n;
        this.jobId = jobId;
        this.context = context;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        U.m_2 composer = (U.m_2) p1;
        switch (n) {
            case 0: {
                // Bit 0 of flags is always set before the value is passed through U.c_2.C.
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
    public final JobDetail context;
    public final h5.a_2 callback;
    public final int flags;
}

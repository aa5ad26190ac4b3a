/*
 * Replays HomeSections.UrgentJobsSection with a stored list and a one-argument callback when
 * invoked with a Composer. Each mode branch makes the identical call, and the Integer argument's
 * value is not read.
 */
package app.jobs;

import java.util.List;

public final class ListScreenRenderer implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final List items;
    public final kotlin.jvm.functions.Function1 callback;
    public final int flags;

    /**
     * Parameter order is flags, mode, callback, items, which reverses how invoke passes items and
     * callback.
     */
    public ListScreenRenderer(int flags, int mode, kotlin.jvm.functions.Function1 callback, List items) {
        this.mode = mode;
        this.items = items;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                int changedFlags = U.c_2.C(this.flags | 1);
                HomeSections.UrgentJobsSection(this.items, this.callback, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags2 = U.c_2.C(this.flags | 1);
                HomeSections.UrgentJobsSection(this.items, this.callback, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}

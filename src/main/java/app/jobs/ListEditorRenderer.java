/*
 * Replays a call to HomeSections.RecommendedJobsSection with a stored list, a three-argument
 * callback and a one-argument callback. Both switch branches make the same call with the same
 * arguments, so mode does not change what is rendered. The Integer passed to invoke is cast but
 * not read; the changed flags come from flags ORed with 1 and passed through U.c_2.C.
 */
package app.jobs;

import java.util.List;

public final class ListEditorRenderer implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final List items;
    public final kotlin.jvm.functions.Function3 listCallback;
    public final kotlin.jvm.functions.Function1 callback;
    public final int flags;

    public ListEditorRenderer(List items, kotlin.jvm.functions.Function3 listCallback, kotlin.jvm.functions.Function1 callback, int flags, int mode) {
        this.mode = mode;
        this.items = items;
        this.listCallback = listCallback;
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
                HomeSections.RecommendedJobsSection(this.items, this.listCallback, this.callback, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int changedFlags2 = U.c_2.C(this.flags | 1);
                HomeSections.RecommendedJobsSection(this.items, this.listCallback, this.callback, composer, changedFlags2);
                return kotlin.Unit.INSTANCE;
        }
    }
}

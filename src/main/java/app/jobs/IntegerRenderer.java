/*
 * Forwards a stored int and callback to one of two composables when invoked with a Composer: mode
 * 0 renders HomeSections.PendingApplicationsBanner and mode 1 renders
 * HomeContentKt.NotificationBell. The Integer argument is only cast, and the changed flags come
 * from flags with bit 0 set, passed through U.c_2.C.
 */
package app.jobs;

import app.address.search.HomeContentKt;

public final class IntegerRenderer implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final kotlin.jvm.functions.Function0 callback;
    public final int flags;
    public final int value;

    /**
     * Both constructors take the same types in a different order. (int, Function0, int) selects
     * mode 1 and (Function0, int, int) selects mode 0, so swapping the first two arguments
     * switches the composable.
     */
    public IntegerRenderer(int value, kotlin.jvm.functions.Function0 callback, int flags) {
        this.mode = 1;
        this.value = value;
        this.callback = callback;
        this.flags = flags;
    }

    public IntegerRenderer(kotlin.jvm.functions.Function0 callback, int value, int flags) {
        this.mode = 0;
        this.callback = callback;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        Integer changed = (Integer) changedArg;
        switch (i) {
            case 0:
                changed.getClass();
                HomeSections.PendingApplicationsBanner(this.value, this.callback, composer, U.c_2.C(this.flags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                changed.intValue();
                HomeContentKt.NotificationBell(this.value, this.callback, composer, U.c_2.C(this.flags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}

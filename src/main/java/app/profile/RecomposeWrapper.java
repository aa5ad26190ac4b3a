/*
 * Calls one of two composables again with captured arguments when invoked with a Composer: kind 0
 * calls RoleLabel with the worker cast to String, and any other kind calls BottomSheet with the
 * worker cast to Function0.
 */
package app.profile;

public final class RecomposeWrapper implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean $condition;
    public final Object $worker;
    public final int $size;
    public final int $$changed;

    /**
     * The third int goes to $size and is the flag word that gets its lowest bit set; the fourth
     * goes to $$changed and is passed unmodified as the second flag word; the last is kind.
     */
    public RecomposeWrapper(Object obj, boolean z, int orientation, int rotation, int i) {
        this.kind = i;
        this.$worker = obj;
        this.$condition = z;
        this.$size = orientation;
        this.$$changed = rotation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int iIntValue = this.kind;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (iIntValue) {
            case 0:
                // For example, a captured $size of 2 is sent as 3, and a $$changed of 0 stays 0.
                int $i$a$16AppIconsKt$RoleLabel = $size | 1;
                int $default = $$changed;
                app.rating.AppIconsKt.RoleLabel((String) ($worker), $condition, composer, U.c_2.C($i$a$16AppIconsKt$RoleLabel), $default);
                return kotlin.Unit.INSTANCE;
            default:
                int $i$a$34AppIconsKt$full = RecomposeWrapper.this.$size | 1;
                boolean flag = RecomposeWrapper.this.$condition;
                app.address.search.ProfileWidgets.BottomSheet(U.c_2.C($i$a$34AppIconsKt$full), RecomposeWrapper.this.$$changed, composer, (kotlin.jvm.functions.Function0) $worker, flag);
                return kotlin.Unit.INSTANCE;
        }
    }
}

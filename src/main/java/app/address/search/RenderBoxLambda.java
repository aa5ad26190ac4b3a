/*
 * Function2 that, given a Composer, calls JobUiComponents.SkeletonBox with the captured modifier,
 * width and height.
 */
package app.address.search;

import app.seals.JobUiComponents;

public final class RenderBoxLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier style;
    public final float width;
    public final float height;
    public final int flags;

    public RenderBoxLambda(androidx.compose.ui.Modifier style, float width, float height, int flags) {
        this.style = style;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer)p2).intValue();

        // flags gets bit 0 set, so 4 becomes 5, and the result of U.c_2.C on that value becomes
        // the changed argument.
        int changed = U.c_2.C(flags | 1);
        // The last argument is the constant 0, not a captured value.
        JobUiComponents.SkeletonBox(style, width, height, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}

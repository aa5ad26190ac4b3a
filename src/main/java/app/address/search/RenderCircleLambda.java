/*
 * Function2 that, given a Composer, calls JobUiComponents.SkeletonLine with the captured size,
 * stroke width, progress and modifier.
 */
package app.address.search;

import app.seals.JobUiComponents;

public final class RenderCircleLambda implements kotlin.jvm.functions.Function2 {
    public final float size;
    public final float strokeWidth;
    public final float progress;
    public final androidx.compose.ui.Modifier style;
    public final int flags;
    public final int extraFlags;

    public RenderCircleLambda(float size, float strokeWidth, float progress, androidx.compose.ui.Modifier style, int flags, int extraFlags) {
        this.size = size;
        this.strokeWidth = strokeWidth;
        this.progress = progress;
        this.style = style;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer)p2).intValue();
        // flags is ORed with 1 before U.c_2.C, so 2 becomes 3, and the result is the changed
        // argument.
        int changed = U.c_2.C(flags | 1);
        // Arguments keep constructor order: size, strokeWidth, progress, then the modifier,
        // followed by the composer and both flag words.
        JobUiComponents.SkeletonLine(size, strokeWidth, progress, style, composer, changed, extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}

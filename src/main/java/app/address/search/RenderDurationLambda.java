/*
 * Function2 that, given a Composer, calls AvailabilityScreenKt.TintedIconRow with the captured
 * ImageVector and the two long values, then returns S4.B_2.a.
 */
package app.address.search;

import app.availability.ui.AvailabilityScreenKt;

public final class RenderDurationLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector font;
    public final long startTime;
    public final long endTime;
    public final int flags;

    public RenderDurationLambda(androidx.compose.ui.graphics.vector.ImageVector font, long startTime, long endTime, int flags) {
        this.font = font;
        this.startTime = startTime;
        this.endTime = endTime;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer)p2).intValue();

        // flags is ORed with 1 before U.c_2.C, so 0 becomes 1.
        int changed = U.c_2.C(flags | 1);
        // No second flag word is passed here; only the adjusted flags follows the composer.
        AvailabilityScreenKt.TintedIconRow(font, startTime, endTime, composer, changed);
        return S4.B_2.a;
    }
}

/*
 * Composable callback that draws one icon, title and subtitle row, picked by mode. Mode 0 calls
 * PunctualityUiKt.TipItem, mode 1 calls ApplicationCard.ApplicationDetail, and any other value
 * calls AvailabilityComposables.BulletItem. All three branches pass the same source, title and
 * subtitle, plus the composer and the stored flags with the lowest bit set through U.c_2.C, so
 * mode alone decides which row appears.
 */
package app.profile;

import app.applications.ApplicationCard;
import app.ui.availability.AvailabilityComposables;

public final class DelegatingComposable implements kotlin.jvm.functions.Function2 {

    /**
     * mode is not checked against a range: 2, -1 and every other value besides 0 and 1 reach
     * BulletItem.
     */
    public final int mode;
    public final androidx.compose.ui.graphics.vector.ImageVector source;
    public final String title;
    public final String subtitle;
    public final int flags;

    public DelegatingComposable(final androidx.compose.ui.graphics.vector.ImageVector source, final String title, final String subtitle, final int flags, final int mode) {
        this.mode = mode;
        this.source = source;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        // The second argument must be an Integer. Unboxing throws on null or on another type, and
        // the value itself is dropped.
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();

        switch (mode) {
            case 0: {
                // Example: flags of 4 are passed on as 4 | 1 = 5.
                final int changed1 = U.c_2.C(this.flags | 1);
                final androidx.compose.ui.graphics.vector.ImageVector source = this.source;
                final String title = this.title;
                final String subtitle = this.subtitle;
                // Leaf pass-through call.
                PunctualityUiKt.TipItem(source, title, subtitle, composer, changed1);
                break;
            }

            case 1: {
                final int changed1 = U.c_2.C(this.flags | 1);
                final androidx.compose.ui.graphics.vector.ImageVector source = this.source;
                final String title = this.title;
                final String subtitle = this.subtitle;
                // Leaf pass-through call.
                ApplicationCard.ApplicationDetail(source, title, subtitle, composer, changed1);
                break;
            }

            default: {
                final int changed1 = U.c_2.C(this.flags | 1);
                final androidx.compose.ui.graphics.vector.ImageVector source = this.source;
                final String title = this.title;
                final String subtitle = this.subtitle;
                // Leaf pass-through call.
                AvailabilityComposables.BulletItem(source, title, subtitle, composer, changed1);
            } break;
        }

        return S4.B_2.a;
    }
}

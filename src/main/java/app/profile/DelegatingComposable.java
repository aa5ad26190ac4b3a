package app.profile;

import app.application.ui.ApplicationCard;
import app.ui.availability.AvailabilityComposables;

/**
 * Forwards source, title and subtitle to one of three item composables picked by mode. Any mode
 * other than 0 or 1 goes to BulletItem.
 */
public final class DelegatingComposable implements h5.n_2 {

    public final int mode;
    public final t0.f_2 source;
    public final String title;
    public final String subtitle;
    public final int flags;

    public DelegatingComposable(final t0.f_2 source, final String title, final String subtitle, final int flags, final int mode) {
        this.mode = mode;
        this.source = source;
        this.title = title;
        this.subtitle = subtitle;
        this.flags = flags;
    }

    @Override
    public Object invoke(final Object o, final Object o2) {
        // The second argument must be a non-null Integer. Its value is ignored, and null throws on
        // unboxing.
        final U.m_2 composer = (U.m_2) o;
        ((Integer) o2).intValue();

        switch (mode) {
            case 0: {
                // U.c_2.C gets this.flags, not the second argument, with bit 0 forced on, so 4
                // becomes 5.
                final int changed1 = U.c_2.C(this.flags | 1);
                final t0.f_2 source = this.source;
                final String title = this.title;
                final String subtitle = this.subtitle;
                // Leaf pass-through call.
                PunctualityUi.TipItem(source, title, subtitle, composer, changed1);
                break;
            }

            case 1: {
                final int changed1 = U.c_2.C(this.flags | 1);
                final t0.f_2 source = this.source;
                final String title = this.title;
                final String subtitle = this.subtitle;
                // Leaf pass-through call.
                ApplicationCard.ApplicationDetail(source, title, subtitle, composer, changed1);
                break;
            }

            default: {
                final int changed1 = U.c_2.C(this.flags | 1);
                final t0.f_2 source = this.source;
                final String title = this.title;
                final String subtitle = this.subtitle;
                // Leaf pass-through call.
                AvailabilityComposables.BulletItem(source, title, subtitle, composer, changed1);
            } break;
        }

        return S4.B_2.a;
    }
}

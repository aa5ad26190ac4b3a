package app.address.search;

import app.availability.ui.AvailabilityScreenKt;
import app.ui.trust.TrustLevelUiKt;

/**
 * Renders titledRow when mode is 0 and LabelWithIcon for any other mode, with the same arguments.
 */
public final class RenderSwitchLambda implements h5.n_2 {
    public final int mode;
    public final String text;
    public final t0.f_2 icon;
    public final c0.c_2 onClick;
    public final int flags;

    public RenderSwitchLambda(String text, t0.f_2 icon, c0.c_2 onClick,
                              int flags, int mode) {
        this.mode = mode;
        this.text = text;
        this.icon = icon;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be the composer and p2 an Integer whose value is ignored.
        U.m_2 composer = (U.m_2) p1;
        ((Integer) p2).intValue();
        int changed;
        switch (mode) {
            case 0:
                // Bit 0 of flags is set on both paths; for example 2 becomes 3.
                changed = U.c_2.C(flags | 1);
                TrustLevelUiKt.titledRow(text, icon, onClick, composer, changed);
                return S4.B_2.a;
            default:
                changed = U.c_2.C(flags | 1);
                String labelText;
                labelText = text;
                c0.c_2 content;
                content = onClick;
                AvailabilityScreenKt.LabelWithIcon(labelText, icon, content, composer,
                        changed);
                return S4.B_2.a;
        }
    }
}

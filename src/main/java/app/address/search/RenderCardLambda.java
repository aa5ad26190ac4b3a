/*
 * Function2 that, given a U.m_2 composer, calls JobActionCard with the nine values captured at
 * construction plus the composer and two flag words, then returns S4.B_2.a.
 */
package app.address.search;

public final class RenderCardLambda implements h5.n_2 {
    public final String title;
    public final h5.a_2 onClick;
    public final g0.r_2 style;
    public final t0.f_2 icon;
    public final Screens xState;
    public final CardOptions yState;
    public final boolean enabled;
    public final boolean visible;
    public final boolean selected;
    public final int flags;
    public final int extraFlags;

    public RenderCardLambda(String title, h5.a_2 onClick, g0.r_2 style, t0.f_2 icon,
                            Screens xState, CardOptions yState, boolean enabled, boolean visible,
                            boolean selected, int flags, int extraFlags) {
        this.title = title;
        this.onClick = onClick;
        this.style = style;
        this.icon = icon;
        this.xState = xState;
        this.yState = yState;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a U.m_2, or the cast throws ClassCastException.
        U.m_2 composer = (U.m_2) p1;
        ((Integer) p2).intValue();
        // Only flags gets bit 0 set before U.c_2.C, so 8 becomes 9, while extraFlags goes through
        // as stored.
        int changed = U.c_2.C(flags | 1);
        JobActionCallback.JobActionCard(title, onClick, style, icon, xState, yState, enabled, visible,
                selected, composer, changed, extraFlags);
        return S4.B_2.a;
    }
}

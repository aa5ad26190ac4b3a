/*
 * Function2 that, given a U.m_2 composer, calls SealComponentsKt.drawAvatarOrInitials with the
 * captured title, subtitle, progress and enabled flag, then returns S4.B_2.a.
 */
package app.address.search;

public final class RenderProgressLambda implements h5.n_2 {
    public final String title;
    public final String subtitle;
    public final float progress;
    public final boolean enabled;
    public final int  flags;
    public final int extraFlags;

    public RenderProgressLambda(String title, String subtitle, float progress, boolean enabled, int flags, int extraFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.enabled = enabled;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.m_2 composer = (U.m_2) p1;
        ((Integer)p2).intValue();
        // flags is ORed with 1 before U.c_2.C, so 4 becomes 5.
        int changed = U.c_2.C(flags | 1);
        // The locals copy enabled and extraFlags unchanged, and enabled goes into the slot after
        // progress.
        boolean isSelected = enabled;
        int extra = extraFlags;
        SealComponentsKt.drawAvatarOrInitials(title, subtitle, progress, isSelected, composer, changed, extra);
        return S4.B_2.a;
    }
}

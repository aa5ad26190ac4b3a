package app.address.search;

/**
 * Stores the arguments of one PlaceSearchField call so it can be run again with a composer.
 */
public final class RenderTextLambda implements h5.n_2 {
    public final String text;
    public final h5.k_2 onClick;
    public final h5.o_2 modifier;
    public final String label;
    public final g0.r_2 style;
    public final boolean enabled;
    public final boolean visible;
    public final int flagsA;
    public final int flagsB;

    public RenderTextLambda(String text, h5.k_2 onClick, h5.o_2 modifier, String label,
                            g0.r_2 style, boolean enabled, boolean visible,
                            int flagsA, int flagsB) {
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
        this.label = label;
        this.style = style;
        this.enabled = enabled;
        this.visible = visible;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        U.m_2 composer;
        composer = (U.m_2) p1;
        ((Integer) p2).intValue();
        // Only flagsA gets bit 0 set; for example 4 becomes 5.
        int changed = U.c_2.C(flagsA | 1);
        String fieldLabel;
        boolean enabledFlag;
        int defaults;
        fieldLabel = label;
        enabledFlag = visible;
        defaults = flagsB;
        // Argument order is enabled, then visible; flagsB is passed unchanged as the last
        // argument.
        PlaceSearchComposables.PlaceSearchField(text, onClick, modifier, fieldLabel,
                style, enabled, enabledFlag, composer, changed, defaults);
        return S4.B_2.a;
    }
}

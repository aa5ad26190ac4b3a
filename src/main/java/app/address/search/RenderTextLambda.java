/*
 * Function2 that, given a Composer, calls PlaceSearchComposables.PlaceSearchField with the
 * captured text, two callbacks, label, modifier and two booleans, then returns Unit.
 */
package app.address.search;

public final class RenderTextLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function3 modifier;
    public final String label;
    public final androidx.compose.ui.Modifier style;
    public final boolean enabled;
    public final boolean visible;
    public final int flagsA;
    public final int flagsB;

    public RenderTextLambda(String text, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function3 modifier, String label,
                            androidx.compose.ui.Modifier style, boolean enabled, boolean visible,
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
        androidx.compose.runtime.Composer composer;
        composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Only flagsA gets bit 0 set before updateChangedFlags, so 8 becomes 9, while flagsB is
        // passed as stored in the last slot.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flagsA | 1);
        String fieldLabel;
        boolean enabledFlag;
        int defaults;
        fieldLabel = label;
        // The local named enabledFlag holds visible, not enabled.
        enabledFlag = visible;
        defaults = flagsB;
        // The argument order is text, onClick, modifier, label, style, enabled, visible, then
        // composer, changed and flagsB. Swapping the two booleans would pass enabled where visible
        // is expected.
        PlaceSearchComposables.PlaceSearchField(text, onClick, modifier, fieldLabel,
                style, enabled, enabledFlag, composer, changed, defaults);
        return kotlin.Unit.INSTANCE;
    }
}

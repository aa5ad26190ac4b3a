/*
 * Function2 that, given a Composer, calls SealsKt.SealRow with the captured list and modifier,
 * with the flags word adjusted by updateChangedFlags.
 */
package app.address.search;

import java.util.List;

public final class RenderListLambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final List items;
    public final androidx.compose.ui.Modifier style;
    public final int flags;

    /**
     * Parameters come in a different order from the fields: items, style, flags, then mode.
     */
    public RenderListLambda(List items, androidx.compose.ui.Modifier style, int flags, int mode) {
        this.mode = mode;
        this.items = items;
        this.style = style;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object left, Object rightBoxed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)left;
        ((Integer)rightBoxed).intValue();

        // Every mode value leads to the same SealRow call with the captured list and modifier and
        // a final argument of 0.
        switch (mode) {
            case 0:
                // Bit 0 of flags is set before updateChangedFlags, so 16 becomes 17.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SealsKt.SealRow(items, style, composer, changed, 0);
                return kotlin.Unit.INSTANCE;
            default:
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                SealsKt.SealRow(items, style, composer, changed, 0);
                return kotlin.Unit.INSTANCE;
        }
    }
}

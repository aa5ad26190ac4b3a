/*
 * Re-runs one of two JobDetailScreen rows, InfoRow for variant 0 and TitleSubtitleRow for any
 * other variant. It uses the captured icon, title, value and modifier and the Composer supplied to
 * invoke.
 */
package app.job;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class JobItemActionLambda implements Function2 {
    public final int variant;
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final String title;
    public final String value;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    /**
     * Variant is the last parameter but chooses the row. Both rows take the same four arguments,
     * so nothing else differs between them.
     */
    public JobItemActionLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String value, androidx.compose.ui.Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        switch (this.variant) {
            case 0:
                ((Number) p2).intValue();
                // updateChangedFlags from the Compose runtime receives the captured mask with its
                // lowest bit set, so a mask of 4 is passed in as 5.
                JobDetailScreen.InfoRow(this.icon, this.title, this.value, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) p2).intValue();
                JobDetailScreen.TitleSubtitleRow(this.icon, this.title, this.value, this.modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

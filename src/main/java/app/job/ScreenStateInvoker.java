/*
 * Replays a StepRow composable call with its captured icon, long value, two booleans and two
 * strings, using the Composer it is given.
 */
package app.job;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenStateInvoker implements Function2<Composer, Integer, Unit> {
    /**
     * Holds the vector icon passed as StepRow's first argument.
     */
    public final androidx.compose.ui.graphics.vector.ImageVector session;
    public final long timestamp;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final boolean visible;
    public final int flags;

    public ScreenStateInvoker(androidx.compose.ui.graphics.vector.ImageVector icon, long j, boolean z, String str, String str2, boolean z2, int i) {
        this.session = icon;
        this.timestamp = j;
        this.enabled = z;
        this.title = str;
        this.subtitle = str2;
        this.visible = z2;
        this.flags = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        Composer $composer = composer;
        num.intValue();
        // ORs 1 into the saved mask before updateChangedFlags, the same restart pattern the other
        // invokers use. The arguments go in constructor order.
        ApplySuccessKtKt.StepRow(this.session, this.timestamp, this.enabled, this.title, this.subtitle, this.visible, $composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}

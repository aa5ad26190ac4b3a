/*
 * Re-runs a composable that takes a long value and a message, using the Composer from invoke.
 * Variant 0 renders JobDetailScreen.TimedMessage and variant 1 renders
 * ProfileScreenKt.TrustLevelLabel.
 */
package app.job;

import app.profile.ProfileScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;

public final class TimedMessageLambda implements Function2 {
    public final int variant;
    public final long time;
    public final String message;
    public final int changed;

    public TimedMessageLambda(String message, long time, int changed) {
        this.variant = 0;
        this.message = message;
        this.time = time;
        this.changed = changed;
    }

    /**
     * The two constructors differ only in parameter order, and that order picks the variant:
     * (String, long) gives 0 and (long, String) gives 1.
     */
    public TimedMessageLambda(long time, String message, int changed) {
        this.variant = 1;
        this.time = time;
        this.message = message;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                ((Number) p2).intValue();
                JobDetailScreen.TimedMessage(this.time, this.message, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
            // Reached only with variant 1, the sole other value a constructor sets.
            default:
                ((Number) p2).intValue();
                ProfileScreenKt.TrustLevelLabel(this.time, this.message, (Composer) p1, U.c_2.C(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

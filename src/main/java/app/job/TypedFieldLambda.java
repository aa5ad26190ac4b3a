/*
 * Re-invokes ExperienceTile with a captured name, ImageVector, long value, boolean and Function1,
 * plus the Composer it receives.
 */
package app.job;

import app.chat.ui.ExperienceIcons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;
import U.c_2;

public final class TypedFieldLambda implements Function2 {
    public final String name;
    public final ImageVector store;
    public final long timestamp;
    public final boolean enabled;
    public final Function1 callback;
    public final int $$changed;

    public TypedFieldLambda(String name, ImageVector store, long timestamp, boolean enabled, Function1 callback, int $$changed) {
        this.name = name;
        this.store = store;
        this.timestamp = timestamp;
        this.enabled = enabled;
        this.callback = callback;
        this.$$changed = $$changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Example: $$changed = 4 is passed as 5, since the lowest bit is set before
        // updateChangedFlags.
        int j = c_2.updateChangedFlags(this.$$changed | 1);
        ExperienceIcons.ExperienceTile(this.name, this.store, this.timestamp, this.enabled, this.callback, composer, j);
        return Unit.INSTANCE;
    }
}

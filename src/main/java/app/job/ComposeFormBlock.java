/*
 * Captures the arguments of a JobDetailScreen.TitledIconRow call, and each invoke calls it again
 * with the given Composer and the stored values.
 */
package app.job;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;

public final class ComposeFormBlock implements Function2 {
    public final ImageVector content;
    /**
     * Passed to TitledIconRow as a plain long between the icon and the title.
     */
    public final long id;
    public final String title;
    public final String subtitle;
    /**
     * Holds the Modifier passed as modifier, not a callback. It is passed as TitledIconRow's
     * fifth argument.
     */
    public final Modifier onClick;
    public final int changed;

    public ComposeFormBlock(ImageVector content, long id, String title, String subtitle, Modifier modifier, int changed) {
        this.content = content;
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of the mask, which Compose reads as forcing the call to run, is set before
        // updateChangedFlags. For example, changed 0 goes in as 1 and changed 4 as 5.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        JobDetailScreen.TitledIconRow(this.content, id, this.title, this.subtitle, this.onClick, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

/*
 * Captures the arguments of a JobDetailScreen.IconLabelButton call, and each invoke calls it again
 * with the given Composer and the stored values.
 */
package app.job;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.runtime.Composer;

public final class ComposeUpdateBlock implements Function2 {
    public final ImageVector content;
    public final String tag;
    public final long flags;
    public final Modifier modifier;
    public final Function0 onClick;
    public final int changed;
    /**
     * Goes after the changed mask as IconLabelButton's last argument and, unlike changed, is
     * passed on unaltered.
     */
    public final int index;

    public ComposeUpdateBlock(ImageVector content, String tag, long flags, Modifier modifier, Function0 onClick, int changed, int index) {
        this.content = content;
        this.tag = tag;
        this.flags = flags;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Sets bit 0 before Compose's updateChangedFlags: changed 2 goes in as 3, and a value that
        // already has bit 0 stays the same.
        int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        JobDetailScreen.IconLabelButton(this.content, this.tag, flags, this.modifier, this.onClick, composer, updatedChanged, this.index);
        return Unit.INSTANCE;
    }
}

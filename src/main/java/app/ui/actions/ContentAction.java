/*
 * Re-renders AwaitingReplyCard as a Compose lambda. It keeps the card's list, callback, modifier
 * and flag ints, and on invoke casts the first argument to a Composer and passes everything on;
 * the second argument is never read.
 */
package app.ui.actions;

import java.util.List;

public final class ContentAction implements kotlin.jvm.functions.Function2 {
    public ContentAction(List intent, kotlin.jvm.functions.Function1 context, androidx.compose.ui.Modifier map, int flags, int modifier, int n) {
        this.n = n;
        this.intent = intent;
        this.context = context;
        this.map = map;
        this.flags = flags;
        this.modifier = modifier;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // Both branches make the same call, so every n renders the same card.
        switch (n) {
            case 0: {
                // The lowest bit of flags is set before updateChangedFlags, so flags 4 is passed
                // as 5; modifier goes through unchanged.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AwaitingReplyKtKt.AwaitingReplyCard(intent, context, map, composer, changed, modifier);
                break;
            }
            default: {
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                AwaitingReplyKtKt.AwaitingReplyCard(intent, context, map, composer, changed, modifier);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public final int n;
    public final List intent;
    public final kotlin.jvm.functions.Function1 context;
    public final androidx.compose.ui.Modifier map;
    public final int flags;
    public final int modifier;
}

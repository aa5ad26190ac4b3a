/*
 * Calls AvailabilityScreenKt.conversationRow again for one ConversationRow, with its enabled flag
 * and four callbacks, each time it is invoked with a Composer and a number, always using the
 * values captured at construction.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import app.availability.ui.AvailabilityScreenKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ScreenContent implements Function2 {
    public final ConversationRow state; 
    public final boolean enabled; 
    public final Function0 onClick; 
    public final Function0 onLongClick; 
    public final Function0 onDismiss; 
    public final Function0 onRetry; 
    /**
     * Change flags for conversationRow; invoke() sets bit 0 and passes the result through
     * updateChangedFlags, so flags 2 goes in as 3.
     */
    public final int flags;
    public ScreenContent(ConversationRow state2, boolean enabled2, Function0 onClick2, Function0 onLongClick2, Function0 onDismiss2, Function0 onRetry2, int flags2){ 
    this.state = state2;
    this.enabled = enabled2;
    this.onClick = onClick2;
    this.onLongClick = onLongClick2;
    this.onDismiss = onDismiss2;
    this.onRetry = onRetry2;
    this.flags = flags2;

    }
    @Override
    public final Object invoke(Object ptr, Object page){ 
                Composer composer = (Composer) ptr;
            ((Number) page).intValue();
            int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
            AvailabilityScreenKt.conversationRow(this.state, this.enabled, this.onClick, this.onLongClick, this.onDismiss, this.onRetry, composer, i);
            return Unit.INSTANCE;
    }
}

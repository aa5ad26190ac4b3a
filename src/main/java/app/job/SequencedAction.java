/*
 * Runs a captured callback. For kind 3 only, it then opens a HighlightApplications destination
 * with a null argument through ProfileCache.
 */
package app.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.links.HighlightApplications;
import app.links.ProfileCache;

public final class SequencedAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public SequencedAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                this.action.invoke();
                // Runs after the callback, so whatever the callback changes is already in place
                // before the open call.
                ProfileCache.INSTANCE.open(new HighlightApplications(null));
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}

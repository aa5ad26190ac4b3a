/*
 * Runs two no-argument callbacks in a fixed order, action first and then target. Every kind takes
 * the same path, so kind does not change the behaviour.
 */
package app.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairAction implements Function0 {
    public final int kind;
    public final Function0 action;
    public final Function0 target;

    public PairAction(Function0 callback, Function0 callback2, int i) {
        this.kind = i;
        this.action = callback;
        this.target = callback2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // action runs before target, and an exception thrown by action stops target from
                // running.
                this.action.invoke();
                this.target.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                this.target.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                this.target.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                this.target.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                this.target.invoke();
                return Unit.INSTANCE;
        }
    }
}

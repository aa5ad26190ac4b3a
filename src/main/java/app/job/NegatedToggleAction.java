/*
 * Calls a Boolean callback with the opposite of a flag fixed at construction, and returns Unit.
 */
package app.job;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class NegatedToggleAction implements Function0 {
    public final int $r8$classId;
    public final Function1 callback;
    /**
     * The flag is captured once, so every invoke passes the same value: with value = true, each
     * call sends false. The callback's result is ignored.
     */
    public final boolean value;

    public NegatedToggleAction(Function1 callback, boolean value, int classId) {
        this.$r8$classId = classId;
        this.callback = callback;
        this.value = value;
    }

    @Override // h5.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0: {
                Boolean flag = !this.value;
                this.callback.invoke(flag);
                return Unit.INSTANCE;
            }
            default: {
                Boolean flag = !this.value;
                this.callback.invoke(flag);
                return Unit.INSTANCE;
            }
        }
    }
}

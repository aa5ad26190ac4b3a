/*
 * Defers passing one captured string to a one-argument callback, with a null check that depends on
 * kind.
 */
package app.job;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String value;

    public StringCallbackAction(int kind, Function1 function1, String str) {
        this.kind = kind;
        this.callback = function1;
        this.value = str;
    }

    /**
     * Always kind 4, which takes the null-checked path.
     */
    public StringCallbackAction(String str, Function1 function1) {
        this.kind = 4;
        this.value = str;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Kinds 0 to 3 pass the value even when it is null.
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                // Any other kind, including 4, skips the callback when the value is null.
                if (this.value != null) {
                    this.callback.invoke(this.value);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Invokes the Function0 stored in the delegate's v field; kind is kept, but every value takes the
 * same path.
 */
package app.profile;

public final class InvokeDelegateAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final A1.g_2 delegate;

    public InvokeDelegateAction(A1.g_2 actionHolder, int i) {
        this.kind = i;
        this.delegate = actionHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            default:
                // v is read at call time, so a later reassignment is used, and a non-Function0
                // value throws ClassCastException.
                Object obj = this.delegate.v;
                ((kotlin.jvm.functions.Function0) obj).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}

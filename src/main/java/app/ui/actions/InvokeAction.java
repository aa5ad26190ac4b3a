/*
 * Wraps a Function0 so it can be run as a numbered action: invoke runs sourceFn, drops its result
 * and returns Unit. The number n changes behaviour only in case 20, the one branch that tolerates
 * a null function.
 */
package app.ui.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
    public InvokeAction(int n, Function0 sourceFn) {
        this.n = n;
        this.sourceFn = sourceFn;
    }

    @Override
    public Object invoke() {
        // Every case other than 20 calls sourceFn without a check, and so does the default for n
        // below 0 or above 28. Those values need a non-null function, or invoke throws
        // NullPointerException.
        switch (n) {
            case 0:
                sourceFn.invoke();
                break;
            case 1:
                sourceFn.invoke();
                break;
            case 2:
                sourceFn.invoke();
                break;
            case 3:
                sourceFn.invoke();
                break;
            case 4:
                sourceFn.invoke();
                break;
            case 5:
                sourceFn.invoke();
                break;
            case 6:
                sourceFn.invoke();
                break;
            case 7:
                sourceFn.invoke();
                break;
            case 8:
                sourceFn.invoke();
                break;
            case 9:
                sourceFn.invoke();
                break;
            case 10:
                sourceFn.invoke();
                break;
            case 11:
                sourceFn.invoke();
                break;
            case 12:
                sourceFn.invoke();
                break;
            case 13:
                sourceFn.invoke();
                break;
            case 14:
                sourceFn.invoke();
                break;
            case 15:
                sourceFn.invoke();
                break;
            case 16:
                sourceFn.invoke();
                break;
            case 17:
                sourceFn.invoke();
                break;
            case 18:
                sourceFn.invoke();
                break;
            case 19:
                sourceFn.invoke();
                break;
            case 20:
                // the action is optional here
                if (sourceFn != null) {
                    sourceFn.invoke();
                }
                break;
            case 21:
                sourceFn.invoke();
                break;
            case 22:
                sourceFn.invoke();
                break;
            case 23:
                sourceFn.invoke();
                break;
            case 24:
                sourceFn.invoke();
                break;
            case 25:
                sourceFn.invoke();
                break;
            case 26:
                sourceFn.invoke();
                break;
            case 27:
                sourceFn.invoke();
                break;
            case 28:
                sourceFn.invoke();
                break;
            default:
                sourceFn.invoke();
        }
        // Whatever sourceFn returns is dropped, so callers always get Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    /**
     * Selects the branch; it is set once in the constructor and never changed.
     */
    public final int n;
    /**
     * The wrapped callback, invoked on every call except when n is 20 and it is null.
     */
    public final Function0 sourceFn;
}

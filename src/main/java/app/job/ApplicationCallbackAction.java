/*
 * Wraps a one-argument callback and an ApplicationDto into a no-argument function, so the callback
 * can run later with an argument chosen by a mode number. Each invoke hands the callback either
 * the application's helper id or the whole application object, then returns Unit.
 */
package app.job;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import io.miletec.app.data.dto.ApplicationDto;
import kotlin.Unit;

public final class ApplicationCallbackAction implements Function0 {
    /**
     * Selects the callback argument: 0 sends getHelper_id(), and any other value, negatives
     * included, sends the application itself.
     */
    public final int mode;
    public final Function1 callback;
    public final ApplicationDto application;

    public ApplicationCallbackAction(Function1 callback, ApplicationDto application, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.application = application;
    }

    @Override
    public final Object invoke() {
        // Cases 1 through 5 and default behave the same. For example, mode 3 calls
        // callback(application), while mode 0 calls callback(application.getHelper_id()).
        switch (this.mode) {
            case 0:
                String helperId = this.application.getHelper_id();
                this.callback.invoke(helperId);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.application);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.application);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.application);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.application);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.application);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.application);
                return Unit.INSTANCE;
        }
    }
}
